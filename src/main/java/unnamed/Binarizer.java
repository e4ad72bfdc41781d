/*
 * Defines the contract for turning a LuminanceSource's greyscale values into black-and-white bits,
 * for one row or the whole image at once. The source is fixed at construction and read back
 * through getLuminanceSource, and width and height are always taken from it. createBinarizer lets
 * a wrapper such as BinaryBitmap build a binarizer of the same kind for a new source, as after
 * rotation.
 */
package unnamed;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

/**
 * Converts the luminance data of a {@link LuminanceSource} to 1 bit data.
 */
public abstract class Binarizer {

    /**
     * Final, so a binarizer never switches images; working on another source takes a new object
     * from createBinarizer.
     */
    private final LuminanceSource source;

    protected Binarizer(LuminanceSource source) {
        this.source = source;
    }

    public final LuminanceSource getLuminanceSource() {
        return source;
    }

    /**
     * Converts the whole luminance data to 1 bit data.
     *
     * @return The 2D array of bits for the image.
     */
    public abstract BitMatrix getBlackMatrix() throws ReaderException;

    /**
     * Creates a new object of the same type as this Binarizer implementation for the given source.
     *
     * @param source The LuminanceSource the new Binarizer will operate on.
     * @return A new concrete Binarizer implementation object.
     */
    public abstract Binarizer createBinarizer(LuminanceSource source);

    /**
     * Converts one row of luminance data to 1 bit data.
     *
     * @param y   The row to fetch.
     * @param row An optional preallocated array.
     * @return The array of bits for this row.
     */
    public abstract BitArray getBlackRow(int y, BitArray row)
            throws ReaderException;

    public final int getWidth() {
        return source.getWidth();
    }

    public final int getHeight() {
        return source.getHeight();
    }
}
