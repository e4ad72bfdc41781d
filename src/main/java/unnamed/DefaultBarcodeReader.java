package unnamed;

/**
 * Shared singleton instance.
 */
public final class DefaultBarcodeReader extends BarcodeReaderBase {

    private static final DefaultBarcodeReader INSTANCE = new DefaultBarcodeReader();

    private DefaultBarcodeReader() {
    }

    public static DefaultBarcodeReader getInstance() {
        return INSTANCE;
    }
}
