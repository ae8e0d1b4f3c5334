/*
 * Wraps an ad source SDK's native ad object of type T together with the listener that receives its
 * show and click events. Subclasses supply the material getters and the view registration. Callers
 * hand their container and clickable views to registerView, which goes straight to the subclass's
 * doRegister. Subclasses report events through notifyAdShow and notifyAdClick, which do nothing
 * while no listener is set. toJSONData flattens the material into a JSONObject using the same
 * getters.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息流（自渲染）广告素材，T 为广告源SDK的素材对象
 */
public abstract class NativeAd<T> {
    protected T mNativeAdObj;
    protected IAdListener mAdListener;
    /**
     * The base class never assigns this field, so filling it is left to subclasses.
     */
    protected List<String> mImageUrlList;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = adListener;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract List<String> getImageUrlList();

    public abstract boolean isIsApp();

    public abstract void unRegisterView();

    protected abstract void doRegister(@NonNull ViewGroup container, @NonNull View clickView);

    protected abstract void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews);

    /**
     * Optional material defaults to null here, and getAdTag defaults to 0, so a subclass overrides
     * only the fields its SDK actually provides.
     */
    public String getIconUrl() {
        return null;
    }

    public String getBtnText() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public String getSourceType() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public int getAdTag() {
        return 0;
    }

    public String getAdTagUrl() {
        return null;
    }

    public View getAdvancedView() {
        return null;
    }

    protected void notifyAdShow() {
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }

    protected void notifyAdClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    /**
     * Replaces the listener that notifyAdShow, notifyAdClick and subclass callbacks read when an
     * event fires; passing null silences those events.
     */
    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    public void registerView(ViewGroup container, View clickView) {
        doRegister(container, clickView);
    }

    public void registerView(ViewGroup container, List<View> clickViews) {
        doRegister(container, clickViews);
    }

    /**
     * org.json's put with a null value removes the key, so material a getter returns as null is
     * simply absent from the result.
     */
    public JSONObject toJSONData() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", getTitle());
            json.put("description", getDescription());
            json.put("iconUrl", getIconUrl());
            json.put("btnText", getBtnText());
            json.put("source", getSource());
            json.put("isApp", isIsApp());
            List<String> images = getImageUrlList();
            // A null image list becomes an empty array, so the imageUrlList key is always present.
            json.put("imageUrlList", new JSONArray(images == null ? new ArrayList<>() : images));
        } catch (JSONException ignored) {
        }
        // If a put throws, the fields added before it stay in place and the partial object is
        // still returned.
        return json;
    }
}
