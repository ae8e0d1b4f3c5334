/*
 * Holds a bid response parsed with fastjson, where each JSONField name maps a short wire key onto
 * a readable field: a no-bid reason, a token and seat bids that each list bids with price, notice
 * and loss URLs.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdBidResponse {

    @JSONField(name = "nbr")
    public String noBidReason;

    @JSONField(name = "token")
    public String bidToken;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    public static class SeatBid {

        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {

            /**
             * Kept as the raw string from the response, so any numeric use needs its own parsing.
             */
            @JSONField(name = "price")
            public String price;

            @JSONField(name = "nurl")
            public String noticeUrl;

            @JSONField(name = "lurl")
            public String lossUrl;
        }
    }


}
