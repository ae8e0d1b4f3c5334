/*
 * Single factory hook that takes the activity and params; implementations decide how the worker
 * uses them.
 */
package unnamed;

import android.app.Activity;

import com.xm.wifi.web.adView.PreLoadAdWorker;

/**
 * Makes the preloading ad worker for a set of preload params.
 */
public interface PreLoadWorkerFactory {
    PreLoadAdWorker createPreLoadWorker(Activity activity, PreLoadParams preLoadParams);
}
