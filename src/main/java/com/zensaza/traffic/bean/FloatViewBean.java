package com.zensaza.traffic.bean;

/** What the network-usage float window shows. */
public class FloatViewBean {
}
