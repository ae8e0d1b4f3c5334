/*
 * Opens a page through ARouter, passing a URL, title text and the isBackShow flag as extras.
 * openDefaultRoute calls it with an empty URL, isBackShow true and a fixed title.
 */
package com.quavafen.stepaward.business.web;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class RouterHelper {
    
    public static void openRoute(String url, boolean isBackShow, String titleText){
        ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), url)
                .withString(StringDecoder.decode(""), titleText)
                .withBoolean(StringDecoder.decode(""), isBackShow)
                .navigation();
    }
    
    
    public static void openDefaultRoute(){
        openRoute("",true,StringDecoder.decode(""));
    }
    
}
