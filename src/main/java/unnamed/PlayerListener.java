package unnamed;

/**
 * 释义：视频播放器的监听器
 **/
public interface PlayerListener extends PlayerBase, RefreshStateListener {

    /**
     * 静音监听
     *
     * @param videoPlayer 回调的播放器
     * @param open        是否是打开
     */
    void onMuteChanged(VideoPlayer videoPlayer, boolean open);

    /**
     * 是否为全屏模式
     *
     * @param audioPlayer 回调的播放器
     * @param isFull      是否是全屏
     */
    void onFullscreenChanged(AudioPlayer audioPlayer, boolean isFull);

    /**
     * 获取奖励的回调
     *
     * @param videoPlayer 回调的播放器
     * @param finish      是否完播
     * @param second      获取奖励的总时间
     * @param currentTime 当前播放的时间
     * @param totalTime   总时间
     */
    void onRewardProgress(VideoPlayer videoPlayer, boolean finish, float progress, int second, int currentTime, int totalTime);

    /**
     * 音频倒计时的回调
     */
    void onAudioProgress(AudioPlayer audioPlayer, boolean finish, float progress, int second, int currentTime, int totalTime);

    /**
     * 视频播放失败
     */
    void onPlayerError(VideoPlayer videoPlayer, int code, int extra);

    /**
     * 播放器开始播放回调
     */
    void onPlayerStarted(AudioPlayer audioPlayer, int time, int total);

    /**
     * 播放器暂停播放回调
     */
    void onPlayerPaused(AudioPlayer audioPlayer, int time, int total);

    /**
     * 播放器拖动进度回调
     */
    void onPlayerSeeked(VideoPlayer videoPlayer, int start, int last);
}
