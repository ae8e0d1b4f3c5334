/*
 * Splash ad that renders through a SplashStyle bound to the caller's container, when the caller
 * supplied one, instead of using the base render. It tears that style down together with the ad.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class StyledSplashAd extends BaseSplashAd {
    // 布局自定义时  使用
    private SplashStyle splashStyle;

    public StyledSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem,
                     IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionItem, adListener, params, requestId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The style exists only after wrapperRender found a container. Setting it to null makes a
        // second destroy a no-op.
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender originRender) {
        ViewGroup adContainer = null;
        if (params != null) {
            adContainer = params.getBannerContainer();
        }
        // Without params or a container, the base wrapping is used. Otherwise originRender is not
        // used at all.
        if (adContainer == null) {
            return super.wrapperRender(originRender);
        }
        SplashStyle style = new SplashStyle(application, adContainer);
        // A repeat call replaces the old style and destroys it first, so only one style is held at
        // a time.
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = style;
        return style;
    }
}
