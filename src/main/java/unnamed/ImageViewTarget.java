/*
 * Adapts an ImageView as a display target for Universal Image Loader by putting drawables or
 * bitmaps into the view and reporting the view's size and scale type. When the base class reports
 * no size, it reads the ImageView's private max-width or max-height field through reflection.
 * Every view access goes through viewRef, so each method copes with get() returning null by
 * keeping the base class result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public class ImageViewTarget extends ViewAware {

    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * Try to get maxWidth(maxHeight) of the default ImageView as <b>last resort</b>.
     *
     * @see ImageView#mMaxWidth
     * @see ImageView#mMaxHeight
     */
    private static int getMaxFieldValue(Object object, String fieldName) {
        // Zero is the "no usable size" result, returned when the field is missing, unreadable or
        // holds an out-of-range value.
        int value = 0;
        try {
            // Looks the field up on ImageView itself, so it works for subclasses too. Any failure
            // in the lookup, the access or the Integer unboxing is caught, logged, and turns into
            // 0.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object);
            // Only values strictly between 0 and Integer.MAX_VALUE count as a real limit; the
            // bounds themselves mean no limit was set.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
            ImageLoaderLog.error(e);
        }
        return value;
    }

    @Override
    protected void setDrawableOnView(final Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);
        // An AnimationDrawable does not play on its own once it is set, so it is started here for
        // frame animations to run.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    protected void setBitmapOnView(final Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        // A non-positive height from the base class means it is not yet known, so the view's
        // maxHeight is tried as a last resort.
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                height = getMaxFieldValue(imageView, "mMaxHeight"); // Check maxHeight parameter
            }
        }
        return height;
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        // This follows the same fallback as getHeight, using the maxWidth field.
        if (width <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                width = getMaxFieldValue(imageView, "mMaxWidth"); // Check maxWidth parameter
            }
        }
        return width;
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            // The scale type comes from the live ImageView when it still exists; otherwise the
            // base class default is used.
            return ViewScaleType.fromImageView(imageView);
        }
        return super.getScaleType();
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }
}
