/*
 * Base for greyscale image sources. Subclasses supply row and full-matrix bytes, while width and
 * height are fixed once by the constructor. Rotation is opt-in: the default isRotateSupported
 * returns false and rotateCounterClockwise throws, so callers check the first before calling the
 * second. toString walks every row through getRow with one reused buffer, so its output depends on
 * the subclass's rows.
 */
package unnamed;

/**
 * Abstracts a bitmap of fixed width and height into greyscale luminance values.
 */
public abstract class LuminanceSource {

    private final int width;
    private final int height;

    protected LuminanceSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Fetches one row of luminance data.
     *
     * @param y The row to fetch.
     * @param row An optional preallocated array.
     * @return An array containing the luminance data.
     */
    public abstract byte[] getRow(int y, byte[] row);

    /**
     * Fetches the luminance data for the whole bitmap.
     *
     * @return The luminance values.
     */
    public abstract byte[] getMatrix();

    /**
     * @return The width of the bitmap.
     */
    public final int getWidth() {
        return width;
    }

    /**
     * @return The height of the bitmap.
     */
    public final int getHeight() {
        return height;
    }

    /**
     * @return Whether this subclass supports rotation.
     */
    public boolean isRotateSupported() {
        return false;
    }

    /**
     * Returns a new object with rotated image data.
     * Only callable if {@link #isRotateSupported()} is true.
     *
     * @return A rotated version of this object.
     */
    public LuminanceSource rotateCounterClockwise() {
        throw new UnsupportedOperationException(
            "This luminance source does not support rotation by 90 degrees.");
    }

    // Renders the luminance values as text, one character per pixel, darkest as '#'.
    @Override
    public final String toString() {
        byte[] row = new byte[width];
        // Capacity covers width characters plus a newline for each row, so a 3x2 image needs 8.
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            row = getRow(y, row);
            for (int x = 0; x < width; x++) {
                // The mask turns the signed byte into 0 to 255, so byte -1 becomes 255 and prints
                // as a space.
                int luminance = row[x] & 0xFF;
                char c;
                // Four equal bands of 64: 0-63 is '#', 64-127 '+', 128-191 '.', and 192-255 a
                // space.
                if (luminance < 0x40) {
                    c = '#';
                } else if (luminance < 0x80) {
                    c = '+';
                } else if (luminance < 0xC0) {
                    c = '.';
                } else {
                    c = ' ';
                }
                result.append(c);
            }
            result.append('\n');
        }
        return result.toString();
    }

}
