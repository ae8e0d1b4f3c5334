/*
 * Static entry points that open in-app pages. Most of them build one launch string from a server
 * host and hand it, with the caller's Context, to LaunchUtils.dispatchLaunchJson. Some methods
 * first read the product id and channel from the IModuleSceneAdService module service and append
 * them to the host. The policy and agreement methods prefer an address supplied by that service
 * and fall back to the built one. The promote methods hand the work to a PromoteManager obtained
 * per Context. The class holds no state, so the methods can be called in any order.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;
import com.obraren.step_obraren.StringDecoder;

/**
 * @description：界面入口
 */
public class FunctionEntrance {

    /**
     * The address comes from NetSeverUtils.getHost2() and is wrapped between a decoded prefix and
     * suffix. LaunchUtils therefore receives the whole launch payload as one string, not the bare
     * host.
     */
    public static void launchWithDrawActivity(Context mContext) {
        final String URL = NetSeverUtils.getHost2();
        String params = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = params;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses getBaseHost() rather than getHost2(), then follows the same steps: wrap the host and
     * dispatch it through LaunchUtils with the given context.
     */
    public static void launchScratchCard(Context mContext) {
        final String URL = NetSeverUtils.getBaseHost();
        String params = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = params;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Another launcher built on the base host: it wraps the host from getBaseHost() and dispatches
     * the result.
     */
    public static void launchTreasureActivity(Context mContext) {
        final String URL = NetSeverUtils.getBaseHost();
        String params = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = params;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Built the same way as the other base-host launchers. Only the decoded prefix and suffix
     * around the host set it apart.
     */
    public static void launchNewIdiomActivity(Context mContext) {
        final String URL = NetSeverUtils.getBaseHost();
        String params = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = params;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchWheelActivity(Context mContext) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Wraps the base host and dispatches it, so the page opened depends on getBaseHost() at the
     * moment of the call.
     */
    public static void launchFruitMachine(Context mContext) {
        final String URL = NetSeverUtils.getBaseHost();
        String params = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = params;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Same steps as the other base-host launchers: wrap the host from getBaseHost(), then
     * dispatch.
     */
    public static void launchMagicStore(Context mContext) {
        final String URL = NetSeverUtils.getBaseHost();
        String params = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = params;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Built on getHost2(), like the withdraw launcher, before wrapping and dispatch.
     */
    public static void launchUserFeedBackActivity(Context mContext) {
        final String URL = NetSeverUtils.getHost2();
        String params = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = params;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Wraps the host from getHost2() and passes it to LaunchUtils together with the caller's
     * context.
     */
    public static void launchCallPayPage(Context mContext) {
        final String URL = NetSeverUtils.getHost2();
        String params = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = params;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reads the product id and channel from whatever ModuleService returns for
     * IModuleSceneAdService, so that service must be available before this is called. The two
     * values sit after the getHost2() host, each preceded by a decoded piece.
     */
    public static void appPermissionsPage(Context mContext) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        final String URL = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + curChannel;
        // The assembled address, with host, product id and channel, is wrapped once more so the
        // dispatched string carries it inside the launch payload.
        String params = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = params;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Chooses between the policy address supplied by the service and a fallback built from host,
     * product id and channel.
     */
    public static void launchPolicyPage(Context mContext) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        String policyPageUrl = service.getPolicyPageUrl();
        // The fallback address is built on every call, even when the service supplies its own
        // address.
        final String URL = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + curChannel;
        String redirectUrl = policyPageUrl;
        // TextUtils.isEmpty treats both null and "" as absent. For example, if getPolicyPageUrl()
        // returns null, redirectUrl becomes the built URL.
        if (TextUtils.isEmpty(redirectUrl)) {
            redirectUrl = URL;
        }

        // Whichever address was chosen, the service one or the fallback, is wrapped the same way
        // before dispatch.
        final String encode = StringDecoder.decode("") + redirectUrl + StringDecoder.decode("");
        String url = encode;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Mirrors launchPolicyPage, but starts from getAgreementPageUrl(), and also falls back to the
     * built host, product id and channel address when that value is null or empty.
     */
    public static void launchAgreementPage(Context mContext) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        String agreementPageUrl = service.getAgreementPageUrl();
        final String URL = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + curChannel;
        String redirectUrl = agreementPageUrl;
        if (TextUtils.isEmpty(redirectUrl)) {
            redirectUrl = URL;
        }

        final String encode = StringDecoder.decode("") + redirectUrl + StringDecoder.decode("");
        String url = encode;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Built like appPermissionsPage: the getHost2() host plus product id and channel taken from
     * the module service, then wrapped and dispatched.
     */
    public static void relyThirdSDKPage(Context mContext) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        final String URL = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + curChannel;
        String params = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = params;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Again appends the product id and channel from the module service to getHost2(). The result
     * is wrapped and sent to LaunchUtils with the context.
     */
    public static void launchUserDataList(Context mContext) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        final String URL = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + curChannel;
        String enableCoolDown = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = enableCoolDown;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Hands the request to the PromoteManager for this context. The link arrives through the
     * callback rather than a return value, so callers must act on it inside the callback.
     */
    public static void getPromoteLink(Context context, int switchId, IPromoteCallback callback) {
        PromoteManager.getInstance(context).getLink(switchId, callback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Has PromoteManager jump directly to the link for switchId. No address is built or dispatched
     * here.
     */
    public static void launchPromoteLinkPage(Context context, int switchId) {
        PromoteManager.getInstance(context).jumpLink(switchId);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The address is getHost2() followed by one decoded segment, with no product id or channel. It
     * is then wrapped and dispatched like the others.
     */
    public static void launchSettingActivity(Context mContext, SettingBean settingBean) {
        final String URL = NetSeverUtils.getHost2() + StringDecoder.decode("");
        String enableCoolDown = StringDecoder.decode("") + URL + StringDecoder.decode("");
        String url = enableCoolDown;
        LaunchUtils.dispatchLaunchJson(mContext, url);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
