/*
 * Redirects navigations that launch the main page whenever the foreground activity is not part of
 * this app; all other navigations pass through unchanged. init stores the context, and process
 * later uses it for the foreground check and the package name, so init must run before process.
 * When a redirect is needed, the original request is cancelled and a fixed route is opened first.
 * When that route arrives, the original request is sent again, by its URI if it had one, or else
 * by its path and extras.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.IntentLauncher;
import com.obraren.step_obraren.StringDecoder;

/**
 * The priority value sets where this interceptor runs relative to other registered interceptors.
 */
@Interceptor(name = "启动主界面拦截器", priority = 10)
public class MainPageInterceptor implements IInterceptor {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback interceptorCallback) {
        Uri uri = postcard.getUri();
        // With no URI, the flag is read as a boolean from the postcard's extras. With a URI, the
        // flag is a substring test on the full URI string, so a match anywhere in the string
        // counts.
        boolean isLaunchHome =
                (uri == null ? postcard.getExtras().getBoolean(StringDecoder.decode(""))
                        : postcard.getUri().toString().contains(StringDecoder.decode("")));
        if (isLaunchHome) {
            //启动page
            String currentActivityName = IntentLauncher.getTopActivityClassName(context);
            String packageName = context.getPackageName();
            // A null top-activity name skips the redirect and lets navigation continue. The
            // package test is a substring match on the class name.
            if (currentActivityName != null && !currentActivityName.contains(packageName)) {
                //当前前台Activity不属于本应用，先走顶级路由，到达后再跳转原目标
                ARouter.getInstance().build(StringDecoder.decode("")).navigation(null,
                        new NavCallback() {
                            @Override
                            public void onArrival(Postcard arrived) {
                                // uri is captured from the enclosing call, so the replay uses the
                                // original request and not the route that just arrived.
                                if (uri != null) {
                                    ARouter.getInstance().build(uri).navigation();
                                } else {
                                    // This rebuilt navigation goes through the interceptor chain
                                    // again. It is redirected again only if the top activity still
                                    // lies outside this app.
                                    ARouter.getInstance().build(postcard.getPath()).with(postcard.getExtras()).navigation();
                                }
                                if (67108864 > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                        });
                // Interrupting stops the original navigation so it is not delivered twice; the
                // replay inside onArrival takes its place.
                interceptorCallback.onInterrupt(null);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }
        interceptorCallback.onContinue(postcard);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
