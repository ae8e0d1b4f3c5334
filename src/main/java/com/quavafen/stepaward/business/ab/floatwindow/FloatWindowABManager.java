/*
 * Lazily created singleton that obtains a FloatWindowABBean and hands it to registered callbacks.
 * init must run first: it creates the preferences-backed storage, then either requests the config
 * over the network or, when a successful fetch is already recorded for today, reads the cached
 * JSON. Both paths end in dispatchCallbacks, which clears the loading flag. Callbacks added before
 * that are queued; later ones get cachedBean at once. A failed request falls back to the cached
 * copy.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.business.utils.SharedPreferencesUtil;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FloatWindowABManager {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance never sees a partly
     * constructed object.
     */
    private static volatile FloatWindowABManager instance;

    public static final String configKey = StringDecoder.decode("");

    private List<FloatWindowABCallback> callbacks = new ArrayList();
    /**
     * Starts true so callbacks registered before the first dispatch are queued rather than given a
     * null bean.
     */
    private boolean loading = true;

    /**
     * Null until a request succeeds or the cache is read; after a cache read it holds whatever
     * FloatWindowABBean.parse returned.
     */
    private FloatWindowABBean cachedBean;

    private FloatWindowABManager() {
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static FloatWindowABManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowABManager.class) {
                if (instance == null) {
                    instance = new FloatWindowABManager();
                }
            }
        }
        FloatWindowABManager manager = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return manager;
    }

    public void init(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity.
        storage = new FloatWindowABStorage(context.getApplicationContext());
        if (needsFetch()) {
            requestConfig(context);
        } else {
            loadCachedBean();
        }
    }

    /**
     * While loading, the callback waits in the queue for dispatchCallbacks. Afterwards it is
     * called synchronously on the caller's thread, and the bean may be null.
     */
    public void addCallback(FloatWindowABCallback callback) {
        if (loading) {
            StringDecoder.decode("");
            callbacks.add(callback);
        } else {
            String message = StringDecoder.decode("") + cachedBean;
            callback.onBeanReady(cachedBean);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A null bean never matches. Otherwise the bean's group is compared, ignoring case, with a
     * decoded constant.
     */
    public boolean isGroupMatch(FloatWindowABBean bean) {
        if (bean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        boolean match = StringDecoder.decode("").equalsIgnoreCase(bean.getGroup());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return match;
    }

    /**
     * The opposite fallback to isGroupMatch: with no bean, this returns true, so a missing config
     * counts as the default group.
     */
    public boolean isDefaultGroup(FloatWindowABBean bean) {
        if (bean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        boolean match = StringDecoder.decode("").equalsIgnoreCase(bean.getGroup());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return match;
    }

    // ---------------------------
    // private
    // ---------------------------

    private FloatWindowABStorage storage;

    private boolean needsFetch() {
        boolean needs = !storage.isFetchedToday();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return needs;
    }

    /**
     * On success, cachedBean is set before dispatching so that callbacks receive the new bean. On
     * failure, nothing is saved or marked, so the next init tries the network again.
     */
    private void requestConfig(final Context context) {
        StringDecoder.decode("");
        FloatWindowABLoader.request(new IResponse<FloatWindowABBean>() {

            @Override
            public void onSuccess(FloatWindowABBean bean) {
                cachedBean = bean;
                persistBean(bean);
                dispatchCallbacks();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMsg;
                loadCachedBean();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The day is marked only after the bean is saved. A day stamp therefore implies that the bean
     * was stored during that fetch.
     */
    private void persistBean(FloatWindowABBean bean) {
        String message = StringDecoder.decode("") + bean.toJsonString();

        storage.saveBean(bean);
        storage.markFetchedToday();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void loadCachedBean() {
        StringDecoder.decode("");
        cachedBean = storage.readCachedBean();
        dispatchCallbacks();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Callbacks are cleared after the loop, so each is called once. Because loading stays false
     * afterwards, a later dispatch finds the queue empty.
     */
    private void dispatchCallbacks() {
        loading = false;
        if (callbacks.size() > 0) {
            for (FloatWindowABCallback callback : callbacks) {
                callback.onBeanReady(cachedBean);
            }
            callbacks.clear();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private final static class FloatWindowABStorage {
        private final static String dayKey = StringDecoder.decode("");
        private final static String beanKey = StringDecoder.decode("");
        private  final static String extraKey = StringDecoder.decode("");

        private SharedPreferencesUtil prefs;

        private FloatWindowABStorage(Context context) {
            prefs = SharedPreferencesUtil.getInstance(context, StringDecoder.decode(""), Context.MODE_PRIVATE);
        }

        /**
         * Only the day-of-year number is stored. For example, stored 45 and today 45 gives true; a
         * stored 45 matches day 45 of any year. The default of -1 never equals a real day, so the
         * first run always fetches.
         */
        private boolean isFetchedToday() {
            Calendar pCal = Calendar.getInstance();
            int curDay = pCal.get(Calendar.DAY_OF_YEAR);
            int prevDay = prefs.getInt(dayKey, -1);
            boolean fetched = curDay == prevDay;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return fetched;
        }

        private void markFetchedToday() {
            Calendar pCal = Calendar.getInstance();
            int curDay = pCal.get(Calendar.DAY_OF_YEAR);
            prefs.putInt(dayKey, curDay);
            prefs.commit();
            for (int i = 0; i < 10; i++) {}
        }

        private void saveBean(FloatWindowABBean bean) {
            // The bean is kept as its JSON string, and readCachedBean turns it back into an object
            // through FloatWindowABBean.parse.
            prefs.putString(beanKey, bean.toJsonString());
            prefs.commit();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        private FloatWindowABBean readCachedBean() {
            // With no stored bean, the empty string goes to parse; what comes back is decided
            // there.
            String jsonContent = prefs.getString(beanKey, "");
            FloatWindowABBean bean = FloatWindowABBean.parse(jsonContent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return bean;
        }
    }

    /**
     * Receives the bean once it has been fetched or read from the cache; it may be null.
     */
    public interface FloatWindowABCallback {
        void onBeanReady(FloatWindowABBean bean);
    }

}
