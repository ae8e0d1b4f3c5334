/*
 * Fastjson-mapped config response: a token string plus a list of entries, each holding one
 * position id.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdConfigResponse {

    public static class AdImpInfo {
        @JSONField(name = "posId")
        public String posId;
    }

    @JSONField(name = "sdkToken")
    public String sdkToken;
    @JSONField(name = "adImpInfo")
    public List<AdImpInfo> adImpInfos;
}
