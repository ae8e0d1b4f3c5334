package unnamed;

/**
 * 授权结果回调（AuthLauncher）：成功带结果，失败，取消
 */
public interface AuthCallback<T> {

    void onSuccess(T result);

    void onFailed();

    void onCancel();
}
