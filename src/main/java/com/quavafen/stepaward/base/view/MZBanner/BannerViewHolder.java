package com.quavafen.stepaward.base.view.MZBanner;

import android.content.Context;
import android.view.View;

/**
 * MzItemHolder
 *
 */
public interface BannerViewHolder<T> {

  /**
   * 生成view
   */
    View createView(Context context);

  /**
   * 绑定数据
   * @param i 要显示的item索引
   * @param data 数据模型
   */
    void onBind(Context context,int i, T data);

}
