package unnamed;

/**
 * Shared singleton instance.
 */
public final class FallbackBarcodeReader extends BarcodeReaderBase {

    private static final FallbackBarcodeReader INSTANCE = new FallbackBarcodeReader();

    private FallbackBarcodeReader() {
    }

    public static FallbackBarcodeReader getInstance() {
        return INSTANCE;
    }

}
