/*
 * getInstance always returns the one object created at class load, and the private constructor
 * prevents any other.
 */
package unnamed;

/**
 * A barcode read failure, thrown as one shared instance.
 */
public final class DefaultBarcodeReader extends ReaderException {

    private static final DefaultBarcodeReader INSTANCE = new DefaultBarcodeReader();

    private DefaultBarcodeReader() {
    }

    public static DefaultBarcodeReader getInstance() {
        return INSTANCE;
    }
}
