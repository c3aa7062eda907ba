/*
 * Unchecked exception whose message is its only state, with no cause chaining.
 */
package app.core.util.common.exceptions;

public class DuplicateKeyException extends RuntimeException {
    public DuplicateKeyException(String msg) {
        super(msg);
    }
}
