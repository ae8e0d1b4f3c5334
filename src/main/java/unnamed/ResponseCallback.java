package unnamed;

public interface ResponseCallback<T> {

    /**
     * 请求成功回调
     */
    void onSuccess(T response);

    /**
     * 请求失败回调
     *
     * @param message 失败信息
     */
    void onFail(String message);
}
