/*
 * Message-only unchecked exception; the text goes straight to RuntimeException, with no cause.
 */
package app.core.util.common.exceptions;

public class CacheStateException extends RuntimeException {
    public CacheStateException(String msg) {
        super(msg);
    }
}
