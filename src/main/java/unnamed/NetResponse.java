/*
 * Immutable holder of one parsed payload, which may be null.
 */
package unnamed;

/**
 * 接口返回的数据，按调用方给的类型解析好
 */
public class NetResponse<T> {
    private final T data;

    public NetResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
