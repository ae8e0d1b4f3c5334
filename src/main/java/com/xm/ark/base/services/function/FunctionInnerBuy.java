/*
 * Declares the in-app purchase operations: listing commodities, placing an order, polling that
 * order's status, listing past orders, and setting the user ID that ties orders to a user. Each
 * query reports its result asynchronously, through a success listener typed to its payload and a
 * separate error listener. OrderConfig is the order request, OrderResult carries the new order's
 * ID that queryOrderStatus takes, and OrderStatus is that query's answer. The @Keep marks keep
 * these members from being removed or renamed by code shrinking.
 */
package com.xm.ark.base.services.function;

import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;

/**
 * 内购功能接口
 */
public interface FunctionInnerBuy {

    /**
     * 查询商品列表
     *
     * @param type
     * @param callBackListener
     */
    @Keep
    void queryCommodityList(@CommodityType String type, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);


    /**
     * Variant of the commodity query with no type argument; results arrive through the same
     * JSONArray listener as the typed form.
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 购买商品（创建订单）
     *
     * @param callBackErrorListener
     */
    @Keep
    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 查询订单状态
     *
     * @param orderID
     * @param callBackListener
     */
    @Keep
    void queryOrderStatus(String orderID, CallBackListener<OrderStatus> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 查询历史订单列表
     *
     * @param callBackListener
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 设置用户ID
     * 用于定位用户订单信息
     *
     * @param userId
     */
    @Keep
    void setUserId(String userId);

    /**
     * 获取用户ID
     */
    String getUserId();

    /**
     * Request passed to orderWithCommodity, naming one commodity and how many units to buy.
     */
    @Keep
    class OrderConfig {
        @Keep
        private String commodityID;
        @Keep
        private int commodityNum;

        /**
         * equals calls this on the other object with this as argument, so a subclass that
         * overrides it to reject plain OrderConfig keeps equality symmetric in both directions.
         */
        protected boolean canEqual(Object o) {
            boolean z = o instanceof OrderConfig;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return z;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OrderConfig)) {
                return false;
            }
            OrderConfig config = (OrderConfig) o;
            if (!config.canEqual(this)) {
                return false;
            }
            // The int count is compared first; the ID comparison after it is null-safe, so two
            // configs with null IDs and equal counts are equal.
            if (getCommodityNum() != config.getCommodityNum()) {
                return false;
            }
            String commodityID = getCommodityID();
            String otherCommodityID = config.getCommodityID();
            if (commodityID == null ? otherCommodityID != null : !commodityID.equals(otherCommodityID)) {
                return false;
            }
            return true;
        }

        public String getCommodityID() {
            String commodityID = this.commodityID;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return commodityID;
        }

        public int getCommodityNum() {
            int commodityNum = this.commodityNum;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return commodityNum;
        }

        @Override
        public int hashCode() {
            // Same fields as equals, so equal configs hash alike; for count 2 and a null ID the
            // result is (2 + 59) * 59 + 43 = 3642.
            int result = getCommodityNum() + 59;
            String commodityID = getCommodityID();
            return result * 59 + (commodityID == null ? 43 : commodityID.hashCode());
        }

        /**
         * No validation: null, empty or unknown IDs are stored as given.
         */
        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Zero and negative counts are stored unchanged; nothing here enforces a positive
         * quantity.
         */
        public void setCommodityNum(int commodityNum) {
            this.commodityNum = commodityNum;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public String toString() {
            // Joins fixed decoded text around the two getter values; a null ID prints as "null".
            return StringDecoder.decode("") + getCommodityID()
                    + StringDecoder.decode("") + getCommodityNum() + StringDecoder.decode("");
        }
    }

    /**
     * 商品类型
     */
    @Keep
    public @interface CommodityType {
        /**
         * Intended values for queryCommodityList's type argument; they come from a method call at
         * class initialization, so they are not compile-time constants and cannot be used as
         * switch case labels.
         */
        String TYPE_COMSUMABLE = StringDecoder.decode("");
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }

    /**
     * Answer to orderWithCommodity; its order ID is what queryOrderStatus expects.
     */
    @Keep
    class OrderResult {
        private String orderId;

        protected boolean canEqual(Object o) {
            boolean z = o instanceof OrderResult;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return z;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OrderResult)) {
                return false;
            }
            OrderResult result = (OrderResult) o;
            // Same canEqual handshake as OrderConfig, letting a subclass refuse equality with the
            // base type.
            if (!result.canEqual(this)) {
                return false;
            }
            String orderId = getOrderId();
            String otherOrderId = result.getOrderId();
            // Null-safe comparison: two results with null IDs count as equal.
            if (orderId == null ? otherOrderId != null : !orderId.equals(otherOrderId)) {
                return false;
            }
            return true;
        }

        public String getOrderId() {
            String orderId = this.orderId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return orderId;
        }

        @Override
        public int hashCode() {
            String orderId = getOrderId();
            // With a single field the hash is 59 plus the ID's hash, or 59 + 43 = 102 when the ID
            // is null.
            return 59 + (orderId == null ? 43 : orderId.hashCode());
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + getOrderId()
                    + StringDecoder.decode("");
        }
    }

    /**
     * Answer to queryOrderStatus: a numeric status and a description; the meaning of each status
     * number is not defined in this interface.
     */
    @Keep
    class OrderStatus {

        /**
         * 订单状态
         */
        @Keep
        private int status;

        /**
         * 描述
         */
        @Keep
        private String desc;

        protected boolean canEqual(Object o) {
            boolean z = o instanceof OrderStatus;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return z;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof OrderStatus)) {
                return false;
            }
            OrderStatus orderStatus = (OrderStatus) o;
            // Asked of the other object, so a subclass that narrows canEqual refuses equality from
            // either side.
            if (!orderStatus.canEqual(this)) {
                return false;
            }
            // Both status and description must match; a null description equals only another null.
            if (getStatus() != orderStatus.getStatus()) {
                return false;
            }
            String desc = getDesc();
            String otherDesc = orderStatus.getDesc();
            if (desc == null ? otherDesc != null : !desc.equals(otherDesc)) {
                return false;
            }
            return true;
        }

        public String getDesc() {
            String desc = this.desc;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return desc;
        }

        public int getStatus() {
            int status = this.status;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return status;
        }

        @Override
        public int hashCode() {
            // Mirrors equals; for status 1 and a null description the hash is (1 + 59) * 59 + 43 =
            // 3583.
            int result = getStatus() + 59;
            String desc = getDesc();
            return result * 59 + (desc == null ? 43 : desc.hashCode());
        }

        public void setDesc(String desc) {
            this.desc = desc;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Any int is accepted, as no range of valid status codes is checked.
         */
        public void setStatus(int status) {
            this.status = status;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public String toString() {
            // Joins fixed decoded text around status and description; a null description prints as
            // "null".
            return StringDecoder.decode("") + getStatus()
                    + StringDecoder.decode("") + getDesc() + StringDecoder.decode("");
        }
    }
}
