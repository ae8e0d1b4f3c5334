/*
 * Result callback for fetching user info: a bean on success, a message on failure.
 */
package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

public interface UserInfoCallback {

    void onSuccess(UserInfoBean b);

    void onFail(String msg);
}
