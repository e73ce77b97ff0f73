/*
 * Unchecked exception whose only content is the throwable passed in as its cause.
 */
package app.data;

public final class WrappedParseException extends RuntimeException {
    public WrappedParseException(Throwable th) {
        super(th);
    }
}
