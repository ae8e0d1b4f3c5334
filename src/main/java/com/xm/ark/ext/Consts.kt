package com.xm.ark.ext

import com.obraren.step_obraren.StringDecoder

internal object Consts {

    @JvmField
    val TAG = StringDecoder.decode("")

    //测试地址
    @JvmField
    val URL_TEST = StringDecoder.decode("")

    //正式地址
    @JvmField
    val URL_RELEASE = StringDecoder.decode("")

    //数盟默认AppKey
    @JvmField
    val DEFAULT_SHUMENG_APPKEY = StringDecoder.decode("")

    // 蚂蚁阿里SDK key
    @JvmField
    val ALI_SECURITY_APPKEY = StringDecoder.decode("")

    //sp 名称
    @JvmField
    val SP_NAME = StringDecoder.decode("")

    //本地存储  ip 地址
    @JvmField
    val KEY_IP_ADDRESS = StringDecoder.decode("")

    //存储 值变化
    @JvmField
    val KEY_GYROSCOPE_CHANGED = StringDecoder.decode("")

    //存储 双开
    @JvmField
    val KEY_HAS_TWINS_APP = StringDecoder.decode("")

    //存储 数盟采集数据
    @JvmField
    val KEY_SHUMENG_JSON = StringDecoder.decode("")

    //key root
    @JvmField
    val KEY_IS_ROOT = StringDecoder.decode("")

    //key 无障碍服务
    @JvmField
    val KEY_IS_ACCESSIBILITY_ENABLED = StringDecoder.decode("")

    //key 开发者
    @JvmField
    val KEY_IS_USB_DEBUG_SETTING = StringDecoder.decode("")

    //key simCard
    @JvmField
    val KEY_IS_SIM_CARD_READY = StringDecoder.decode("")

    //key Xp
    @JvmField
    val KEY_IS_XPOSED_EXIST = StringDecoder.decode("")

    //key wifi
    @JvmField
    val KEY_IS_WIFI = StringDecoder.decode("")

    //key 模拟器
    @JvmField
    val KEY_IS_PHONE_EMULATOR = StringDecoder.decode("")

    //key vpn
    @JvmField
    val KEY_IS_VPN_CONNECTED = StringDecoder.decode("")

    //key 最后一次查询时间
    @JvmField
    val KEY_LAST_QUERY_TIME = StringDecoder.decode("")

    //key 激励视频数量上限
    @JvmField
    val KEY_REWARD_VIDEO_LIMIT_COUNT = StringDecoder.decode("")

    //key 当天激励视频数量
    @JvmField
    val KEY_CURRENT_REWARD_VIDEO_COUNT = StringDecoder.decode("")

    //key 黑名单用户
    @JvmField
    val KEY_BLACK = StringDecoder.decode("")

    //key 白名单用户
    @JvmField
    val KEY_WHITE = StringDecoder.decode("")

    //key 用户风控参数
    @JvmField
    val KEY_USER_RISK_INFO = StringDecoder.decode("")

    //key 激励视频aid 缓存列表
    @JvmField
    val KEY_REWARD_VIDEO_AD_POSITION_ARRAY = StringDecoder.decode("")

    //key 本地模拟器状态
    @JvmField
    val KEY_LOCAL_EMULATOR_STATUS1 = StringDecoder.decode("")

    //key 本地模拟器状态
    @JvmField
    val KEY_LOCAL_EMULATOR_STATUS2 = StringDecoder.decode("")
}
