/*
 * Base for server-to-server bidding loaders. A subclass starts a bid through startBiddingTimer,
 * which calls its requestBid. When the price arrives, the subclass passes it to applyBiddingPrice,
 * which stores it and signals success. Later the inherited bidding flow calls biddingECPMWin or
 * biddingECPMLoss. Each one swaps load-mode flags 4 and 8, keeps the other loader, computes a
 * price in cents, and then calls the subclass's reportWin or reportLoss. The price fields and the
 * cent values are the state shared between the subclass and these callbacks.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class AbstractS2sBiddingLoader extends AdLoader{
    protected Double ecpmPrice;     //ecpm价格
    protected String sourceTag;
    protected String priceTag;
    protected String priceInfo;

    @Deprecated
    protected boolean biddingWin; //竞价是否胜出
    protected AdLoader winnerLoader; //自身竞价胜出时传入的广告loader
    protected AdLoader lowerLoader; //自身竞价失败时传入的广告loader

    // 参与竞价胜出时的ecpm(分)
    protected int winEcpmCents;
    // 参与竞价失败时的ecpm(分)
    protected int ecpmCents;

    public AbstractS2sBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdRequest) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdRequest);
    }

    /**
     * 竞价失败回调
     *
     * @param adLoader 竞价最终胜出的其他AdLoader
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);

        // The parent's loss handling runs first in every case; the S2S-specific steps below apply
        // only in bidding mode.
        if (!isBiddingMode()) {
            return;
        }

        // S2S竞价的情况下，对方胜出，自身竞价失败
        biddingWin = false;
        // Adds flag 8 and removes flag 4, the reverse of biddingECPMWin.
        addLoadMode(8);
        removeLoadMode(4);

        this.lowerLoader = adLoader;
        // A null adLoader throws a NullPointerException here, because lowerLoader is read straight
        // away.
        ecpmCents = toCents(lowerLoader.getEcpmByProperty());

        String lowerEcpmTxt = StringDecoder.decode("") + lowerLoader.getEcpmByProperty()
                + StringDecoder.decode("") + ecpmCents
                + StringDecoder.decode("");

        String failMsg =  StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + ecpmCents + StringDecoder.decode("");
        // ecpmCents is already set, so reportLoss can read the loss price.
        reportLoss();

        String msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmCents;
        // The loss is also recorded through the load-failure statistic.
        loadFailStat(StringDecoder.decode(""));
    }

    /**
     * 竞价胜出回调
     *
     * @param adLoader 竞价中传入的AdLoader对象
     */
    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);

        if (!isBiddingMode()) {
            return;
        }


        // S2S竞价的情况下，自身竞价胜出
        this.biddingWin = true;
        addLoadMode(4);
        removeLoadMode(8);

        this.winnerLoader = adLoader;
        // winnerLoader must be assigned before this call, because computeWinEcpmCents reads it.
        winEcpmCents = computeWinEcpmCents();

        String failMsg =   StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + winEcpmCents + StringDecoder.decode("");
        // winEcpmCents is set before reportWin so the subclass can report it.
        reportWin();
        String msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winEcpmCents;
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return true;
    }

    /**
     * 是否支持价格计算
     */
    @Override
    public boolean isSupportCalculateECPM(){
        return true;
    }

    protected void startBiddingTimer() {
        String msg = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("");
        // The timer is started before the bid request, so the measured time includes the request.
        startCountTime();
        requestBid();
    }

    /**
     * 保存竞价返回的价格信息并通知获取价格成功
     */
    protected void applyBiddingPrice(String sourceTag, Double ecpmPrice, String priceTag, String priceInfo) {
        this.sourceTag = sourceTag;
        this.ecpmPrice = ecpmPrice;
        this.priceTag = priceTag;
        this.priceInfo = priceInfo;

        // All fields and the source's current price are stored before biddingS2SGetPriceSuccess is
        // signalled. The load timeout is reset in between.
        setCurADSourceEcpmPrice(ecpmPrice);

        resetLoadAdTimeOutHandler();

        biddingS2SGetPriceSuccess();
    }

    /**
     * 竞价：请求价格
     */
    protected abstract void requestBid();

    /**
     * 竞价：自身竞价胜出时回调。
     */
    protected abstract void reportWin();

    /**
     * 竞价：自身竞价【失败】时回调。
     */
    protected abstract void reportLoss();

    /**
     * 将广告价格加上配置偏移后取整，转为分为单位
     */
    protected int toCents(double ecpm){
        // The loss offset is added first and the fraction is dropped before scaling, so the result
        // is always a multiple of 100. Example: 12.345 plus an offset of 0.5 gives 12.845, which
        // truncates to 12 and becomes 1200. RoundingMode.DOWN truncates toward zero, so -0.7
        // becomes 0.
        BigDecimal b1 = AdConfig.getInstance().getLossEcpmOffset();
        BigDecimal b2 = BigDecimal.valueOf(ecpm);

        BigDecimal b3 = b2.add(b1);
        int ecpmCents = b3.setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();
        return ecpmCents;
    }

    protected int computeWinEcpmCents(){
        BigDecimal b2 = AdConfig.getInstance().getWinEcpmOffset();
        // Math.random() lies in [0,1), so this gives a whole number from 1 to 5, used below as
        // 0.01 to 0.05 off the own price.
        double curMinus = Math.floor(Math.random() * 5 + 1);

        double winLoaderEcpm = 0;
        // Without a winner loader, the own eCPM stands in as the base for the offset.
        if (winnerLoader != null) {
            winLoaderEcpm = winnerLoader.getEcpmByProperty();
        } else {
            winLoaderEcpm = getEcpmByProperty();
        }

        double add = winLoaderEcpm + b2.doubleValue();
        double minus = getEcpmByProperty() - curMinus * 0.01;

        // The win price is the lower of "winner plus win offset" and "own price minus a random 1–5
        // hundredths". Example: own price 10.00, winner 8.00 and offset 0.5 give min(9.97 or
        // lower, 8.5) = 8.5, which is 850 cents. intValue drops any fraction of a cent.
        double winPrice = Math.min(minus, add);
        int ecpmCents = BigDecimal.valueOf(winPrice).multiply(BigDecimal.valueOf(100)).intValue();
        return ecpmCents;
    }
}
