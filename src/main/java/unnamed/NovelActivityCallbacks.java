package unnamed;

/**
 * 小说模块注册的页面回调：与百度资讯模块的相同，记下页面的创建与销毁
 */
public class NovelActivityCallbacks extends BaiduActivityCallbacks {
}
