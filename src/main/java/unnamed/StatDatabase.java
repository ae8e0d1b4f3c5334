package unnamed;

import org.json.JSONObject;

/**
 * 统计批量数据的上传方
 */
public interface StatDatabase {

    void report(JSONObject paramsJson);

    void flush();
}
