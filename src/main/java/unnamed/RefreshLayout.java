package unnamed;

/**
 * 下拉刷新的布局，刷新回调拿到它
 */
public interface RefreshLayout {
}
