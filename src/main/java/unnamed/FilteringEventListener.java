/*
 * Decides per statistics event whether accept returns true by combining a server-supplied list of
 * event codes with extra rules for three built-in event codes, and only then asking a wrapped
 * filter. A built-in code returns true only when its parameter condition holds. Any other code
 * returns true when it is listed. Everything else is left to the delegate.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.support.JsonEventFilter;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

class FilteringEventListener implements JsonEventFilter {
    private final JsonEventFilter delegate;

    FilteringEventListener(JsonEventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean accept(String eventCode, JSONObject params) {
        // The list is fetched again on every call. A null or empty list means no code counts as
        // listed.
        List<String> filterList = ModuleService.getService(IModuleSceneAdService.class).getFilterUploadEventList();

        // optInt gives 0 when the key is missing, so a missing key counts as zero here.
        boolean resultA = params.optInt(StringDecoder.decode("")) == 0;

        boolean contains = filterList != null && filterList.size() > 0 && filterList.contains(eventCode);
        // True only for a listed code whose parameter is missing or differs from 200. A missing
        // key reads as 0, which differs from 200.
        boolean resultB = contains &&
                params.optInt(StringDecoder.decode("")) != 200;

        boolean isFilteredC = StringDecoder.decode("")
                .equals(eventCode);

        boolean isFilteredA = StringDecoder.decode("")
                .equals(eventCode);

        boolean isFilteredB = StringDecoder.decode("")
                .equals(eventCode);
        // Each built-in code is checked only against its own condition: the first against resultA,
        // the second against resultB and the third against list membership alone.
        if ((isFilteredA && resultA) || (isFilteredB && resultB) || (isFilteredC && contains)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }


            return true;
        }

        // 非内置事件，只看过滤列表
        if (!isFilteredA && !isFilteredB && !isFilteredC && contains) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }


            return true;
        }

        // Without a delegate, the result is false.
        boolean result = delegate != null && delegate.accept(eventCode, params);

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


        return result;
    }

}
