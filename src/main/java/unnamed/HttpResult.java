/*
 * Carries an HTTP response's status code, message, headers and extra values in final fields set
 * once by the constructor. The two maps are kept and returned as the same references, so a change
 * made through a getter shows up for every holder of this result.
 */
package unnamed;

import java.util.HashMap;

public class HttpResult {

    private final int code;
    private final String message;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> extras;

    public HttpResult(int code, String message, HashMap<String, String> headers, HashMap<String, Object> extras) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.extras = extras;
    }

    public int getCode() { return code;}

    public String getMessage() { return message;}

    public HashMap<String,String> getHeaders() { return headers;}

    public HashMap<String, Object> getExtras() { return extras;}
}
