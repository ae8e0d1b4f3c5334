/*
 * Supplies a module name and issues JSON requests through the BaseNetController request builder.
 * sendRequest appends the given path to a decoded prefix, resolves it with getUrl, sends an empty
 * JSON body and routes the result to the given success or error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class FunNetController extends BaseNetController {

    protected FunNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");

        for (int i = 0; i < 10; i++) {

        }

        return funName;
    }

    protected void sendRequest(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode("") + str);
        // The body is always empty, so any request data must travel in the URL.
        JSONObject body = new JSONObject();
        requestBuilder().Url(url).Json(body).Success(listener).Fail(errorListener).Method(0).build().request();

        if ( 67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

}
