/*
 * Offers static calls that each build an endpoint address and pass the caller's IResponse listener
 * to a NetworkService, which runs the request and reports the typed result. The methods differ
 * only in how the address is put together and in which service variant they use, and they share no
 * state.
 */
package unnamed;

import android.os.Build;

import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.network.NetworkService;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.NetworkChecker;

public class ApiRequests {

    // AB案我的界面弹窗
    public static void requestAbTestPopUps(IResponse<ABTestMyViewPopUpsInfo> listener){
        // The address comes from DeviceInfoBuilder.buildApiUrl applied to a decoded path, and the
        // listener receives the result parsed as ABTestMyViewPopUpsInfo.
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))).execute(listener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取当前状态
     */
    public static void requestStatus(IResponse<Boolean> listener){
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))).execute(listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public static void requestWithDeviceId(IResponse<Boolean> listener){
        // This address is built by hand instead of through buildApiUrl: a host chosen by
        // NetworkChecker.isEnabled() is joined with the decoded path.
        NetworkService.getService(DeviceInfoBuilder.getApiHost(NetworkChecker.isEnabled()) + StringDecoder.decode("")).execute(listener);
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void requestStatusPost(IResponse<Boolean> listener){
        // This uses getFallbackService, not getService, with the same kind of buildApiUrl address
        // as requestStatus.
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))).execute(listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

}
