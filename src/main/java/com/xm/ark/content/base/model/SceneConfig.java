/*
 * Serializable bean describing one scene: its ids, ad ids and platform name. Fields are public, so
 * code may read them directly or through the getters. Each getter copies its field into a local
 * and returns it unchanged, with no checks, so an unset field comes back as null. The loops, clock
 * reads and prints around those copies never alter the returned value.
 */
package com.xm.ark.content.base.model;

import java.io.Serializable;

public class SceneConfig implements Serializable {

    public String id;
    public String sceneId;
    public String adId;

    public String placeId;
    public String adInsertId;
    public String platformName;

    public String getId() {
        String result = id;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    public String getSceneId() {
        String result = sceneId;
        System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    public String getAdId() {
        String result = adId;
        // Math.random() is always below 1.0, so this branch runs and prints on every call.
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public String getAdInsertId() {
        String result = adInsertId;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    public String getPlatformName() {
        String result = platformName;
        long currentTimeMillis = System.currentTimeMillis();
        // The branch runs only if the clock reads earlier on the second call. Either way the
        // result is the value already copied.
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return result;
    }

    public String getPlaceId() {
        String result = placeId;
        // As in getAdId, the condition always holds, so each call prints before returning.
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

}
