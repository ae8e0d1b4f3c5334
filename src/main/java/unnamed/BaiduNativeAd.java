/*
 * Adapts a NativeResponse to the NativeAd base type so the rest of the ad code can read its text,
 * images, icon, logo and button label through one interface. The getters read straight from the
 * wrapped response in mNativeAdObj, and getImageUrlList caches its list in mImageUrlList.
 * Registration runs through the list overload of doRegister, which hooks the response's
 * interaction listener so exposure becomes notifyAdShow and click becomes notifyAdClick.
 * getAdvancedView builds one XNativeView for a video ad the first time it is asked and returns
 * that same view afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Used only to construct the XNativeView in getAdvancedView.
     */
    private final Context context;
    /**
     * Null until getAdvancedView first meets a response with a video URL and a positive duration.
     */
    protected XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
        this.context = context;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app ad here, and getBtnText uses this to choose the
        // download label over the detail label.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and then reused, so later calls return the same list. A single image URL wins
        // over the multi-picture list, and a response with neither gives an empty, non-null list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    protected void doRegister(@NonNull ViewGroup rootView, @NonNull View clickView) {
        // Registers the single view itself only when NativeAd has no (ViewGroup, List) method of that name
        boolean mHasGetMulPriView = true;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            mHasGetMulPriView = false;
        }
        if (!mHasGetMulPriView) {
            StringDecoder.decode("");
            // Wraps the one view in a one-element list so registration runs only in the list
            // overload.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            doRegister(rootView, clickViewList);
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        // With no response, or a null or empty click list, nothing is registered and no show or
        // click callback can ever fire.
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {
            // A null container falls back to the first click view if it is a ViewGroup, otherwise
            // to its parent; if that view has no parent the container stays null.
            if (container == null) {
                final View clickTarget = clickViewList.get(0);
                if (clickTarget instanceof ViewGroup) {
                    container = (ViewGroup) clickTarget;
                } else if (clickTarget.getParent() != null) {
                    container = (ViewGroup) clickTarget.getParent();
                }
            }
            // Captured so the exposure callback records the impression against the container that
            // was actually registered.
            final View clickTarget = container;
            // The same list is passed as both view-list arguments, so every click view is
            // registered in both roles.
            mNativeAdObj.registerViewForInteraction(container, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdUnionClick() {
                    StringDecoder.decode("");
                }

                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // Exposure does two things: it records the impression on the response, then
                    // tells the base class listeners through notifyAdShow.
                    mNativeAdObj.recordImpression(clickTarget);
                    notifyAdShow();
                }

                @Override
                public void onADExposureFailed(int reason) {
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick();
                }

                @Override
                public void onADStatusChanged() {
                    StringDecoder.decode("");
                }
            });
        }
    }

    @Override
    public String getAdTagUrl() {
        String logoMessage = StringDecoder.decode("") + mNativeAdObj.getBaiduLogoUrl();
        // The logo URL comes straight from the response.
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public int getAdTag() {
        // A bundled mipmap resource id, the same for every response.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public String getBtnText() {
        int textId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // The label is read from the application's resources via AdCoreFacade, not from the stored
        // context.
        return AdCoreFacade.getApplication().getResources().getString(textId);
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public View getAdvancedView() {
        // Returns null unless the response has a non-empty video URL and a duration above 0. The
        // view is configured with a 1dp gray-on-black progress bar and bound to the response
        // before render().
        if (!TextUtils.isEmpty(mNativeAdObj.getVideoUrl())) {
            if (mNativeAdObj.getDuration() > 0) {
                if (nativeView == null) {
                    nativeView = new XNativeView(context);
                    nativeView.setShowProgress(true);
                    nativeView.setProgressBarColor(Color.GRAY);
                    nativeView.setProgressBackgroundColor(Color.BLACK);
                    nativeView.setProgressHeightInDp(1);
                    nativeView.setNativeItem(mNativeAdObj);
                    nativeView.render();
                }
                return nativeView;
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        return null;
    }


}
