/*
 * Caller-facing wrapper over a Binarizer. Row requests go to the binarizer on every call, while
 * the full matrix is computed once and kept in a field. Rotation is delegated twice: first to the
 * LuminanceSource for rotated pixels, then to createBinarizer, so the new bitmap binarizes those
 * pixels the same way.
 */
package unnamed;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

/**
 * Wraps a {@link Binarizer} and gives access to its 1 bit data.
 */
public final class BinaryBitmap {

    private final Binarizer binarizer;
    /**
     * Null until getBlackMatrix first runs, then held for the life of this object; a rotated copy
     * starts with its own empty cache and recomputes its matrix.
     */
    private BitMatrix matrix;

    public BinaryBitmap(Binarizer binarizer) {
        // Rejected here so that every later delegation can assume a binarizer exists.
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.binarizer = binarizer;
    }

    public int getWidth() {
        return binarizer.getWidth();
    }

    public int getHeight() {
        return binarizer.getHeight();
    }

    /**
     * Converts one row of luminance data to 1 bit data.
     *
     * @param y   The row to fetch.
     * @param row An optional preallocated array.
     * @return The array of bits for this row.
     */
    public BitArray getBlackRow(int y, BitArray row) throws ReaderException {
        return binarizer.getBlackRow(y, row);
    }

    /**
     * Converts the whole luminance data to 1 bit data.
     *
     * @return The 2D array of bits for the image.
     */
    public BitMatrix getBlackMatrix() throws ReaderException {
        // The matrix is created on demand the first time it is requested, then cached.
        if (matrix == null) {
            matrix = binarizer.getBlackMatrix();
        }
        return matrix;
    }

    /**
     * @return Whether this bitmap supports rotation.
     */
    public boolean isRotateSupported() {
        return binarizer.getLuminanceSource().isRotateSupported();
    }

    /**
     * Returns a new object with rotated image data.
     * Only callable if {@link #isRotateSupported()} is true.
     *
     * @return A rotated version of this object.
     */
    public BinaryBitmap rotateCounterClockwise() {

        // With the base LuminanceSource this throws UnsupportedOperationException, so callers
        // check isRotateSupported first.
        LuminanceSource newSource = binarizer.getLuminanceSource().rotateCounterClockwise();
        return new BinaryBitmap(binarizer.createBinarizer(newSource));
    }
}
