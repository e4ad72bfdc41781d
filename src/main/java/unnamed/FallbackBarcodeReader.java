/*
 * A ReaderException subclass with exactly one instance, built at class load and handed out by
 * getInstance.
 */
package unnamed;

/**
 * A barcode read failure, thrown as one shared instance.
 */
public final class FallbackBarcodeReader extends ReaderException {

    private static final FallbackBarcodeReader INSTANCE = new FallbackBarcodeReader();

    private FallbackBarcodeReader() {
    }

    public static FallbackBarcodeReader getInstance() {
        return INSTANCE;
    }

}
