/*
 * The two outcomes of one login attempt; only the error carries a message.
 */
package unnamed;

/**
 * 登录页回调：LoginPresenter 登录成功或失败
 */
public interface LoginView {
    void onLoginSuccess();

    void onLoginError(String msg);
}
