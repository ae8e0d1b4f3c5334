/*
 * Provider registered with ARouter under a fixed path. initModule initializes the web module with
 * the given context, while init does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.web.WebModule;

@Route(path = "/toolwebview/provider/webviewService")
public class WebViewServiceProvider implements InitProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void initModule(Context context) {
        WebModule.init(context);
    }
}
