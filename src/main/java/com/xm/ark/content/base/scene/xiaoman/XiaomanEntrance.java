/*
 * Contract for a customizable content entry. Implementations load one XiaomanEntranceMaterial or a
 * list of them asynchronously through listeners, and report show and click statistics, either in
 * general or for a given material. FunctionXiaomanEntrance is an inert implementation: its loaders
 * never call the listener and its stat methods report nothing.
 */
package com.xm.ark.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * 定制化的内容入口
 */

@Keep
public interface XiaomanEntrance {

    
    /**
     * The result arrives later through onSuccess with a non-null material, or through onError with
     * a code and a message.
     */
    void loadMaterial(MaterialListener listener);

    
    /**
     * Same as loadMaterial, but onSuccess receives a non-null list.
     */
    void loadMaterials(MaterialsListener listener);

    
    void statShow();

    
    /**
     * Variant of statShow tied to one specific material.
     */
    void statShow(XiaomanEntranceMaterial model);

    
    void statClick();

    
    void statClick(XiaomanEntranceMaterial model);

    @Keep
    interface MaterialListener {
        
        void onSuccess(@NonNull XiaomanEntranceMaterial material);

        
        void onError(String code, String message);
    }

    @Keep
    interface MaterialsListener {
        
        void onSuccess(@NonNull List<XiaomanEntranceMaterial> materials);

        
        void onError(String code, String message);
    }

    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterial(MaterialListener listener) {
            long currentTimeMillis = System.currentTimeMillis();
            if (System.currentTimeMillis() < currentTimeMillis) {
                System.out.println("Time travelling, woo hoo!");
            }
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            System.out.println("i will go to cinema but not a kfc");
        }

        @Override
        public void statShow() {
            System.out.println("i will go to cinema but not a kfc");
        }

        @Override
        public void statShow(XiaomanEntranceMaterial model) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void statClick() {
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void statClick(XiaomanEntranceMaterial model) {
            if (3.0 > Math.random()) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
