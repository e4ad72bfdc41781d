package unnamed;

/** Thrown when a barcode cannot be read from an image (zxing's own cannot be subclassed here). */
public abstract class ReaderException extends Exception {
}
