/*
 * Lists the installed non-system packages so the user can pick one and give it a traffic value.
 * setupRecyclerView starts a background thread that wraps each PackageInfo in a bean and fills
 * packageBeans, then posts message 1 to handler, which passes the list to the adapter on the main
 * thread. Tapping a row opens AppTrafficSetDialog, whose confirm callback, saveTrafficResult,
 * returns the bean with result code 2. It also merges the bean by uid into the Hawk list that
 * ApplicationControlActivity reads. onDestroy interrupts the loader.
 */
package com.zensaza.traffic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.IntentLauncher;
import com.zensaza.traffic.adapter.ApplicationPackageAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;
import com.zensaza.traffic.databinding.ActivityApplicationPackListBinding;
import com.zensaza.traffic.dialog.AppTrafficSetDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description  应用对应安装包列表 添加页面
 */
public class ApplicationPackageListActivity extends AbstractActivity<ActivityApplicationPackListBinding> {
    /**
     * Created on the first tap and reused for later taps.
     */
    private AppTrafficSetDialog trafficDialog;
    /**
     * Started at most once per activity instance and cleared by onDestroy.
     */
    private Thread loadThread;
    private Context context;

    /**
     * Filled on the loader thread and handed to the adapter only after that thread posts message
     * 1.
     */
    private List<ApplicationPackAgeBean> packageBeans = new ArrayList<ApplicationPackAgeBean>();

    @Override
    protected void initView() {
        context = this;
        binding.backButton.setOnClickListener(v -> onBackClick(v));
        binding.titleView.setText(StringDecoder.decode(""));
        setupRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ActivityApplicationPackListBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityApplicationPackListBinding.inflate(inflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ApplicationPackageAdapter adapter;

    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new ApplicationPackageAdapter();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        if (loadThread == null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each non-system package becomes a bean; only its PackageInfo is set here.
                    List<PackageInfo> appLixt = new ArrayList<>(IntentLauncher.getNonSystemPackages(context));
                    for (int i = 0; i < appLixt.size(); i++) {
                        ApplicationPackAgeBean bean = new ApplicationPackAgeBean();
                        bean.setPackageInfo(appLixt.get(i));
                        packageBeans.add(bean);
                    }
                    // The adapter is not touched from this thread; the message makes handler
                    // update it on the main thread.
                    handler.sendEmptyMessage(1);
                    // onDestroy may already have cleared the field
                    Thread thread = loadThread;
                    if (thread != null) {
                        thread.interrupt();
                    }
                }
            });
            loadThread.start();
        }
        adapter.setOnItemClickListener((adapter, view, position) -> showTrafficDialog(adapter, view, position));
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    adapter.setNewData(packageBeans);
                    break;
                default:
                    break;
            }
        }
    };

    private void showTrafficDialog(BaseQuickAdapter adapter, View v, int position) {
        if (trafficDialog == null) {
            trafficDialog = new AppTrafficSetDialog();
        }
        // The listener is set again on each tap, on the same reused dialog.
        trafficDialog.setConfirmListener((traffic, bean) -> saveTrafficResult(traffic, bean));
        trafficDialog.show(getSupportFragmentManager(), " ");
        // The bean is taken from the adapter's current data, so position indexes the list that
        // handler passed in.
        trafficDialog.setAppPackageBean(this.adapter.getData().get(position));
    }

    /**
     * 存储应用包信息，按uid更新或加入已保存的列表
     */
    private void saveTrafficResult(String traffic, ApplicationPackAgeBean bean) {
        Intent intent = new Intent();
        // Float.valueOf throws NumberFormatException on a non-numeric string before the result is
        // set or anything is saved.
        bean.setTraffic(Float.valueOf(traffic));
        intent.putExtra(StringDecoder.decode(""), bean);
        setResult(2, intent);
        if (Hawk.contains(StringDecoder.decode(""))) {
            List<ApplicationPackAgeBean> beans = Hawk.get(StringDecoder.decode(""));
            boolean have = false;
            for (int i = 0; i < beans.size(); i++) {
                // Entries match on the ApplicationInfo uid, and the loop does not stop at a match,
                // so every saved entry with that uid gets the new info and traffic.
                if (beans.get(i).getApplicationInfo().uid == bean.getApplicationInfo().uid) {
                    beans.get(i).setApplicationInfo(bean.getApplicationInfo());
                    beans.get(i).setTraffic(bean.getTraffic());
                    have = true;
                }
            }
            if (!have) {
                // A package not saved before goes to the front, so the newest choice is listed
                // first.
                beans.add(0, bean);
            }
            Hawk.put(StringDecoder.decode(""), beans);
        } else {
            // The first save creates the stored list with this bean alone.
            List<ApplicationPackAgeBean> beans = new ArrayList<>();
            beans.add(bean);
            Hawk.put(StringDecoder.decode(""), beans);
        }
        // One confirmed choice ends this screen.
        trafficDialog.dismiss();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field as well as interrupting lets the loader's own null check see that the
        // screen is gone.
        if (loadThread != null) {
            loadThread.interrupt();
            loadThread = null;
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
