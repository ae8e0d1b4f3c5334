/*
 * A full-screen transition dialog shown while a video ad loads. show fills it from a
 * VideoAdTransitionBean on every call, so one dialog can be reshown with new data. Because it
 * can't be cancelled, the caller must dismiss it.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xm.ark.adcore.ad.reward_download.view.BaseDialog;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 视频广告加载时的过渡弹窗：提示与可得金币
 */
public class WatchAdDelegateDialog extends BaseDialog {

    public WatchAdDelegateDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, R.layout.scenesdk_watch_ad_delegate_dialog);
        // Back presses and outside touches can't dismiss it.
        setCancelable(false);
    }

    public void show(VideoAdTransitionBean bean) {
        super.show();
        // The views are filled after super.show(). When isShowDialogContent is false, the content
        // block is GONE and takes no space. The coin is displayed as its decimal string.
        findViewById(R.id.watch_ad_content).setVisibility(bean.isShowDialogContent() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.watch_ad_tips)).setText(bean.getTips());
        ((TextView) findViewById(R.id.watch_ad_coin)).setText(String.valueOf(bean.getCoin()));
    }
}
