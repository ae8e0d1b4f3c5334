/*
 * News request settings filled through Builder: newBuilder fixes the content id, chained setters
 * fill the other fields, and build hands back the object. Fields that are never set keep Java
 * defaults: 0 for page size and timeout, false for dark mode, and null for text size and listener.
 */
package com.xm.ark.content.base.info;

/**
 * 资讯参数
 */
public final class InfoParams {
    private String contentId;
    private InfoListener listener;
    private int pageSize;
    private int requestTimeout;
    private boolean darkMode;
    private InfoTextSize textSize;

    /**
     * The constructor is private, so instances come only from the Builder.
     */
    private InfoParams() {
    }

    public String getContentId() {
        return contentId;
    }

    public InfoListener getListener() {
        return listener;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public static class Builder {
        /**
         * The builder writes into this single instance and build returns it without copying. A
         * setter called after build therefore changes params already handed out, and two build
         * calls return the same object.
         */
        private final InfoParams params = new InfoParams();

        private Builder(String contentId) {
            params.contentId = contentId;
        }

        public Builder pageSize(int pageSize) {
            params.pageSize = pageSize;
            return this;
        }

        public Builder requestTimeout(int requestTimeout) {
            params.requestTimeout = requestTimeout;
            return this;
        }

        public Builder darkMode(boolean darkMode) {
            params.darkMode = darkMode;
            return this;
        }

        public Builder textSize(InfoTextSize textSize) {
            params.textSize = textSize;
            return this;
        }

        public Builder listener(InfoListener listener) {
            params.listener = listener;
            return this;
        }

        public InfoParams build() {
            return params;
        }
    }
}
