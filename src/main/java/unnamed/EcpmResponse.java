/*
 * Holds an ECPM bidding response parsed with fastjson. Each JSONField maps a snake_case JSON key
 * onto a public field; the price stays a String, and the win and loss notice URLs are lists.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmResponse {

    @JSONField(name = "status_code")
    public String statusCode;

    @JSONField(name = "desc")
    public String description;

    @JSONField(name = "reason")
    public String failReason;

    @JSONField(name = "adm")
    public String adMarkup;

    @JSONField(name = "price")
    public String price;

    @JSONField(name = "win_notice_url")
    public List<String> winNoticeUrls;

    @JSONField(name = "loss_notice_url")
    public List<String> lossNoticeUrls;

}
