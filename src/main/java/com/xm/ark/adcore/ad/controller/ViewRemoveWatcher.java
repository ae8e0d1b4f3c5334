/*
 * Notifies a callback when a view is removed from a parent ViewGroup. With no parent it does
 * nothing. With no child it inserts a zero-size ObservableRemoveView into the parent and calls
 * back when that view reports its removal. Otherwise it installs a hierarchy listener on the
 * parent that calls back when the given child is removed. Exceptions thrown by the callback are
 * caught and dropped in both cases.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public class ViewRemoveWatcher {

    public static void watchChildRemoval(
            ViewGroup parent, final View child, final ObservableRemoveView.OnRemoveListener removeCallback) {

        if (parent == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (child == null) {
            // 没有child时添加一个占位view，通过它被移除来感知
            ObservableRemoveView removeView = new ObservableRemoveView(parent.getContext());
            // Width and height are both 0, so the placeholder is added at the end of the parent
            // without taking up space.
            parent.addView(removeView, 0, 0);
            // A null removeCallback is allowed; removal is then noticed but nothing is called.
            removeView.setRemoveListener(() -> {
                try {
                    if (removeCallback != null) {
                        removeCallback.onRemoved();
                    }
                } catch (Exception ignore) {
                    //ignore onRemoved Exception
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            });
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // A ViewGroup holds only one hierarchy listener, so this replaces any listener already set
        // on the parent, and other code setting one later stops these notifications.
        parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View v) {
                // Matched by reference, so only removal of this exact child triggers the callback,
                // and it fires again each time that child is removed.
                if (removeCallback != null && child == v) {
                    try {
                        removeCallback.onRemoved();
                    } catch (Exception ignore) {
                        //ignore onRemoved Exception
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
