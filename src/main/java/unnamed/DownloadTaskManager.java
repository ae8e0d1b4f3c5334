/*
 * Starts FileDownloader tasks keyed by a task id and keeps them in a map, so they can be paused
 * one at a time or all together. Each started id also goes into an ordered set, which a global
 * worker thread writes as a JSON array to a file under the app path while holding a file lock.
 * loadTaskIds reads a saved id file back, but only when a permission check passes. pauseAll
 * discards both the map and the set, and later calls recreate them on demand.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.xm.ark.base.common.IConstants;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 下载任务管理器：对下载任务的暂停，运行，获取，缓存等进行的管理
 */
public class DownloadTaskManager {

    /**存储任务id的文件名*/
    private static final String taskIdsFileName = StringDecoder.decode("");

    /** 文件下载器 */
    private Map<String, BaseDownloadTask> downloaders;

    /** 下载任务id集合 */
    private Set<String> taskIds;

    /**
     * Only the id set is created here. The downloader map stays null until the first valid
     * startDownload, so every method that reads it checks for null first.
     */
    public DownloadTaskManager() {
        taskIds = new LinkedHashSet<>();
    }

    /** 存储当前下载任务id */
    private void saveTaskId(final String taskId) {

        // Needed because pauseAll sets the set to null.
        if (taskIds == null) {
            taskIds = new LinkedHashSet<>();
        }
        // LinkedHashSet keeps the ids in the order they were first started and ignores a repeat,
        // so an id that is started twice is stored once.
        taskIds.add(taskId);
        // The file write runs off the caller's thread. It serializes the set as it stands when the
        // Runnable runs, not as it was when this call was made.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    File taskIdFile = new File(IConstants.Path.APP_PATH, StringDecoder.decode(""));
                    // A RandomAccessFile is used so that its FileChannel can take a lock on the
                    // file before writing.
                    RandomAccessFile raf = new RandomAccessFile(taskIdFile, StringDecoder.decode(""));
                    FileChannel fileChannel = raf.getChannel();
                    while (true) {
                        FileLock fileLock;
                        // tryLock returns at once. If it throws IOException, the loop sleeps 500
                        // ms and tries again, with no limit on the number of attempts.
                        try {
                            fileLock = fileChannel.tryLock();
                        } catch (IOException e) {
                            StringDecoder.decode("");
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            continue;
                        }
                        synchronized (this) {
                            String taskIdStr = new JSONArray(taskIds).toString();
                            // The ids are written as one JSON array from offset 0 of the newly
                            // opened file. For example, ids a and b give ["a","b"] in UTF-8.
                            raf.write(taskIdStr.getBytes(StandardCharsets.UTF_8.name()));
                        }
                        // The lock, the channel and the file are released in that order, and only
                        // after a successful write. Any IOException jumps straight to the outer
                        // catch.
                        fileLock.release();
                        fileChannel.close();
                        raf.close();
                        break;
                    }
                } catch (IOException e) {
                    StringDecoder.decode("");
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /** 暂停所有下载任务 */
    public void pauseAll() {
        // Pauses every tracked task, then drops the map and the id set, so pauseTask finds nothing
        // until new downloads start. The saved id file is left unchanged here.
        if (downloaders != null) {
            for (BaseDownloadTask bdwfi : downloaders.values()) {
                if (bdwfi != null) {
                    bdwfi.pause();
                }
            }
            downloaders.clear();
            downloaders = null;
        }
        if (taskIds != null) {
            taskIds.clear();
            taskIds = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 开始下载任务
     *
     * @param downUrl 下载地址
     * @param path 下载文件路径
     * @param taskId 下载任务id
     * @param downloadListener 文件下载监听
     */
    public void startDownload(String downUrl, String path, String taskId,
                              FileDownloadListener downloadListener) {

        // 添加下载
        if (!TextUtils.isEmpty(downUrl) && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(taskId)) {
            // Each task reports progress up to 100 times and retries on its own up to 5 times. It
            // is tagged with taskId so that listener callbacks can tell tasks apart.
            BaseDownloadTask downloader
                    = FileDownloader.getImpl()
                    .create(downUrl)
                    .setPath(path)
                    .setTag(taskId)
                    .setCallbackProgressTimes(100)
                    .setAutoRetryTimes(5)
                    .setListener(downloadListener);
            if (downloaders == null) {
                downloaders = new Hashtable<>();
            }
            // Starting the same taskId again replaces the map entry. The earlier task is left
            // running, but pauseTask can no longer reach it.
            downloaders.put(taskId, downloader);
            //开始下载
            downloader.start();
            // The id is recorded only after start() has been called. An empty url, path or id
            // starts nothing and saves nothing.
            saveTaskId(taskId);
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /** 读取已保存的下载任务id */
    public Set<String> loadTaskIds(Context context) {
        // A null context returns null, and so does a failed permission check. A missing file or
        // unparsable contents give an empty set instead.
        if (context == null) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            Set<String> taskIds = new LinkedHashSet<>();
            File taskIdFile = new File(IConstants.Path.APP_PATH, taskIdsFileName);
            if (taskIdFile.exists() && taskIdFile.isFile()) {
                String task = FileUtil.readTextFromFile(taskIdFile.getPath());
                try {
                    // The text is trimmed before parsing, so surrounding whitespace or newlines in
                    // the file do not stop the JSONArray from parsing.
                    JSONArray taskJson = new JSONArray(task.trim());

                    // optString turns each element into text, so a numeric entry such as 42 comes
                    // back as "42".
                    for (int i = 0; i < taskJson.length(); i++) {
                        taskIds.add(taskJson.optString(i));
                    }
                } catch (JSONException e) {
                    StringDecoder.decode("");
                }

            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return taskIds;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
    }

    /** 暂停指定下载任务 */
    public void pauseTask(String taskId) {
        // Empty ids, unknown ids, and calls made before any download or after pauseAll are all
        // ignored without any signal.
        if (downloaders == null || TextUtils.isEmpty(taskId)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        BaseDownloadTask bdwfi = downloaders.get(taskId);
        if (bdwfi == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Pausing leaves the task in the map, so the same id can still be found and paused again
        // later.
        bdwfi.pause();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
