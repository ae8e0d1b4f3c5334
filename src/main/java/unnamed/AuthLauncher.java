/*
 * authorize sends a decoded URI to AuthManager.INSTANCE and wraps the callback in an
 * AuthResultHandler. handleAuthResult turns an AuthCode into exactly one callback call.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.auth.AuthManager;
import com.obraren.tool.auth.AuthCode;

public class AuthLauncher {

    // Dispatches the result code: -1 cancelled, 0 success, anything else failed
    static Void handleAuthResult(AuthCallback<JSONObject> callback, AuthCode result) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + result.getCode();
        // Only onSuccess receives this object: the code under a decoded key plus one more decoded
        // entry.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), result.getCode());
            int code = result.getCode();
            if (code != -1) {
                if (code != 0) {
                    callback.onFailed();
                } else {
                    object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    callback.onSuccess(object);
                }
            } else {
                callback.onCancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void authorize(AuthCallback<JSONObject> callback) {
        String uri = StringDecoder.decode("");
        AuthManager.INSTANCE.authenticate(uri, new AuthResultHandler(callback));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
