// Stand-in for the ARouter router library: marks a field that the class's
// <Class>$$ARouter$$Autowired injector fills from the route's arguments.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks ARouter's name, required and desc attributes.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {
}
