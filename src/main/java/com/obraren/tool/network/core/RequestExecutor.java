package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;

import unnamed.HttpResult;
import unnamed.RequestHandle;

public interface RequestExecutor extends RequestHandle {
    /**
     * 执行网络请求
     *
     * @param requestData 网络请求数据
     * @param iResponse   网络请求回调句柄
     * @param <T>         泛型
     */
    <T> RequestHandle execute(HttpResult requestData, IResponse<T> iResponse);
}
