/*
 * Only data is mapped here. With T resolved at runtime, a parser can fill it with an object of
 * that type.
 */
package com.obraren.tool.network.core;

/**
 * 服务端返回体，fastjson 按 IResponse 的类型参数解析 data
 */
public class ResponseBean<T> {
    public T data;
}
