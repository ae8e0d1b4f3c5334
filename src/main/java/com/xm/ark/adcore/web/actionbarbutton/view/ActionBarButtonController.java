/*
 * Turns a button list into text views added to a container, each running its script in the WebView
 * when tapped. The controller remembers what it added, so a later bind or destroy removes exactly
 * those views and leaves the container's other children alone.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import java.util.ArrayList;
import java.util.List;

/**
 * 把网页给的按钮放进标题栏，点击时在网页里执行对应 js
 */
public class ActionBarButtonController {
    private final Context context;
    private final List<View> added = new ArrayList<>();
    private ViewGroup container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bindButtons(ActionBarButtonList list, ViewGroup container, WebView webView) {
        // Clears the previous set first, while container still points at the old container, so
        // rebinding never stacks buttons.
        destroy();
        this.container = container;
        if (list == null || list.getButtons() == null || container == null) {
            return;
        }
        for (ActionBarButtonList.Button button : list.getButtons()) {
            TextView view = new TextView(context);
            view.setText(button.getText());
            // The script result is discarded through the null callback.
            view.setOnClickListener(v -> webView.evaluateJavascript(button.getJs(), null));
            container.addView(view);
            added.add(view);
        }
    }

    public void destroy() {
        if (container != null) {
            for (View view : added) {
                container.removeView(view);
            }
        }
        added.clear();
    }
}
