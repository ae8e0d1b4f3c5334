/*
 * Builds a debug menu of DebugModel pages shown as AlertDialogs. show lists the model titles, and
 * picking one either runs its action or opens its page, which lists each item's title and value.
 * Each item gets a refresh callback that closes the page dialog and rebuilds it, so changed values
 * appear without reopening the menu.
 */
package com.xm.ark.debugtools;

import android.app.AlertDialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试菜单：列出各页，打开一页列出各项（标题与值），点击一项执行它的操作
 */
public class DebugMenu {
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    /**
     * Package-private, so only code in this package creates menus.
     */
    DebugMenu(Context context) {
        this.context = context;
    }

    public DebugMenu addDebugModel(DebugModel model) {
        models.add(model);
        return this;
    }

    private Context uiContext() {
        // An AlertDialog needs an Activity window, so the top Activity is preferred and the stored
        // context is only the fallback.
        Context top = ActivityUtils.getTopActivity();
        return top != null ? top : context;
    }

    public void show() {
        // A single model without an action skips the title list and opens its page directly.
        if (models.size() == 1 && models.get(0).getAction() == null) {
            showPage(models.get(0));
            return;
        }
        String[] titles = new String[models.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = models.get(i).getTitle();
        }
        new AlertDialog.Builder(uiContext()).setItems(titles, (d, which) -> {
            DebugModel model = models.get(which);
            if (model.getAction() != null) {
                model.getAction().run();
            } else {
                showPage(model);
            }
        }).show();
    }

    static void showPage(Context context, DebugModel model) {
        List<DebugModelItem> items = model.getItems();
        String[] lines = new String[items.size()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = items.get(i).getTitle() + "\n" + items.get(i).getValue();
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(model.getTitle()).setItems(lines, null).create();
        // Rebuilds the page from the items' current titles and values; each rebuild points every
        // item's update listener at the new dialog's refresh.
        Runnable refresh = () -> {
            dialog.dismiss();
            showPage(context, model);
        };
        for (DebugModelItem item : items) {
            item.setUpdateListener(refresh::run);
        }
        dialog.getListView();
        dialog.show();
        // Click handling is attached after show, once the list view exists. setItems got a null
        // listener, so clicks arrive only here, and each clicked item receives refresh.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) ->
                items.get(position).onClick(context, refresh));
    }

    private void showPage(DebugModel model) {
        showPage(uiContext(), model);
    }
}
