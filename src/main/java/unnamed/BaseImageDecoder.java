package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base implementation of image decoder. Decodes image from input stream. Supports EXIF information in image.<br>
 *
 * @see ImageDecodingInfo
 */
public class BaseImageDecoder implements ImageDecoder {

    protected final boolean loggingEnabled;

    /**
     * @param loggingEnabled Whether debug logs will be written
     */
    public BaseImageDecoder(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * Decodes image from URI into {@link Bitmap}. Image is scaled close to incoming {@linkplain ImageSize target
     * size} during decoding (depend on incoming parameters).
     *
     * @param imageDecodingInfo Needed data for decoding image
     * @return Decoded bitmap
     * @throws IOException                    if some I/O exception occurs during image reading
     */
    @Override
    public Bitmap decode(ImageDecodingInfo imageDecodingInfo) throws IOException {
        Bitmap decodedBitmap;
        DecodeResult decodeResult;

        InputStream imageStream = getImageStream(imageDecodingInfo);
        if (imageStream == null) {
            ImageLoaderLog.error("No stream for image [%s]", imageDecodingInfo.getImageKey());
            return null;
        }
        try {
            decodeResult = readImageInfo(imageStream, imageDecodingInfo);
            imageStream = resetStream(imageStream, imageDecodingInfo);
            BitmapFactory.Options decodingOptions = createDecodingOptions(decodeResult.imageSize, imageDecodingInfo);
            decodedBitmap = BitmapFactory.decodeStream(imageStream, null, decodingOptions);
        } finally {
            StreamUtils.closeQuietly(imageStream);
        }

        if (decodedBitmap == null) {
            ImageLoaderLog.error("Image can't be decoded [%s]", imageDecodingInfo.getImageKey());
        } else {
            decodedBitmap = applyTransforms(decodedBitmap, imageDecodingInfo, decodeResult.exif.rotation,
                    decodeResult.exif.flipHorizontal);
        }
        return decodedBitmap;
    }

    /**
     * Reads image data: image size before decoding and EXIF info (if it is defined in incoming parameters, and image
     * has JPEG format).
     *
     * @param imageStream       input stream
     * @param imageDecodingInfo information for base decoding
     * @return image size and EXIF info
     * @throws IOException                    if some I/O exception occurs during image reading
     */
    protected DecodeResult readImageInfo(InputStream imageStream, ImageDecodingInfo imageDecodingInfo)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageStream, null, options);

        String imageUri = imageDecodingInfo.getImageUri();
        ExifInfo exif;
        if (imageDecodingInfo.shouldConsiderExifParams() && isLocalJpegFile(imageUri, options.outMimeType)) {
            exif = readExifInfo(imageUri);
        } else {
            exif = new ExifInfo();
        }

        return new DecodeResult(new ImageSize(options.outWidth, options.outHeight, exif.rotation), exif);
    }

    /**
     * Check if the file is local and jpeg.
     *
     * @param imageUri The URI of the image.
     * @param mimeType The mime type of the image.
     * @return if the image is jpeg, true.
     */
    private boolean isLocalJpegFile(String imageUri, String mimeType) {
        return "image/jpeg".equalsIgnoreCase(mimeType)
                && ImageDownloader.Scheme.ofUri(imageUri) == ImageDownloader.Scheme.FILE;
    }

    /**
     * Reads EXIF of JPEG image by incoming image URI.
     *
     * @return <b>not</b> null
     */
    protected ExifInfo readExifInfo(String imageUri) {
        int rotation = 0;
        boolean flip = false;
        try {
            ExifInterface exif = new ExifInterface(ImageDownloader.Scheme.FILE.crop(imageUri));
            int attributeInt = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            switch (attributeInt) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    flip = true;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    flip = true;
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    flip = true;
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    flip = true;
                    rotation = 90;
                    break;
            }
        } catch (IOException e) {
            ImageLoaderLog.warn("Can't read EXIF tags from file [%s]", imageUri);
        }
        return new ExifInfo(rotation, flip);
    }

    protected InputStream resetStream(InputStream imageStream, ImageDecodingInfo imageDecodingInfo) throws IOException {
        try {
            if (imageStream.markSupported()) {
                imageStream.reset();
                return imageStream;
            }
        } catch (IOException ignored) {
        }
        StreamUtils.closeQuietly(imageStream);
        return getImageStream(imageDecodingInfo);
    }

    protected InputStream getImageStream(ImageDecodingInfo imageDecodingInfo) throws IOException {
        return imageDecodingInfo.getDownloader().getStream(imageDecodingInfo.getImageUri(),
                imageDecodingInfo.getExtraForDownloader());
    }

    /**
     * Create {@link BitmapFactory.Options Options} for image decoding which requests image of the target size. Downsampling is
     * used to decode image
     *
     * @param imageSize         {@linkplain ImageSize Original image size}
     * @param imageDecodingInfo {@link ImageDecodingInfo}
     * @return {@link BitmapFactory.Options Options} for image decoding.
     */
    protected BitmapFactory.Options createDecodingOptions(ImageSize imageSize, ImageDecodingInfo imageDecodingInfo) {
        ImageScaleType scaleType = imageDecodingInfo.getImageScaleType();
        int scale;
        if (scaleType == ImageScaleType.NONE) {
            scale = 1;
        } else if (scaleType == ImageScaleType.NONE_SAFE) {
            scale = ImageSizeUtils.computeMinImageSampleSize(imageSize);
        } else {
            ImageSize targetSize = imageDecodingInfo.getTargetSize();
            boolean powerOf2 = scaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2;
            scale = ImageSizeUtils.computeImageSampleSize(imageSize, targetSize, imageDecodingInfo.getViewScaleType(),
                    powerOf2);
        }

        if (scale > 1 && loggingEnabled) {
            ImageLoaderLog.debug("Subsample original image (%1$s) to %2$s (scale = %3$d) [%4$s]", imageSize,
                    imageSize.scaleDown(scale), scale, imageDecodingInfo.getImageKey());
        }

        BitmapFactory.Options decodingOptions = imageDecodingInfo.getDecodingOptions();
        decodingOptions.inSampleSize = scale;

        return decodingOptions;
    }

    protected Bitmap applyTransforms(Bitmap bitmap, ImageDecodingInfo decodingInfo, int orientation, boolean flipHorizontal) {
        Matrix matrix = new Matrix();
        ImageScaleType scaleType = decodingInfo.getImageScaleType();
        if (scaleType == ImageScaleType.EXACTLY || scaleType == ImageScaleType.EXACTLY_STRETCHED) {
            ImageSize currentImageSize = new ImageSize(bitmap.getWidth(), bitmap.getHeight(), orientation);
            float scale = ImageSizeUtils.computeImageScale(currentImageSize, decodingInfo.getTargetSize(),
                    decodingInfo.getViewScaleType(), scaleType == ImageScaleType.EXACTLY_STRETCHED);
            if (Float.compare(scale, 1f) != 0) {
                matrix.setScale(scale, scale);

                if (loggingEnabled) {
                    ImageLoaderLog.debug("Scale subsampled image (%1$s) to %2$s (scale = %3$.5f) [%4$s]",
                            currentImageSize, currentImageSize.scale(scale), scale, decodingInfo.getImageKey());
                }
            }
        }
        if (flipHorizontal) {
            matrix.postScale(-1, 1);
            if (loggingEnabled) ImageLoaderLog.debug("Flip image horizontally [%s]", decodingInfo.getImageKey());
        }

        if (orientation != 0) {
            matrix.postRotate(orientation);
            if (loggingEnabled) ImageLoaderLog.debug("Rotate image on %1$d\u00b0 [%2$s]", orientation,
                    decodingInfo.getImageKey());
        }

        Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (finalBitmap != bitmap) {
            bitmap.recycle();
        }
        return finalBitmap;
    }

    /**
     * Describes results of image file info reading
     */
    protected static class DecodeResult {
        /**
         * Original image size
         */
        public final ImageSize imageSize;
        public final ExifInfo exif;

        protected DecodeResult(ImageSize imageSize, ExifInfo exif) {
            this.imageSize = imageSize;
            this.exif = exif;
        }
    }

    /**
     * Describes EXIF information of image
     */
    protected static class ExifInfo {
        public final int rotation;
        public final boolean flipHorizontal;

        protected ExifInfo() {
            this.rotation = 0;
            this.flipHorizontal = false;
        }

        protected ExifInfo(int rotation, boolean flipHorizontal) {
            this.rotation = rotation;
            this.flipHorizontal = flipHorizontal;
        }
    }

}
