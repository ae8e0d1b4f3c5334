package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Displays bitmap in {@link ImageAware}. Just wrapper for {@link ImageAware#setImageBitmap(android.graphics.Bitmap)}.
 */
public final class ImageViewDisplayer implements BitmapDisplayer {


	public ImageViewDisplayer() {
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {

		imageAware.setImageBitmap(bitmap);

	}

}
