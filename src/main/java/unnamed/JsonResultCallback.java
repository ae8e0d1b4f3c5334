/*
 * Single conversion hook; each implementation decides how to treat a null payload.
 */
package unnamed;

/**
 * 把请求返回的数据 J 转为结果 T
 */
public interface JsonResultCallback<T, J> {

    T onResponse(J json);
}
