/*
 * Has two abstract methods, so it cannot be the target of a lambda; callers pass anonymous
 * objects, as FiveServiceImpl does.
 */
package com.obraren.tool.network.response;

/**
 * 网络请求回调：成功时给出解析后的数据，失败时给出错误码和提示
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
