/*
 * Single no-argument notification; nothing about the revocation is passed along.
 */
package unnamed;

/**
 * 隐私政策被撤回时的回调（经 SceneAdParams 交给广告 SDK）
 */
public interface PrivacyPolicyListener {
    void onPrivacyPolicy();
}
