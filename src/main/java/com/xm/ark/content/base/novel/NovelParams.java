/*
 * Holds the settings for opening a novel: a required content id, an optional user id, an
 * auto-account flag and two optional listeners. Instances can only be made through newBuilder,
 * which fixes the content id, followed by Builder.build. Build copies the builder's current fields
 * into a new object that has getters only, so its values cannot change afterward.
 */
package com.xm.ark.content.base.novel;

public final class NovelParams {

    private NovelListener listener;
    private NovelDetailListener detailListener;

    private String contentId;

    private String userId;

    /**
     * True unless Builder.userId was called before build.
     */
    private boolean autoAccount;

    /**
     * Private, so every instance comes from Builder.build.
     */
    private NovelParams() {
    }

    public NovelListener getListener() {
        NovelListener listener = this.listener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    public String getContentId() {
        String contentId = this.contentId;
        System.out.println("i will go to cinema but not a kfc");
        return contentId;
    }

    public String getUserId() {
        String userId = this.userId;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return userId;
    }

    public boolean isAutoAccount() {
        boolean autoAccount = this.autoAccount;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return autoAccount;
    }

    public NovelDetailListener getDetailListener() {
        NovelDetailListener detailListener = this.detailListener;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return detailListener;
    }

    /**
     * The content id is fixed here and cannot be changed on the builder; a null id is stored as
     * is.
     */
    public static NovelParams.Builder newBuilder(String contentId) {
        NovelParams.Builder builder = new NovelParams.Builder(contentId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return builder;
    }

    public static class Builder {
        private NovelListener listener;
        private NovelDetailListener detailListener;
        private String userId;
        /**
         * For example, newBuilder("c").build() yields autoAccount true and a null userId.
         */
        private boolean autoAccount = true;
        private final String contentId;

        private Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder listener(NovelListener listener) {
            this.listener = listener;
            System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public Builder detailListener(NovelDetailListener detailListener) {
            this.detailListener = detailListener;
            return this;
        }

        /**
         * Setting a user id turns off automatic account handling.
         */
        public Builder userId(String userId) {
            // Any call, even with null or an empty string, sets the flag to false, and no builder
            // method sets it back to true.
            this.userId = userId;
            this.autoAccount = false;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Can be called more than once: each call returns a new object, and later builder changes
         * do not affect objects already built, though the listener objects are shared by
         * reference.
         */
        public NovelParams build() {
            NovelParams params = new NovelParams();
            params.listener = listener;
            params.detailListener = detailListener;
            params.contentId = contentId;
            params.userId = userId;
            params.autoAccount = autoAccount;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return params;
        }
    }
}
