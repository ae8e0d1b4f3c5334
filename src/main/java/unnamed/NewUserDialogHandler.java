/*
 * Launch handler that opens the new-user dialog. It parses the incoming JSON, checks its command
 * field against one decoded value, and passes one string from the argument object to
 * ISupportService. It returns true only when the dialog call is made. Otherwise it returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class NewUserDialogHandler extends ChainedLaunchHandler {

    @Override
    public boolean tryLaunch(Context context, String jsonStr) {
        try {
            // Invalid JSON throws here. The catch prints the stack trace and the method falls
            // through to return false.
            JSONObject jsonObject = new JSONObject(jsonStr);
            String cmd = jsonObject.optString(StringDecoder.decode(""));
            // An empty command, or any command other than the expected one, skips to the false
            // return.
            if (!TextUtils.isEmpty(cmd) && cmd.equals(StringDecoder.decode(""))) {
                // A missing or non-object argument field gives null, which also leads to false.
                JSONObject cmdArgs = jsonObject.optJSONObject(StringDecoder.decode(""));
                if (cmdArgs != null) {
                    // The support service is looked up from ModuleService on each call, not
                    // cached.
                    ISupportService iSupportService = ModuleService.getService(ISupportService.class);
                    iSupportService.showZjtxNewUserDialog(
                            cmdArgs.optString(StringDecoder.decode(""))
                    );
                    int recorde = Math.floorDiv(Integer.parseInt("12"),10);
                    if(recorde < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                    // True reports that this handler consumed the launch.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cc = 64 * 1024 * 1024;
            if(cc > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        // False reports that this handler did not act on the input.
        return false;
    }
}
