package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 只需覆盖关心的回调的图片加载回调
 */
public class LoadListener extends SimpleImageLoadingListener implements LoadCallback {
}
