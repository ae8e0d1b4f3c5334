/*
 * Three static request helpers. Each builds a service from DeviceInfoBuilder.buildApiUrl and
 * executes it with the caller's IResponse, which receives the typed result: the tab list, the
 * reward count or the guide reward.
 */
package com.quavafen.stepaward.module.main.model;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.network.NetworkService;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

/**
 * 首页接口：tab 列表、奖励数、新手引导奖励
 */
public class MainTabModel {

    public static void requestTabs(IResponse<List<MainTabBean>> listener) {
        // Nothing is returned; the result arrives only through the listener.
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))).execute(listener);
    }

    public static void requestRewardCount(IResponse<Integer> listener) {
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))).execute(listener);
    }

    public static void requestGuideReward(IResponse<GuideRewardInfo> listener) {
        NetworkService.getService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode(""))).execute(listener);
    }
}
