/*
 * Defines the identity and lifecycle contract that every content module shares, plus a base
 * fallback that each per-feature DefaultModule extends. The fallback returns a decoded code name
 * and Integer.MAX_VALUE as its code.
 */
package com.xm.ark.content.base.module;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;
import com.obraren.step_obraren.StringDecoder;

/**
 * 用于提供不同的实现
 */
public interface IContentModule {

    class BaseDefaultModule extends BaseContentModule {


        @Override
        public String codeName() {
            String code = StringDecoder.decode("");
            if (3 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
            return code;
        }

        @Override
        public int getCode() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return Integer.MAX_VALUE;
        }
    }

    String codeName();

    /**
     * Module.init calls this on each registered module with the same application and params.
     */
    void init(Application application, ContentParams params);

    int getCode();

    Context getApplicationContent();
}
