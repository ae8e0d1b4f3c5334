/*
 * Adds eCPM handling to AdLoader. parseEcpm turns a price string into the stored ecpm value, and
 * getEcpmStatus maps that value to one of four encoded status strings. A loader that has not
 * parsed a price gets one of two statuses, chosen by whether property marks it as bidding.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

abstract class EcpmAdLoader extends AdLoader {

    /**
     * Double.MIN_VALUE means not yet parsed, -1 an empty or null input, -2 a parse failure; any
     * other value is the parsed number divided by 100.
     */
    private double ecpm = Double.MIN_VALUE;

    public EcpmAdLoader(Context context, AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
            AdWorkerParams adWorkerParams, String adType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adType);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    final String getEcpmStatus() {
        if (ecpm == -1) {
            return StringDecoder.decode("HwgB");
        }
        if (ecpm == Double.MIN_VALUE) {
            if (isBidding()) {
                return StringDecoder.decode("HAgA");
            }
            return StringDecoder.decode("FAgA");
        }
        // Reached by any parsed price and also by the -2 parse-failure value, which share this
        // status.
        return StringDecoder.decode("HwgD");
    }

    /**
     * Examples: "1500" stores and returns 15.0, "" or null gives -1, and "abc" gives -2.
     */
    final double parseEcpm(@Nullable String ecpmStr) {
        if (ecpmStr == null || ecpmStr.isEmpty()) {
            ecpm = -1;
        } else {
            try {
                ecpm = Double.parseDouble(ecpmStr);
                ecpm = ecpm / 100;
            } catch (Exception e) {
                ecpm = -2;
            }
        }
        return ecpm;
    }

    final boolean isBidding() {
        return property == 5;
    }

    /**
     * Only IAdListener2 listeners receive the code and message in an ErrorInfo; plain listeners
     * get the callback with no details.
     */
    protected void notifyShowFailed(int i, String s) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(i, s));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
