/*
 * Unchecked, message-only exception, so throwing methods need no throws clause.
 */
package app.core.util.common.exceptions;

public class CacheException extends RuntimeException {
    public CacheException(String msg) {
        super(msg);
    }
}
