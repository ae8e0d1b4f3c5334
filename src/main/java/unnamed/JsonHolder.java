/*
 * Shares one process-wide JSONObject, created at class load, among all callers.
 */
package unnamed;

import org.json.JSONObject;

public class JsonHolder {
    private static JSONObject jsonData = new JSONObject();

    public static JSONObject getJsonData() {
        return jsonData;
    }
}
