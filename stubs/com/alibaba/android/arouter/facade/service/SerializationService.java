// Stand-in for the ARouter router library: the service that the injectors ask for; no route provides one here.
package com.alibaba.android.arouter.facade.service;

/**
 * Empty, while ARouter's extends IProvider with JSON conversion methods.
 */
public interface SerializationService {
}
