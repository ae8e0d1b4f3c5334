package com.quavafen.stepaward.business.event;

/**
 * 网页指令发出的事件（EventBus），无参数
 */
public class SyncEvent {
}
