/*
 * Handles a launch request whose data is a JSON string. If its action field equals a decoded
 * value, it opens the withdraw screen through the ISupportService module and returns true; in
 * every other case it returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WithdrawActionHandler extends ChainedLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String data) {
        try {
            // A null or malformed data string throws here. The catch below prints the stack trace,
            // and the method then returns false.
            JSONObject jsonObject = new JSONObject(data);
            // optString returns an empty string when the key is missing, and the isEmpty check
            // then rejects it.
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                // The service is used without a null check. Any exception thrown here is caught
                // below and leads to a false result.
                ISupportService iSupportService = ModuleService.getService(ISupportService.class);
                iSupportService.launchWithdrawActivity(context);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


        return false;
    }
}
