/*
 * Holds the SDK setup values, the debug switch and the key configuration. Instances can only be
 * made through Builder, which collects the values and copies them into a new instance in build().
 */
package com.xm.ark.content.base;

/**
 * 入驻SDK初始化参数类
 */
public final class ContentParams {
    /**
     * Unless the builder set them, these default to false and null.
     */
    private boolean debug;
    private ContentKeyConfig keyConfig;

    public static Builder newBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return new Builder();
    }

    public ContentKeyConfig getContentKeyConfig() {
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return keyConfig;
    }

    public boolean isDebug() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return debug;
    }

    private ContentParams() {
    }

    public static class Builder {
        private boolean debug;

        /**
         * Values are copied at build time, so later builder calls do not change an instance that
         * has already been returned. The keyConfig reference is shared rather than duplicated.
         */
        public ContentParams build() {
            ContentParams contentParams = new ContentParams();
            contentParams.keyConfig = keyConfig;
            contentParams.debug = debug;
            if (false) {
                System.out.println("no, I am going to eat launch");
            }
            return contentParams;
        }

        /**
         * Returning this allows chained calls such as
         * newBuilder().debug(true).keyConfig(cfg).build().
         */
        public Builder debug(boolean isDebug) {
            debug = isDebug;
            if (false) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder keyConfig(ContentKeyConfig keyConfig) {
            this.keyConfig = keyConfig;
            if (false) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        private ContentKeyConfig keyConfig;

        /**
         * The private constructor means newBuilder() is the only way to get a builder.
         */
        private Builder() {
        }

    }
}
