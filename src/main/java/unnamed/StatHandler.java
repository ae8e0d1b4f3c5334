package unnamed;

import android.os.Handler;
import android.os.Message;

import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDao;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 统计缓存的工作线程：事件入库，待传数量够了就取一批（至多 200 条）标记为上传中并上传，
 * 上传成功的一批标记为已传并删除；启动时把上次未传完的恢复为待传。
 */
final class StatHandler implements Handler.Callback {
    private static final int MSG_CLEAR = 1;
    private static final int MSG_STAT = 2;
    private static final int MSG_CHECK = 3;
    private static final int MSG_BATCH = 4;

    private final StatDatabase db;
    private final IntCallback callback;
    private final Handler handler;

    StatHandler(StatDatabase db, IntCallback callback) {
        this.db = db;
        this.callback = callback;
        this.handler = SdkUtils.createHandler(StringDecoder.decode(""), this);
    }

    void sendClear() {
        handler.sendEmptyMessage(MSG_CLEAR);
    }

    void sendStat(String eventName, JSONObject info) {
        handler.obtainMessage(MSG_STAT, SdkUtils.createStat(eventName, info)).sendToTarget();
    }

    /** 待传事件达到 threshold 条时上传 */
    void requestCheck(int threshold) {
        handler.obtainMessage(MSG_CHECK, threshold, 0).sendToTarget();
    }

    void requestCheckNow() {
        requestCheck(1);
    }

    /** 一批上传成功：json 为发出的请求数据 */
    void sendBatch(JSONObject json) {
        handler.obtainMessage(MSG_BATCH, json).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        StatDao dao = StatDatabaseHolder.getDao();
        switch (msg.what) {
            case MSG_CLEAR:
                dao.deleteUploaded();
                dao.resetUploadFlags();
                break;
            case MSG_STAT:
                dao.insert((Stat) msg.obj);
                break;
            case MSG_CHECK:
                if (dao.countPending() >= msg.arg1) {
                    upload(dao);
                }
                break;
            case MSG_BATCH:
                List<String> ids = SdkUtils.parseStringArray(NetSeverUtils.parseParamJsonObject((JSONObject) msg.obj));
                if (ids != null) {
                    dao.markUploaded(ids);
                    dao.deleteUploaded();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    private void upload(StatDao dao) {
        List<Stat> stats = dao.getPendingStats();
        if (stats == null || stats.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>(stats.size());
        for (Stat stat : stats) {
            ids.add(stat.sessionId);
        }
        dao.markUploading(ids);
        new StatReportTask(db).reportStats(stats);
        if (dao.countPending() > 0) {
            callback.onResult(2);
        }
    }
}
