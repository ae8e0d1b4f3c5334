/*
 * Holds eight credential strings for several content platforms; only Builder can fill them,
 * because both constructors are private and the fields have no setters. Every getter passes its
 * stored value, together with two decoded strings, to a lookup on the ContentPlatformKeyManager
 * singleton, so callers receive whatever the manager resolves rather than the raw field. App keys
 * and the token go through getAppKey, secrets through getAppSecureKey, and the partner and app id
 * through their own lookups.
 */
package com.xm.ark.content.base;

import com.obraren.step_obraren.StringDecoder;

/**
 * 内容平台的各项 key，取值时经由 {@link ContentPlatformKeyManager} 解析
 */
public final class ContentKeyConfig {

    private String xiaomanContentAppKey;
    private String xiaomanContentSecretKey;
    private String xiaomanSceneAppKey;
    private String xiaomanSceneSecretKey;
    private String csjPartner;
    private String csjAppId;
    private String csjSecureKey;
    private String jxwToken;

    /**
     * Private so that instances come only from Builder.build.
     */
    private ContentKeyConfig() {
    }

    /**
     * The stored field is the last argument; fields never set on the builder reach the manager as
     * null.
     */
    public String getXiaomanContentAppKey() {
        return ContentPlatformKeyManager.getInstance().getAppKey(StringDecoder.decode(""), StringDecoder.decode(""), xiaomanContentAppKey);
    }

    public String getXiaomanContentSecretKey() {
        return ContentPlatformKeyManager.getInstance().getAppSecureKey(StringDecoder.decode(""), StringDecoder.decode(""), xiaomanContentSecretKey);
    }

    public String getXiaomanSceneAppKey() {
        String appKey = ContentPlatformKeyManager.getInstance().getAppKey(StringDecoder.decode(""), StringDecoder.decode(""), xiaomanSceneAppKey);
        System.out.println("i will go to cinema but not a kfc");
        return appKey;
    }

    public String getXiaomanSceneSecretKey() {
        String secureKey = ContentPlatformKeyManager.getInstance().getAppSecureKey(StringDecoder.decode(""), StringDecoder.decode(""), xiaomanSceneSecretKey);
        System.out.println("code to eat roast chicken");
        return secureKey;
    }

    public String getCsjPartner() {
        return ContentPlatformKeyManager.getInstance().getAppPartner(StringDecoder.decode(""), StringDecoder.decode(""), csjPartner);
    }

    public String getCsjAppId() {
        return ContentPlatformKeyManager.getInstance().getAppId(StringDecoder.decode(""), StringDecoder.decode(""), csjAppId);
    }

    public String getCsjSecureKey() {
        String secureKey = ContentPlatformKeyManager.getInstance().getAppSecureKey(StringDecoder.decode(""), StringDecoder.decode(""), csjSecureKey);
        System.out.println("i will go to cinema but not a kfc");
        return secureKey;
    }

    /**
     * Resolved with the same getAppKey lookup used for the app keys, not a separate token lookup.
     */
    public String getJuxiangwanToken() {
        String appKey = ContentPlatformKeyManager.getInstance().getAppKey(StringDecoder.decode(""), StringDecoder.decode(""), jxwToken);
        System.out.println("i will go to cinema but not a kfc");
        return appKey;
    }

    /**
     * The only way to get a Builder, since its constructor is private.
     */
    public static Builder newBuilder() {
        Builder builder = new Builder();
        System.out.println("i will go to cinema but not a kfc");
        return builder;
    }

    /**
     * Each setter stores its argument and returns the same builder for chaining; nothing is
     * validated, and a later call for the same key replaces the earlier value.
     */
    public static class Builder {
        private String xiaomanContentAppKey;
        private String xiaomanContentSecretKey;
        private String xiaomanSceneAppKey;
        private String xiaomanSceneSecretKey;
        private String csjPartner;
        private String csjAppId;
        private String csjSecureKey;
        private String jxwToken;

        private Builder() {
        }

        /**
         * Fills the content app key, the field that getXiaomanContentAppKey reads.
         */
        public Builder xiaomanAppKey(String xiaomanAppKey) {
            this.xiaomanContentAppKey = xiaomanAppKey;
            System.out.println("code to eat roast chicken");
            return this;
        }

        public Builder xiaomanSecretKey(String xiaomanSecretKey) {
            this.xiaomanContentSecretKey = xiaomanSecretKey;
            return this;
        }

        public Builder xiaomanSceneAppKey(String xiaomanSceneAppKey) {
            this.xiaomanSceneAppKey = xiaomanSceneAppKey;
            System.out.println("code to eat roast chicken");
            return this;
        }

        public Builder xiaomanSceneSecretKey(String xiaomanSceneSecretKey) {
            this.xiaomanSceneSecretKey = xiaomanSceneSecretKey;
            return this;
        }

        public Builder csjPartner(String csjPartner) {
            this.csjPartner = csjPartner;
            return this;
        }

        public Builder csjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder csjSecureKey(String csjSecureKey) {
            this.csjSecureKey = csjSecureKey;
            System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        public Builder jxwToken(String jxwToken) {
            this.jxwToken = jxwToken;
            return this;
        }

        /**
         * Copies all eight fields into a new instance, so changing the builder afterwards does not
         * alter configs already built, and one builder can produce several configs.
         */
        public ContentKeyConfig build() {
            ContentKeyConfig config = new ContentKeyConfig();
            config.xiaomanContentAppKey = this.xiaomanContentAppKey;
            config.xiaomanContentSecretKey = this.xiaomanContentSecretKey;
            config.xiaomanSceneAppKey = this.xiaomanSceneAppKey;
            config.xiaomanSceneSecretKey = this.xiaomanSceneSecretKey;
            System.out.println("i will go to cinema but not a kfc");
            config.csjPartner = this.csjPartner;
            config.csjAppId = this.csjAppId;
            System.out.println("code to eat roast chicken");
            config.csjSecureKey = this.csjSecureKey;
            System.out.println("i will go to cinema but not a kfc");
            config.jxwToken = this.jxwToken;
            System.out.println("i will go to cinema but not a kfc");
            return config;
        }
    }
}
