/*
 * ARouter interceptor that checks each navigation's URI for a marker string and may reroute it. A
 * matching URI is URL-encoded whole, or, when a second marker is present, its tail is first
 * decoded and rejoined to its head. When UserPrefs holds a non-empty cached value, the interceptor
 * navigates to a route built from a prefix plus the encoded URI and interrupts the original.
 * Otherwise, and for non-matching URIs, the original postcard continues.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * The priority value sets this interceptor's place in ARouter's interceptor order.
 */
@Interceptor(name = "", priority = 11)
public class UrlRedirectInterceptor implements IInterceptor {

    private String tag = UrlRedirectInterceptor.class.getSimpleName();
    private Context context;

    /**
     * The operation of this interceptor.
     *
     * @param postcard meta
     * @param callback cb
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        boolean isWeb = false;
        String newUri = null;

        Uri uri = postcard.getUri();
        if (uri != null && uri.toString().contains(StringDecoder.decode(""))) {
            isWeb = true;
            String cacheUrl = uri.toString();
            if (cacheUrl.contains(StringDecoder.decode(""))) {
                // Example: if the marker starts at index 20, the head is characters 0 to 28 and
                // the parameters start at index 29.
                String extractParams = cacheUrl.substring(cacheUrl.indexOf(StringDecoder.decode("")) + 9);
                String substringUrl = cacheUrl.substring(0, cacheUrl.indexOf(StringDecoder.decode("")) + 9);
                // Decoding only the tail before encoding the joined string keeps parameters that
                // arrived encoded from being encoded twice.
                substringUrl = substringUrl + URLDecoder.decode(extractParams);
                newUri = URLEncoder.encode(substringUrl);
            } else {
                newUri = URLEncoder.encode(cacheUrl);
            }
        }

        if (isWeb) {
            // An empty cached value lets the web URI pass through unchanged.
            if (TextUtils.isEmpty(UserPrefs.getCacheOne())) {
                callback.onContinue(postcard);
            } else {
                try {
                    if (newUri != null) {
                        ARouter.getInstance().build(Uri.parse(StringDecoder.decode("") + newUri)).navigation();
                    } else {
                        ARouter.getInstance().build(StringDecoder.decode("")).navigation();
                    }
                } catch (Exception e) {
                }
                // The original navigation is interrupted even if building the redirect threw,
                // because any exception is caught just above.
                callback.onInterrupt(null);
            }
        } else {
            callback.onContinue(postcard);
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void init(Context context) {
        // Keeps the context ARouter hands over when it initializes the interceptor.
        this.context = context;
    }
}
