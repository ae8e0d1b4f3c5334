package com.quavafen.stepaward.base.activity;

/**
 * Activity的tag标记
 */
public interface BaseActivityTag {
}
