package com.xm.ark.support.functions.coin.bean;

/**
 * 用户金币信息（由 fastjson 从服务端数据填充）
 */
public class UserCoinInfo {
}
