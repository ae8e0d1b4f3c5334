/*
 * A title bar that inflates its own layout into itself and keeps the back button, title, menu text
 * and menu container. Setters and getters give callers direct access to those views, so callers
 * can customise them.
 */
package com.xm.ark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 通用标题栏：返回键、标题、右侧菜单
 */
public class CommonActionBar extends RelativeLayout {
    private final ImageView backButton;
    private final TextView title;
    private final TextView menu;
    private final ViewGroup menuContainer;

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating must come before the lookups; the layout must contain all four ids, or the
        // matching field is null.
        inflate(context, R.layout.scenesdk_common_actionbar, this);
        backButton = findViewById(R.id.actionbar_back);
        title = findViewById(R.id.actionbar_title);
        menu = findViewById(R.id.actionbar_menu);
        menuContainer = findViewById(R.id.actionbar_menu_container);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMenu() {
        return menu;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ViewGroup getMenuContainer() {
        return menuContainer;
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
