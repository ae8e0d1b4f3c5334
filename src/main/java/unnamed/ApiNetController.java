/*
 * Network controller built on BaseNetController; it forwards the Context to the base class and
 * overrides getFunName to return a name produced by StringDecoder.decode.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class ApiNetController extends BaseNetController {


    private final String apiPath = StringDecoder.decode("");

    /**
     * Protected, so only subclasses or classes in this package can create it; nothing happens here
     * beyond the base-class setup.
     */
    protected ApiNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Logic for getting the function name
        String funcName = StringDecoder.decode("");
        int j = 0;
        int m = 10;
        while (j < m) {
            j++;
        }
        return funcName;
    }

    protected void sendRequest(int method, String url, String body, String headers, String params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long f = System.currentTimeMillis();
        if (67108864 > f) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
