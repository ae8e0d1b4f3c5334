/*
 * Single callback taking progress as an int; its range is not fixed here.
 */
package unnamed;

/**
 * 计时进度回调
 */
public interface ProgressListener {
    void onProgress(int progress);
}
