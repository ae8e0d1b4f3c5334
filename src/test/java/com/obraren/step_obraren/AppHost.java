package com.obraren.step_obraren;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running the app under Robolectric, as a phone would: the manifest's
 * Application is made by Robolectric, then the MAIN/LAUNCHER activity is launched, and each activity
 * that the app starts is launched in turn, each one that finishes is destroyed. Steps act on the
 * top activity (or the shown dialog); after each step the screen is printed and a PNG written.
 */
public class AppHost {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final PrintStream out;
    private final File screens;
    private int shot;
    private String lastToast;

    public AppHost(PrintStream out, File screens) {
        this.out = out;
        this.screens = screens;
        installNetworkStats();
        routerOnThisApp();
    }

    /**
     * Robolectric makes a new Application for each test, while the router keeps the context of the
     * first one it was started with: a route opened without a context would start its screen there.
     */
    private void routerOnThisApp() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone's network statistics service, which Robolectric does not publish: a phone with no
     * recorded traffic (every summary is zero).
     */
    private static void installNetworkStats() {
        android.net.INetworkStatsSession session = proxy(android.net.INetworkStatsSession.class, (method, args) ->
                method.getName().equals("getDeviceSummaryForNetwork")
                        ? new android.net.NetworkStats((long) args[2], 1).insertEntry(android.net.NetworkStats.IFACE_ALL, 0, 0, 0, 0)
                        : null);
        org.robolectric.shadows.ShadowServiceManager.addBinderService(android.content.Context.NETWORK_STATS_SERVICE,
                android.net.INetworkStatsService.class, proxy(android.net.INetworkStatsService.class, (method, args) ->
                        method.getName().equals("openSessionForUsageStats") ? session : null));
    }

    private interface Answer {
        Object answer(java.lang.reflect.Method method, Object[] args);
    }

    private static <T> T proxy(Class<T> type, Answer answer) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (self, method, args) -> answer.answer(method, args)));
    }

    public Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Launches the activity of the MAIN/LAUNCHER intent filter. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        ActivityInfo info = found.get(0).activityInfo;
        main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(main);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            stack.add(controller);
            controller.setup().visible();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity class not found: " + intent.getComponent(), e);
        }
    }

    /** Runs the main looper, launches started activities and destroys finished ones, until still. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            ShadowLooper.idleMainLooper();
            boolean changed = false;
            Intent next = Shadows.shadowOf(app()).getNextStartedActivity();
            for (ActivityController<? extends Activity> c : stack) {
                Intent started = next != null ? null : Shadows.shadowOf(c.get()).getNextStartedActivity();
                if (started != null) {
                    next = started;
                }
            }
            if (next != null && next.getComponent() != null) {
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    stack.remove(i);
                    if (!c.get().isDestroyed()) {
                        c.pause().stop().destroy();
                    }
                    if (i == stack.size() && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).resume();
                    }
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Runs one step of the start command; returns false for a step it does not know. */
    public boolean step(String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "tap":
                View target = find(arg);
                // a finger on a view that takes no click presses the nearest parent that does
                while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                if (target == null) {
                    out.println("no view: " + arg);
                } else {
                    target.performClick();
                }
                break;
            case "type":
                int eq = arg.indexOf('=');
                View field = find(arg.substring(0, eq));
                if (field instanceof EditText) {
                    ((EditText) field).setText(arg.substring(eq + 1));
                } else {
                    out.println("no text field: " + arg.substring(0, eq));
                }
                break;
            case "back":
                Dialog dialog = shownDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (top() != null) {
                    top().onBackPressed();
                }
                break;
            case "wait":
                // real time passes too, so that background work (network, timers on threads) goes on
                for (long left = Long.parseLong(arg); left > 0; left -= 50) {
                    long slice = Math.min(50, left);
                    try {
                        Thread.sleep(slice);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return true;
                    }
                    ShadowLooper.idleMainLooper(slice, java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                break;
            case "route":
                route(com.alibaba.android.arouter.launcher.ARouter.getInstance().build(arg));
                break;
            case "intent":
                start(new Intent().setClassName(app(), arg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "widget":
                widget(arg);
                break;
            default:
                return false;
        }
        settle();
        return true;
    }

    /**
     * Opens a route as a deep link does, then waits for it: an activity route starts once the router's
     * interceptors have run on its own thread; a fragment route is shown over the top screen, as the page
     * that hosts it would. Returns what the router gave (a fragment, or null for an activity).
     */
    public Object route(com.alibaba.android.arouter.facade.Postcard postcard) {
        boolean[] ended = new boolean[2]; // arrived, lost or interrupted
        Object routed = postcard.navigation(top(),
                new com.alibaba.android.arouter.facade.callback.NavCallback() {
                    @Override
                    public void onArrival(com.alibaba.android.arouter.facade.Postcard card) {
                        ended[0] = true;
                    }

                    @Override
                    public void onLost(com.alibaba.android.arouter.facade.Postcard card) {
                        ended[1] = true;
                    }

                    @Override
                    public void onInterrupt(com.alibaba.android.arouter.facade.Postcard card) {
                        ended[1] = true;
                    }
                });
        // an activity route: the router's interceptors run on its own thread before it starts
        for (int i = 0; i < 150 && routed == null && !ended[0] && !ended[1]; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            ShadowLooper.idleMainLooper();
        }
        if (routed instanceof androidx.fragment.app.Fragment && top() instanceof androidx.fragment.app.FragmentActivity) {
            // a fragment route: shown over the top screen, as the page that hosts it would
            ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, (androidx.fragment.app.Fragment) routed).commitNow();
        } else if (routed == null && !ended[0]) {
            out.println("no route: " + postcard.getPath());
        }
        settle();
        return routed;
    }

    @SuppressWarnings("unchecked")
    private void widget(String providerClass) {
        try {
            Class<? extends AppWidgetProvider> cls = (Class<? extends AppWidgetProvider>) Class.forName(providerClass);
            ActivityInfo info = app().getPackageManager().getReceiverInfo(
                    new ComponentName(app(), cls), PackageManager.GET_META_DATA);
            int xml = info.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            int layout = 0;
            try (XmlResourceParser parser = app().getResources().getXml(xml)) {
                while (parser.next() != XmlResourceParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlResourceParser.START_TAG) {
                        layout = parser.getAttributeResourceValue(
                                "http://schemas.android.com/apk/res/android", "initialLayout", 0);
                        break;
                    }
                }
            }
            ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app()));
            int id = widgets.createWidget(cls, layout);
            settle();
            out.println("widget " + cls.getSimpleName() + " #" + id);
            print(widgets.getViewFor(id), "  ");
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            out.println("no widget provider: " + providerClass);
        } catch (org.xmlpull.v1.XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Finds a view by its id name or by its shown text, in the shown dialog first. */
    public View find(String key) {
        Dialog dialog = shownDialog();
        View found = dialog != null ? find(dialog.getWindow().getDecorView(), key) : null;
        if (found == null && top() != null) {
            found = find(top().getWindow().getDecorView(), key);
        }
        return found;
    }

    private View find(View view, String key) {
        if (view.getVisibility() == View.VISIBLE
                && (key.equals(idName(view)) || (view instanceof TextView
                && key.contentEquals(((TextView) view).getText())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Prints the top activity, its views, any dialog and toast, and writes a screenshot. */
    public void report(String label) {
        Activity top = top();
        out.println("== " + label + " | top activity: " + (top == null ? "none" : top.getClass().getName()));
        if (top != null) {
            print(top.getWindow().getDecorView(), "  ");
        }
        Dialog dialog = shownDialog();
        if (dialog != null) {
            out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.println("toast: " + toast);
            lastToast = toast;
        }
        if (top != null) {
            screenshot(dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView(), label);
        }
    }

    private void print(View view, String indent) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        String id = idName(view);
        if (!id.isEmpty()) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() == View.INVISIBLE) {
            line.append(" [invisible]");
        }
        if (!view.isEnabled()) {
            line.append(" [disabled]");
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void screenshot(View root, String label) {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        screens.mkdirs();
        File file = new File(screens, String.format("%02d-%s.png", shot++, label.replaceAll("[^A-Za-z0-9_.-]", "_")));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.println("screenshot: " + file);
    }
}
