package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载回调（Universal Image Loader）
 */
public interface LoadCallback extends ImageLoadingListener {
}
