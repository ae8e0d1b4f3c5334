/*
 * Maps a bid response JSON onto public fields with fastjson, binding each field to the key named
 * in its JSONField annotation. The outer object carries the request id and a nested origin
 * response. The origin response holds string fields and a list of bid items, each with a creative
 * id, ecpm, win notice URL and bid ecpm. Every value, ecpm included, is kept as a String, so
 * callers parse numbers themselves.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KsBidResponse {

    @JSONField(name = "requestId")
    public String requestId;

    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;


    public static class KsOriginResponse {

        @JSONField(name = "cookie")
        public String cookie;

        @JSONField(name = "egid")
        public String egid;

        @JSONField(name = "llsid")
        public String llsid;

        @JSONField(name = "extra")
        public String extra;

        @JSONField(name = "result")
        public String result;

        @JSONField(name = "errorMsg")
        public String errorMsg;

        @JSONField(name = "impAdInfo")
        public String impAdInfo;

        @JSONField(name = "adBids")
        public List<AdBidItem> adBids;

        public static class AdBidItem {

            @JSONField(name = "creativeId")
            public String creativeId;

            @JSONField(name = "ecpm")
            public String ecpm;

            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;

            @JSONField(name = "bidEcpm")
            public String bidEcpm;

        }
    }


}
