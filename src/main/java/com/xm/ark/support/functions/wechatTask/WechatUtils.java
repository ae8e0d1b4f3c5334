/*
 * Opens or shares WeChat mini programs through the WeChat Open SDK, using the app id held by
 * AdCoreFacade. launchMiniProgram sends a launch request at once. shareMiniProgram first loads the
 * thumbnail with Universal Image Loader, and only in the load-complete callback builds and sends
 * the share message on a global worker thread. Both methods return early when the mini program id
 * is empty.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.ImageLoadCallback;

public class WechatUtils {

    /**
     * release picks the released build (type 0) or the trial build (type 2); this method offers no
     * way to request the test build.
     */
    public static void launchMiniProgram(final Context context,
                                         final String userName,
                                         final String path,
                                         final boolean release) {
        // Without an original id there is nothing to launch, so a null or empty userName returns
        // before the SDK is touched.
        if (TextUtils.isEmpty(userName)) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // Each call creates a new IWXAPI from the app id held by AdCoreFacade.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AdCoreFacade.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // The path is set only when it is non-empty; otherwise the SDK default applies.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        }
        req.miniprogramType = release ? 0 : 2;// 正式版:0，体验版:2
        // The result of sendReq is not checked, so a failed hand-off to WeChat goes unnoticed.
        wxapi.sendReq(req);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Any parameter except release may be null; only an empty userName stops the share.
     */
    public static void shareMiniProgram(@Nullable final Context context,
                                        @Nullable final String userName,
                                        @Nullable final String path,
                                        @Nullable final String imageUrl,
                                        @Nullable final String title,
                                        final boolean release) {
        if (TextUtils.isEmpty(userName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The share is sent only from onLoadingComplete, so it waits for the thumbnail. No other
        // outcome of the load sends anything from this method.
        ImageLoader.getInstance().
                loadImage(imageUrl,
                        ImageOptionUtils.getDefaultOption(),
                        new ImageLoadCallback() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Moves building and sending the message off the callback's thread
                                // onto a global worker thread.
                                ThreadUtils.runInGlobalWorkThread(() -> {
                                    IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AdCoreFacade.getWxAppId());
                                    WXMiniProgramObject object = new WXMiniProgramObject();
                                    object.webpageUrl = StringDecoder.decode(""); // 兼容低版本的网页链接
                                    object.miniprogramType = release ? 0 : 2;// 正式版:0，测试版:1，体验版:2
                                    object.userName = userName;     // 小程序原始id
                                    object.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                                    WXMediaMessage msg = new WXMediaMessage(object);
                                    msg.title = title;                    // 小程序消息title
                                    // The loaded bitmap is used as the thumbnail as it is; this
                                    // code does not scale it.
                                    msg.setThumbImage(loadedImage);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    // An empty transaction gives no id to match WeChat's response
                                    // against.
                                    req.transaction = "";
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
                                    wxapi.sendReq(req);
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                });
                                for (int i = 0; i < 10; i++) {
                                }
                            }
                        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
