/*
 * Plain request holder whose public fields fastjson maps to the JSON keys "adsLots" and "token".
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmRequest {

    @JSONField(name = "adsLots")
    public List<String> adsLots;

    @JSONField(name = "token")
    public String token;

}
