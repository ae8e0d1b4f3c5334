/*
 * Holder whose activity, novel params and content config are fixed at construction, with no null
 * checks.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.novel.NovelParams;

/**
 * 加载好的小说页：打开它的页面、参数与内容配置
 */
public final class NovelPage {
    private final Activity activity;
    private final NovelParams params;
    private final ContentConfig config;

    public NovelPage(Activity activity, NovelParams params, ContentConfig config) {
        this.activity = activity;
        this.params = params;
        this.config = config;
    }
}
