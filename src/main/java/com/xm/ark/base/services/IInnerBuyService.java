/*
 * Service interface for in-app purchase, plus a fallback used when no real module is present.
 */
package com.xm.ark.base.services;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;

public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {

    /**
     * 内购模块未集成时的空实现：每个操作都回调失败
     */
    class EmptyService extends BaseModuleService implements IInnerBuyService {
        /**
         * Kept only in memory in this object; the setter and getter touch nothing else.
         */
        private String userId;

        private static void fail(CallBackErrorListener errorListener) {
            if (errorListener != null) {
                // Every operation reports code -1 with no data to the error listener; the success
                // listener is never called, and a null error listener means no callback at all.
                errorListener.onError(new CommonResp(-1, null));
            }
        }

        @Override
        public void queryCommodityList(String type, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        @Override
        public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        @Override
        public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        @Override
        public void queryOrderStatus(String orderID, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        /**
         * The only working methods here: they store and return the user id, which is null until
         * set.
         */
        @Override
        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String getUserId() {
            return userId;
        }
    }
}
