/*
 * Abstract with a protected constructor, so only subclasses create instances; the final override
 * keeps stack capture off for all of them.
 */
package unnamed;

/**
 * Thrown when a barcode cannot be read from an image. The readers share single instances, so no
 * stack trace is filled in.
 */
public abstract class ReaderException extends Exception {

    protected ReaderException() {
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
