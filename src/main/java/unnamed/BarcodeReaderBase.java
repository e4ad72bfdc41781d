package unnamed;

/** Base of the shared reader failures (DefaultBarcodeReader, FallbackBarcodeReader). */
public abstract class BarcodeReaderBase extends ReaderException {
}
