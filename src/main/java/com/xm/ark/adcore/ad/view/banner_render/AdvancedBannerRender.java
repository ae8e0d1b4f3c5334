/*
 * Renders a native ad into a container, either as the ad's own advanced view or, when there is
 * none, as its first image URL loaded into a generated and optionally rounded ImageView. render
 * picks the path. The view path adds the view and registers a global layout listener, tryAndShow
 * or tryAndShow1 chosen by videoMode, which resizes the container or the inner media view to a
 * computed ratio. The image path starts an ImageLoader load and adds the ImageView at once. On
 * success it posts tryAndShow(Bitmap, ImageView), which sets the container height from the bitmap
 * ratio and sets the bitmap; on failure checkAndRetry reloads. The retry counter and the
 * layout-wait flags are never reset after construction, so they carry across repeated render calls
 * on one instance.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LoadCallback;
import unnamed.LoadListener;

/**
 * 可处理图片和视频的渲染器
 */
public class AdvancedBannerRender extends BaseBannerRender {
    public static final String TAG = StringDecoder.decode("");

    /**
     * Reloads allowed after failures; since the counter is never reset, at most one reload happens
     * in total across all render calls on one instance.
     */
    public static final int MAX_RETRY_TIMES = 1;


    /**
     * 填充图片容器
     */
    protected ViewGroup bannerContainer;

    /**
     * 图片类型
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;

    /**
     * 视频默认
     */
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * Only HORIZONTAL is ever compared against, so UNSPECIFY and VERTICAL take the same branches
     * in both tryAndShow methods.
     */
    public @interface ImageStyle {

        /**
         * 非横版 非竖版
         */
        int UNSPECIFY = 0;

        /**
         * 横版
         */
        int HORIZONTAL = 1;

        /**
         * 竖版
         */
        int VERTICAL = 2;
    }

    /**
     * render sends DEFAULT_MODE to tryAndShow(View) and MODE_1 to tryAndShow1; any other value
     * adds the advanced view without any resizing.
     */
    public @interface VideoMode {
        /**
         * 默认
         */
        int DEFAULT_MODE = 0;

        /**
         * 仅适配视频
         */
        int MODE_1 = 1;

    }


    /**
     * 是否使用圆型imageview
     */
    private boolean mUseCircleImageView;

    /**
     * 是否使用部分圆角
     */
    private boolean mIsPartCorner;

    /**
     * 自定义数值
     */
    private int mCusRoundCorner;

    /**
     * 左上角数值
     */
    private int mLeftTopCorner;

    /**
     * 左下
     */
    private int mLeftBottomCorner;

    /**
     * 右上角
     */
    private int mRightTopCorner;

    /**
     * 右下角
     */
    private int mRightBottomCorner;


    /**
     * 不使用圆角图片
     *
     * @param bannerContainer
     */
    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    /**
     * 是否需要使用圆图
     *
     * @param bannerContainer
     * @param isCircleImage
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean isCircleImage) {
        // -1 marks the custom corner as unset, because generateImageView only uses values above 0.
        this(bannerContainer, isCircleImage, -1);
    }

    /**
     * 自定义数值
     *
     * @param bannerContainer
     * @param cusRoundCorner
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     * mIsPartCorner stays false here, so this constructor yields only circle, custom-corner or
     * plain images; a cusRoundCorner of 0 or below gives a plain ImageView unless circle mode is
     * on.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView,
                                int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = cusRoundCorner;
        // The only place the retry counter is zeroed.
        mCurrentRetryTimes = 0;
    }

    /**
     * 部分圆角
     *
     * @param bannerContainer
     * @param leftTopCorner
     * @param rightTopCorner
     * @param rightBottomCorner
     * @param leftBottomCorner
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTopCorner, int rightTopCorner,
                                int rightBottomCorner, int leftBottomCorner) {
        // Corners arrive clockwise from top left, but generateImageView passes them to
        // setPartCorner as left-top, left-bottom, right-top, right-bottom; mCusRoundCorner is -1
        // so the custom-corner branch cannot pre-empt the partial one.
        this.bannerContainer = bannerContainer;
        mUseCircleImageView = false;
        mIsPartCorner = true;
        mCusRoundCorner = -1;
        this.mLeftTopCorner = leftTopCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        this.mRightTopCorner = rightTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * Picks the first matching style in priority order: circle, then a positive custom corner,
     * then partial corners, else a plain ImageView. CENTER_CROP is only the starting scale type;
     * tryAndShow(Bitmap, ImageView) may switch it to FIT_XY.
     */
    protected ImageView generateImageView() {
        ImageView imageView;
        //自动圆角矩形
        if (mUseCircleImageView) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setAutoCircle(true);

        } else if (mCusRoundCorner > 0) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setCusCorner(mCusRoundCorner);
        } else if (mIsPartCorner) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setPartCorner(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        if (bannerContainer == null || ad == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }


        // An advanced view takes priority, and the image list is then ignored entirely.
        View view = ad.getAdvancedView();
        if (view != null) {
            // Detached from any earlier parent first, since addView throws for a view that already
            // has one.
            ViewUtils.removeParent(view);

            //视频
            bannerContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            switch (videoMode) {
                case VideoMode.DEFAULT_MODE:
                    tryAndShow(view);
                    break;
                case VideoMode.MODE_1:
                    tryAndShow1(view);
                    break;
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }


        List<String> imageUrlList = ad.getImageUrlList();
        // Only the first URL is used; a null or empty list leaves the container untouched.
        if (imageUrlList == null || imageUrlList.size() == 0) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        ImageView imageView = generateImageView();
        // Kept in a field so checkAndRetry reloads through startLoadImg; a later render call
        // overwrites it, so a pending retry would load the newer URL.
        mImgUrl = imageUrlList.get(0);
        String content = StringDecoder.decode("") + mImgUrl;

        // The same listener object is handed back for retries, so success after a reload still
        // targets this imageView.
        startLoadImg(new LoadListener() {

            // Scaling and display are posted to the container's message queue instead of running
            // inline, so they run on its UI thread after this callback returns.
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                //延迟一帧再显示
                bannerContainer.post(() -> showBitmap(loadedImage, imageView));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            private void showBitmap(Bitmap loadedImage, ImageView imageView) {
                tryAndShow(loadedImage, imageView);
                for (int i = 0; i < 10; i++) {
                }
            }


            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Passes this same listener back in, so a failure of the reload lands here again
                // and the counter decides whether to stop.
                checkAndRetry(this);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        // Added before any bitmap arrives, so the container holds an empty image view until
        // tryAndShow(Bitmap, ImageView) sets the image.
        bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Increments before comparing. With MAX_RETRY_TIMES 1, the first failure gives 1 and reloads,
     * and the second gives 2 and stops. An empty mImgUrl means the reload starts nothing.
     */
    private void checkAndRetry(LoadListener listener) {
        mCurrentRetryTimes += 1;
        String str = StringDecoder.decode("") + mCurrentRetryTimes;
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            str = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        str = StringDecoder.decode("");
        startLoadImg(listener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 尝试视频宽高调整
     *
     * @param view
     */
    protected void tryAndShow(View view) {
        // Waits for a layout in which the advanced view has nonzero width and height; layouts with
        // zero size are skipped and the listener stays registered until a measurable one arrives.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }
                // Removed before resizing, so the requestLayout below does not rerun this
                // calculation.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                int width = view.getWidth();
                int height = view.getHeight();


                double imgRatio = width / ((double) height);
                boolean isHorizontal = mImageStyle == ImageStyle.HORIZONTAL;

                // A landscape view under a non-horizontal style is forced to 9:16 (0.5625), and a
                // portrait or square view under the horizontal style to 16:9; otherwise the view's
                // own ratio is kept. Example: a 1280x720 view with VERTICAL style in a 720-wide
                // container gives 720 / 0.5625 = 1280.
                double real_ratio = imgRatio;
                if (height < width) {
                    if (!isHorizontal) {
                        real_ratio = 0.5625;
                    }
                } else {
                    if (isHorizontal) {
                        real_ratio = DEFAULT_RATIO;
                    }
                }

                int container_width = bannerContainer.getWidth();
                int container_height = bannerContainer.getHeight();
                int new_height = (int) ((float) container_width / real_ratio);


                String message = StringDecoder.decode("");
                String content = StringDecoder.decode("") + width + StringDecoder.decode("") + height;

                message = StringDecoder.decode("");
                content = StringDecoder.decode("") + container_width + StringDecoder.decode("") + container_height;

                //说明需要调整
                if (new_height != container_height) {
                    message = StringDecoder.decode("");
                    content = StringDecoder.decode("") + container_height + StringDecoder.decode("") + new_height;

                    // Only the container height changes, and the view added with MATCH_PARENT
                    // follows it.
                    bannerContainer.getLayoutParams().height = new_height;
                    bannerContainer.requestLayout();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 尝试视频宽高调整
     *
     * @param view
     */
    protected void tryAndShow1(View view) {
        // Fits the media view itself, the inner view of a MediaViewLayout or else the given view,
        // to the container width.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View mediaView = view;
                if (view instanceof MediaViewLayout) {
                    mediaView = ((MediaViewLayout) view).getMediaViewLayout();
                }

                int width = mediaView.getWidth();
                int height = mediaView.getHeight();

                // Zero-size layouts return early and leave the listener registered for the next
                // pass.
                if (width == 0 || height == 0) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                double imgRatio = width / ((double) height);

                boolean isVertical = true;
                // Portrait or square media gets a 16:9 height with its own ratio kept for the
                // width, so it ends up narrower than the container. Landscape media keeps its own
                // ratio and spans the width. Example: 800x400 media in a 600x400 container gives
                // ratio 2.0, new_height 300, new_width 600.
                double real_ratio = DEFAULT_RATIO;
                if (height < width) {
                    isVertical = false;
                    real_ratio = imgRatio;
                }

                int container_width = bannerContainer.getWidth();
                int container_height = bannerContainer.getHeight();

                int new_height = (int) ((float) container_width / real_ratio);
                int new_width = (int) ((float) new_height * imgRatio);


                String message = StringDecoder.decode("");
                String content = StringDecoder.decode("") + width + StringDecoder.decode("") + height;

                message = StringDecoder.decode("");
                content = StringDecoder.decode("") + container_width + StringDecoder.decode("") + container_height;

                //说明需要调整
                if (new_height != container_height || new_width != container_width) {
                    message = StringDecoder.decode("");
                    content = StringDecoder.decode("") + container_height + StringDecoder.decode("") + new_height;


                    // Sizes go on the media view's layout params, not the container's; a new_width
                    // truncated to 0 leaves the width param as it was.
                    mediaView.getLayoutParams().height = new_height;

                    if (new_width != 0) {
                        mediaView.getLayoutParams().width = new_width;
                    }

                    // Vertical media also gets a background color on the outer view, behind the
                    // narrower media.
                    if (isVertical) {
                        view.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    // The listener is removed only after an adjustment is applied; if the computed
                    // size already matches the container, it stays registered and recomputes on
                    // every later global layout.
                    bannerContainer.requestLayout();


                    //移除
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }


    private int mCurrentRetryTimes;
    private String mImgUrl;


    /**
     * An empty or null mImgUrl starts no load, so the callback is never invoked.
     */
    private void startLoadImg(LoadCallback callback) {

        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), callback);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 是否已等待布局后再显示
     */
    private boolean mHasCallPreDraw = false;

    /**
     * 布局回调次数，仅首次回调时显示
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    /**
     * When the container has no width yet, one layout-change listener on imageView reruns this
     * method after layout. The bitmap is set on the view in both cases.
     */
    protected void tryAndShow(Bitmap loadedImage, final ImageView imageView) {

        String content = StringDecoder.decode("");


        int newWidth = loadedImage.getWidth();
        int newHeight = loadedImage.getHeight();

        int layout_width = bannerContainer.getWidth();

        if (layout_width != 0) {


            // The 16:9 height for the container width, for example about 405 for a 720-wide
            // container.
            int adjust_height = (int) (((float) layout_width) / DEFAULT_RATIO);
            double new_ratio = newWidth / ((double) newHeight);
            int real_height;

            //横版样式下的竖图使用默认比例
            if (mImageStyle == ImageStyle.HORIZONTAL && new_ratio <= 0.8) {
                // A horizontal style with a bitmap ratio of 0.8 or less, such as 400x600 (about
                // 0.67), gets the 16:9 frame and stays CENTER_CROP, so it is cropped rather than
                // stretched.
                content = StringDecoder.decode("") + adjust_height;
                real_height = adjust_height;
            } else {
                // Other bitmaps get a height matching their own ratio, so FIT_XY fills the frame
                // in proportion; a 600x300 bitmap in a 720-wide container gives 720 / 2.0 = 360.
                real_height = (int) (layout_width / new_ratio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                content = StringDecoder.decode("") + real_height;
            }

            content = StringDecoder.decode("") +
                    newWidth + StringDecoder.decode("") + newHeight + StringDecoder.decode("") + layout_width + StringDecoder.decode("") + real_height;

            // The height param is always written, but requestLayout runs only when the result
            // differs from the 16:9 height.
            bannerContainer.getLayoutParams().height = real_height;
            if (adjust_height != real_height) {
                content = StringDecoder.decode("") + adjust_height + StringDecoder.decode("") + real_height;
                bannerContainer.requestLayout();
            }
        } else {
            // mHasCallPreDraw is never cleared, so at most one wait is set up per instance; a
            // later call that still sees width 0 sets the bitmap without resizing.
            if (!mHasCallPreDraw) {
                content = StringDecoder.decode("");
                mHasCallPreDraw = true;

                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        StringDecoder.decode("");
                        String position = StringDecoder.decode("") + left +
                                StringDecoder.decode("") + top + StringDecoder.decode("") + right + StringDecoder.decode("") + bottom;


                        imageView.removeOnLayoutChangeListener(this);

                        // The listener removes itself on its first layout change, and the counter
                        // limits the rerun to the first callback in this instance's lifetime.
                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            tryAndShow(loadedImage, imageView);
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });

            }
        }


        // Runs even while waiting for layout, so the image shows at the current container size
        // until the rerun resizes it.
        imageView.setImageBitmap(loadedImage);

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Read only when the resize callbacks run, never by tryAndShow1, so it must be set before
     * those callbacks fire.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        mImageStyle = imageStyle;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Read once when render dispatches an advanced view, so it must be set before render.
     */
    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
