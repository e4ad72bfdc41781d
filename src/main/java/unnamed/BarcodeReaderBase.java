package unnamed;

/**
 * Base of the readers' shared failure instances (DefaultBarcodeReader, FallbackBarcodeReader).
 */
public abstract class BarcodeReaderBase extends ReaderException {
}
