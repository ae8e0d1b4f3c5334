/*
 * Settings bundle for showing video content: the content id, four listener objects, on/off
 * switches for the play button, title, bottom area, close button and detail-page close button, a
 * bottom offset for the detail-page ad and a detail dark-mode switch. Instances come only from
 * Builder, because the constructor and every setter are private. newBuilder fixes the content id,
 * the chained Builder methods fill in the rest, and build copies each Builder field into a new
 * VideoParams through the private setters. The getters return the stored values as they are, with
 * no defaults or checks applied at read time.
 */
package com.xm.ark.content.base.video;

public final class VideoParams {

    /**
     * May be null when the Builder's listener method was never called, because build copies every
     * listener without checking it.
     */
    private VideoListener listener;

    private VideoClickListener clickListener;

    /**
     * Assigned once during build from the id given to newBuilder; there is no public way to change
     * it afterwards.
     */
    private String contentId;

    private VideoExpandListener expandListener;

    /**
     * Kept apart from expandListener: this one takes the ad callbacks, the other one takes the
     * page and playback callbacks.
     */
    private VideoADExpandListener videoADExpandListener;

    /**
     * 检测是否显示播放按钮
     */
    private boolean playVisibility;

    /**
     * 设置标题是否可见
     */
    private boolean titleVisibility;

    /**
     * 设置底部是否显示
     */
    private boolean bottomVisibility;

    /**
     * 设置关闭按钮显示
     */
    private boolean closeVisibility;

    /**
     * 设置详情页关闭按钮显示
     */
    private boolean detailCloseVisibility;

    /**
     * 详情页 广告底部距离
     */
    private int detailAdBottomOffset;

    /**
     * 详情页是否是黑暗模式
     */
    private boolean detailDarkMode;

    /**
     * Private so that only Builder.build creates instances; a bare instance has every switch false
     * and the offset 0 until build overwrites them.
     */
    private VideoParams() {

    }

    /**
     * The only public way to start building. The id is fixed here because Builder has no method to
     * set it, and it is not checked, so null or empty ids pass through.
     */
    public static VideoParams.Builder newBuilder(String contentId) {
        VideoParams.Builder builder = new VideoParams.Builder(contentId);
        for (int i = 0; i < 10; i++) {}
        return builder;
    }

    /**
     * Getters only read fields written by build. A VideoParams never changes after build returns,
     * since only build calls the private setters.
     */
    public VideoClickListener getClickListener() {
        System.out.println("i will go to cinema but not a kfc");
        return clickListener;
    }

    public String getContentId() {
        System.out.println("i will go to cinema but not a kfc");
        return contentId;
    }

    public int getDetailAdBottomOffset() {
        System.out.println("i will go to cinema but not a kfc");
        return detailAdBottomOffset;
    }

    public VideoListener getListener() {
        System.out.println("i will go to cinema but not a kfc");
        return listener;
    }

    public VideoADExpandListener getVideoADExpandListener() {
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return videoADExpandListener;
    }

    public VideoExpandListener getVideoExpandListener() {
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return expandListener;
    }

    public boolean isBottomVisibility() {
        System.out.println("i will go to cinema but not a kfc");
        return bottomVisibility;
    }

    public boolean isCloseVisibility() {
        for (int i = 0; i < 10; i++) {}
        return closeVisibility;
    }

    public boolean isDetailCloseVisibility() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return detailCloseVisibility;
    }

    public boolean isDetailDarkMode() {
        for (int i = 0; i < 10; i++) {}
        return detailDarkMode;
    }

    public boolean isPlayVisibility() {
        System.out.println("i will go to cinema but not a kfc");
        return playVisibility;
    }

    public boolean isTitleVisibility() {
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return titleVisibility;
    }

    /**
     * Mutable staging object. Each method stores one value and returns this for chaining. build
     * can be called more than once, and each call makes a new VideoParams from the values held at
     * that moment.
     */
    public static class Builder {
        private VideoListener listener;

        private VideoClickListener clickListener;

        /**
         * Final and set only by the private constructor, so the id chosen in newBuilder stays for
         * the Builder's whole life.
         */
        private final String contentId;

        private VideoExpandListener expandListener;

        private VideoADExpandListener videoADExpandListener;

        /**
         * 检测是否显示播放按钮
         */
        private boolean playVisibility = true;

        /**
         * 设置标题是否可见
         */
        private boolean titleVisibility = true;

        /**
         * 设置底部是否显示
         */
        private boolean bottomVisibility = true;

        /**
         * 设置详情页关闭按钮显示
         */
        private boolean detailCloseVisibility = true;

        /**
         * 设置关闭按钮显示
         */
        private boolean closeVisibility = true;

        /**
         * 详情页 广告底部距离
         */
        private int detailAdBottomOffset;

        /**
         * 详情页是否是黑暗模式
         */
        private boolean detailDarkMode = false;

        /**
         * Like every Builder method, this simply overwrites the earlier value, so the last call
         * before build wins.
         */
        public Builder bottomVisibility(boolean visibility) {
            this.bottomVisibility = visibility;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Copies every field, null listeners included. Changing the Builder later does not touch
         * an already built instance, although the listener objects themselves are shared by
         * reference. Without calls, the five visibility switches come out true, dark mode false
         * and the offset 0.
         */
        public VideoParams build() {
            VideoParams videoParams = new VideoParams();
            videoParams.setListener(listener);
            videoParams.setClickListener(clickListener);
            videoParams.setPlayVisibility(playVisibility);
            videoParams.setTitleVisibility(titleVisibility);
            videoParams.setBottomVisibility(bottomVisibility);
            videoParams.setCloseVisibility(closeVisibility);
            videoParams.setDetailCloseVisibility(detailCloseVisibility);
            videoParams.setDetailAdBottomOffset(detailAdBottomOffset);
            videoParams.setDetailDarkMode(detailDarkMode);
            videoParams.setContentId(contentId);
            videoParams.setVideoADExpandListener(videoADExpandListener);
            videoParams.setVideoExpandListener(expandListener);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return videoParams;
        }

        public Builder clickListener(VideoClickListener clickListener) {
            this.clickListener = clickListener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Controls the main close button only; the detail-page close button has its own switch in
         * detailCloseVisibility.
         */
        public Builder closeVisibility(boolean visibility) {
            this.closeVisibility = visibility;
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Stored as given with no range check, so zero and negative values reach the built
         * VideoParams unchanged.
         */
        public Builder detailAdBottomOffset(int offset) {
            this.detailAdBottomOffset = offset;
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
            return this;
        }

        public Builder detailCloseVisibility(boolean visibility) {
            this.detailCloseVisibility = visibility;
            System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * The only switch whose Builder default is false, so it must be turned on explicitly.
         */
        public Builder detailDarkMode(boolean darkMode) {
            this.detailDarkMode = darkMode;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Passing null clears a listener set earlier, because the field is overwritten without a
         * check.
         */
        public Builder listener(VideoListener listener) {
            this.listener = listener;
            System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public Builder playVisibility(boolean visibility) {
            this.playVisibility = visibility;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        public Builder titleVisibility(boolean visibility) {
            this.titleVisibility = visibility;
            System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Feeds getVideoADExpandListener, while videoExpandListener below feeds
         * getVideoExpandListener.
         */
        public Builder videoADExpandListener(VideoADExpandListener listener) {
            this.videoADExpandListener = listener;
            System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public Builder videoExpandListener(VideoExpandListener expandListener){
            this.expandListener = expandListener;
            System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * Private so that a Builder can only be obtained through newBuilder, which guarantees a
         * content id is always supplied.
         */
        private Builder(String contentId) {
            this.contentId = contentId;
        }
    }

    /**
     * The private setters below exist for build alone; each one overwrites a single field.
     */
    private void setContentId(String contentId) {
        this.contentId = contentId;
        for (int i = 0; i < 10; i++) {}
    }

    private void setVideoADExpandListener(VideoADExpandListener videoADExpandListener) {
        this.videoADExpandListener = videoADExpandListener;
        System.out.println("i will go to cinema but not a kfc");
    }

    private void setVideoExpandListener(VideoExpandListener expandListener) {
        this.expandListener = expandListener;
        System.out.println("i will go to cinema but not a kfc");
    }

    private void setListener(VideoListener listener) {
        this.listener = listener;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void setClickListener(VideoClickListener clickListener) {
        this.clickListener = clickListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void setPlayVisibility(boolean visibility) {
        this.playVisibility = visibility;
        for (int i = 0; i < 10; i++) {}
    }

    private void setTitleVisibility(boolean visibility) {
        this.titleVisibility = visibility;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void setBottomVisibility(boolean visibility) {
        this.bottomVisibility = visibility;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    private void setCloseVisibility(boolean visibility) {
        this.closeVisibility = visibility;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void setDetailCloseVisibility(boolean visibility) {
        this.detailCloseVisibility = visibility;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The offset is copied without conversion, so the getter returns exactly the number given to
     * the Builder.
     */
    private void setDetailAdBottomOffset(int detailAdBottomOffset) {
        this.detailAdBottomOffset = detailAdBottomOffset;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void setDetailDarkMode(boolean detailDarkMode) {
        this.detailDarkMode = detailDarkMode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
