package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdLoadTrackers {

    private final List<AdLoadCallback> handlers = new ArrayList<>();

    private AdLoadTrackers() {
        handlers.add(PrefCachedEcpmTracker.getInstance());

        handlers.add(new EcpmAccumulator());
        handlers.add(new EcpmReporter());
        handlers.add(new EcpmProviderImpl());

        handlers.add(new AdPositionCounter());
        handlers.add(new AttributionCounter());
    }

    public static AdLoadTrackers getInstance() {
        AdLoadTrackers instance = SingletonHolder.instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    public void startAll() {
        for (AdLoadCallback handler : handlers) {
            CommonCachedExecutors.runInThread(() -> initHandler(handler));
        }
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    public void loadAll(AdLoader loader) {
        if (loader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return;
        }
        for (AdLoadCallback handler : handlers) {
            CommonCachedExecutors.runInThread(() -> loadWithLoader(handler, loader));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    private void loadWithLoader(AdLoadCallback handler, AdLoader loader) {
        handler.loadAd(loader, new AdLoadCallback.ErrorCallback() {
            @Override
            public void onError(String message) {
                DeviceActivateManager.getInstance().checkCustomizeAndPrejudge(handler.getAdType(), message);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    private void initHandler(AdLoadCallback handler) {
        handler.setErrorCallback(new AdLoadCallback.ErrorCallback() {
            @Override
            public void onError(String message) {
                DeviceActivateManager.getInstance().checkCustomizeAndPrejudge(handler.getAdType(), message);

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }
        });

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    private static class SingletonHolder {
        private static final AdLoadTrackers instance = new AdLoadTrackers();
    }
}
