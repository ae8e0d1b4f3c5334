package unnamed;

/**
 * 随应用前后台切换的任务
 */
public interface AdTask {
    void onAppStateChanged(boolean foreground);
}
