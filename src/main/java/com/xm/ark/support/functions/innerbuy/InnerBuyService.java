/*
 * Exposes the in-app purchase functions as a module service by forwarding each interface call to
 * an InnerBuyPresenter. The presenter is created in init, so init must run before any other
 * method; until then the field is null. The user id, the requests and the callbacks all live in
 * the presenter.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * Null until init; each forwarding method below dereferences it.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public String getUserId() {
        String userId = innerBuyPresenter.getUserId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return userId;
    }

    /**
     * Runs the base init first, then builds the presenter with the same Application. Calling init
     * again replaces the presenter and drops the user id it stored.
     */
    @Override
    public void init(Application application) {
        super.init(application);
        innerBuyPresenter = new InnerBuyPresenter(application);
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> result, CallBackErrorListener errorListener) {
        innerBuyPresenter.orderWithCommodity(orderConfig, result, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * commodityType carries the FunctionInnerBuy.CommodityType annotation; a null or empty value
     * sends the list request without a type filter.
     */
    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, CallBackListener<JSONArray> result, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryCommodityList(commodityType, result, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> result, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryOrderHistoryList(result, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> result, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryOrderStatus(orderId, result, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The id is held in the presenter, so it is lost if a later init creates a new one.
     */
    @Override
    public void setUserId(String userId) {
        innerBuyPresenter.setUserId(userId);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Behaves the same as passing a null commodity type to the other overload.
     */
    @Override
    public void queryCommodityList(CallBackListener<JSONArray> result, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryCommodityList(result, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }
}
