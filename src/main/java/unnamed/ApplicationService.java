package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 各模块在 Application 生命周期中的入口（经路由取得）
 */
public interface ApplicationService extends IProvider {

    void attachBaseContext(Context baseContext, ActivityFilter activityFilter);

    void onTerminate();

    default void applyBucket(String bucketKey, String bucketValue) {
    }

    default void notifyLaunch() {
    }
}
