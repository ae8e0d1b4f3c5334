/*
 * Holds the per-load state of an ad request: the worker, sequence, position, listener, context,
 * worker params, target type, priority and scene ad id. Lombok's @Data generates the accessors,
 * equals, hashCode and toString for these fields.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import lombok.Data;

/**
 * 广告加载的各种状态属性对象
 */
@Data
public class LoaderState {
    private AdWorker worker;

    private int sequence;

    private String positionId;

    @Nullable
    private IAdListener2 adListener;

    private Context context;

    private AdWorkerParams workerParams;

    private String targetTypeName;

    private int priority;

    private String sceneAdId;

}
