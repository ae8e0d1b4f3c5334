/*
 * Holds one CpuAdView, built in createView from the options' channel, and forwards page lifecycle
 * calls to it. Every forwarder does nothing until the view exists, and again after destroy.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;

/**
 * 百度资讯页插件：按选项的频道建 CpuAdView（百度应用 id 取自广告 SDK 参数），转发暂停、恢复、刷新、销毁
 */
public final class BaiduInfoPlugin implements IPluginWithViewState {
    private final BaiduInfoOptions options;
    private CpuAdView cpuAdView;
    /**
     * The loading indicator may be set before or after the view is created. Whichever comes second
     * hides it, so both orders work.
     */
    private IPluginViewState loading;

    public BaiduInfoPlugin(BaiduInfoOptions options) {
        this.options = options;
    }

    public View createView(Context context) {
        SceneAdParams params = AdCoreFacade.getSceneParams();
        // Each call builds a new view and stores it in place of the previous reference.
        cpuAdView = new CpuAdView(context, params == null ? null : params.getBaiduAppId(), options.getChannelId());
        if (loading != null) {
            loading.changeLoading(View.INVISIBLE);
        }
        return cpuAdView;
    }

    public CpuAdView getCpuAdView() {
        return cpuAdView;
    }

    @Override
    public void setLoading(IPluginViewState loading) {
        this.loading = loading;
        // The view already exists, so the indicator is hidden at once.
        if (cpuAdView != null) {
            loading.changeLoading(View.INVISIBLE);
        }
    }

    public void pause() {
        if (cpuAdView != null) {
            cpuAdView.onPause();
        }
    }

    public void resume() {
        if (cpuAdView != null) {
            cpuAdView.onResume();
        }
    }

    public void refresh() {
        if (cpuAdView != null) {
            // requestData reloads content into the existing view.
            cpuAdView.requestData();
        }
    }

    public void destroy() {
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
            // Clearing the reference turns later pause, resume and refresh calls into no-ops and
            // lets createView build a fresh view.
            cpuAdView = null;
        }
    }
}
