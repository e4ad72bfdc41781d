/*
 * Bitmap helpers for rotating, overlaying, downsampling and saving photos, and for showing remote
 * images through a local cache. compressImageFile chains decodeSampledFile, an EXIF-driven rotate
 * and a JPEG write to a target path. showImageFromUrl encodes the file name into the URL,
 * downloads any missing files into StorageUtils' cache directory, then points the TrackerImageView
 * at the cached copies.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.soldania.bstracker.component.TrackerImageView;

public class ImageUtils {

    public static Bitmap rotate(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        // postRotate turns about the origin, and createBitmap sizes the result to the rotated
        // bounds, so 90 or 270 degrees swap the sides: 400x300 becomes 300x400.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static Bitmap overlayBitmap(Bitmap bottom, Bitmap top) {
        Canvas canvas;
        // Canvas needs a mutable bitmap, so an immutable one is copied as ARGB_8888 and only an
        // already mutable bitmap is drawn on in place.
        if (!bottom.isMutable()) {
            bottom = bottom.copy(Bitmap.Config.ARGB_8888, true);
        }
        canvas = new Canvas(bottom);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // Puts top flush with bottom's right edge and 5 pixels down; a 40-wide top on a 200-wide
        // bottom starts at x=160.
        canvas.drawBitmap(top, bottom.getWidth() - top.getWidth(), 5, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bottom;
    }

    /**
     * Decodes an image file subsampled to about reqSizeLong pixels wide; null when it cannot be
     * decoded.
     */
    public static Bitmap decodeSampledFile(String photoPath, int reqSizeLong) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        //设置抽样率
        options.inSampleSize = options.outWidth / reqSizeLong;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(photoPath, options);
    }

    /**
     * 压缩图片
     *
     * @param photoPath
     * @param reqSizeLong
     */
    public static Bitmap compressImageFile(String photoPath, int reqSizeLong, String targetFileName) {
        Bitmap bitmap = decodeSampledFile(photoPath, reqSizeLong);

        try {
            ExifInterface exif = new ExifInterface(photoPath);
            // Orientation is read from the original file because the decoded bitmap is not turned
            // by its EXIF tag. Any value other than the three rotations, mirrored ones included,
            // leaves the bitmap as decoded.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotate(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotate(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotate(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }

            File targetFile = new File(targetFileName);
            FileOutputStream fos = new FileOutputStream(targetFile);
            try {
                // Quality 90 of 100. The bitmap is returned even when compress reports failure;
                // only the flush depends on that result.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    fos.flush();
                }
                return bitmap;
            } catch (IOException e) {
                Log.e("ImageUtils", e.getLocalizedMessage(), e);
                return null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e("ImageUtils", e.getLocalizedMessage(), e);
                    }
                }
            }

        } catch (IOException e) {
            // Covers failures reading EXIF or opening the target file; in both cases null is
            // returned.
            Log.e("ImageUtils", e.getLocalizedMessage(), e);

            return null;
        }
    }

    /**
     * 显示网络图片
     *
     * @param imageView
     * @param imageUrl
     * @param isSmallPic
     */
    public static void showImageFromUrl(Context context, final TrackerImageView imageView,
                                        final String imageUrl, final boolean isSmallPic) throws IOException {
        final String imageName = StorageUtils.getFileName(imageUrl);
        // A path takes %20 for a space, not the form encoding's plus sign
        final String encodedImageName = URLEncoder.encode(imageName, "UTF-8").replace("+", "%20");
        // Only the trailing file name is swapped for its encoded form, so "my pic.jpg" becomes
        // "my%20pic.jpg" while everything up to the last slash is kept as given.
        final String encodedImageUrl = imageUrl.substring(0, imageUrl.length() - imageName.length()) + encodedImageName;

        // Small mode fetches two variants whose names add .min.jpg and .mid.jpg; the min copy is
        // shown and the mid path is stored on the view.
        if (isSmallPic) {

            //下载缩略图
            String minFileName = encodedImageName + ".min.jpg";

            // Cache files are keyed by the encoded name, so a file already present is reused and
            // never fetched again.
            if (!StorageUtils.isCacheFileExists(minFileName)) {
                HttpUtils.downloadFile(encodedImageUrl + ".min.jpg",
                        StorageUtils.getCacheDir() + minFileName);
            }

            String midFileName = encodedImageName + ".mid.jpg";

            if (!StorageUtils.isCacheFileExists(midFileName)) {
                HttpUtils.downloadFile(encodedImageUrl + ".mid.jpg",
                        StorageUtils.getCacheDir() + midFileName);
            }

            imageView.setImageURI(Uri.fromFile(
                    new File(StorageUtils.getCacheDir() + minFileName)));
            imageView.setImagePath(StorageUtils.getCacheDir() + midFileName);
        } else {
            //下载大图
            if (!StorageUtils.isCacheFileExists(encodedImageName)) {
                HttpUtils.downloadFile(
                        encodedImageUrl,
                        StorageUtils.getCacheDir() + encodedImageName);
            }

            imageView.setImageURI(Uri.fromFile(
                    new File(StorageUtils.getCacheDir() + encodedImageName)));
            imageView.setImagePath(StorageUtils.getCacheDir() + encodedImageName);
        }
    }
}
