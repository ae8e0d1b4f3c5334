/*
 * Runs a network speed test and shows the results on a dashboard, in live text fields, on a chart
 * and as a quality verdict. The start button toggles running: starting clears the display and
 * calls startSpeedTest. That method stops any earlier SpeedTester and builds a new one. Its
 * listener clears the sample lists on start, appends one download and one upload value per
 * progress callback, and on completion draws the chart and rates the connection. A separate result
 * listener stores a bandwidth figure in currentSpeed, which showResult maps to a video quality
 * text. The network type, 5G over mobile or Wi-Fi, picks which download thresholds apply.
 */
package com.zensaza.traffic.fragment;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.ChannelReader;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.activity.NearbySpeedActivity;
import com.zensaza.traffic.databinding.FragmentTestFlowSpeedBinding;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitRateFormatter;

@Route(path = "/traffic/TestFlowSpeedFragment")
public class TestFlowSpeedFragment extends BaseFragment {
    /**
     * Stored download speed fields
     */
    private ArrayList<Float> downloadSpeeds = new ArrayList<>();
    /**
     * Stored upload speed field
     */
    private ArrayList<Float> uploadSpeeds = new ArrayList<>();
    /**
     * Speed tester.
     */
    private SpeedTester speedTester;
    /**
     * Indicates whether the test is in running state.
     */
    boolean running = false;
    private Handler handler;
    protected FragmentTestFlowSpeedBinding binding;

    /**
     * Defaults to 200 and is replaced by onSpeedResult: 460 when no bitrate arrives, otherwise the
     * integer part of the parsed value. showResult buckets it at 60, 100, 200 and 300.
     */
    private int currentSpeed = 200;
    /*
     * 恢复默认 ，测速
     * */

    private void resetResultText() {
        binding.startTestButton.setText(StringDecoder.decode(""));
    }

    @SensorsDataInstrumented
    private void onCoverageClick(View view) {
        CoverageMapActivity.launch(requireContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** 计算几次测速的 平均值
     */
    private static float average(List<Float> values) {
        // Only called from showResult after both lists are checked non-empty; a size of 0 would
        // divide to NaN. The sum is kept in a double, for example [10, 20, 30] gives 60 / 3 = 20.
        int size     = values.size();
        double total = 0;
        for (Float d : values) {
            total += d;
        }
        return (float) (total / size);
    }

    private void updateSpeedDisplay(Long rxBps, Long txBps) {
        // The update is skipped only when both rates are -1. A -1 in just one of them still
        // updates both fields, and the download value fills both the download and current-speed
        // texts.
        if (rxBps != -1L || txBps != -1L) {
            String[] d = BitRateFormatter.formatBytes(rxBps);
            binding.downloadSpeedText.setText(d[0] + StringDecoder.decode(""));
            binding.currentSpeedText.setText(d[0] + StringDecoder.decode(""));
            /**
             * 跳针位置
             * */
            double mbS = rxBps * 8L / 1024.0 / 128.0;
            binding.speedDashboard.setCurScale((float) mbS / 2.0F);

            String[] s = BitRateFormatter.formatBytes(txBps);
            binding.uploadSpeedText.setText(s[0] + StringDecoder.decode(""));
        }
    }

    private void clearSpeedDisplay() {
        binding.startTestButton.setText(StringDecoder.decode(""));
        binding.currentSpeedText.setText(StringDecoder.decode(""));
        binding.downloadSpeedText.setText(StringDecoder.decode(""));
        binding.uploadSpeedText.setText(StringDecoder.decode(""));
        binding.bandwidthText.setText(StringDecoder.decode(""));
    }

    /**
     * A null bitrate shows a toast and falls back to 460. Otherwise the value is formatted with 0
     * passed as the decimals argument and truncated into currentSpeed, so "85.7" gives 85. A
     * non-numeric string makes parseDouble throw NumberFormatException.
     */
    private void onSpeedResult(String bitrate) {
        if (bitrate == null) {
            //网速未检查出具体网速
            Toast.makeText(getContext(), StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show();
            binding.bandwidthText.setText(StringDecoder.decode(""));
            currentSpeed = 460;
        } else {
            String ctBroadbandvalue = BitRateFormatter.formatDecimal(Double.parseDouble(bitrate), 0);
            binding.bandwidthText.setText(ctBroadbandvalue + StringDecoder.decode(""));
            currentSpeed = (int) Double.parseDouble(bitrate);
        }
    }

    /**
     * Would be executed if the test is over.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showResult() {
        // Reached from onComplete once the run ends.
        binding.startTestButton.setText(StringDecoder.decode(""));

        binding.speedChart.setData(downloadSpeeds, uploadSpeeds);

        // The network label is written only for 5G or Wi-Fi; on any other network it keeps its
        // previous text.
        if (is5gNetwork()) {
            binding.networkTypeText.setText(StringDecoder.decode(""));
        } else if (isWifiConnected()) {
            binding.networkTypeText.setText(StringDecoder.decode(""));
        }

        // The verdict is written only when both sample lists hold data; otherwise resultText is
        // left unchanged.
        if (downloadSpeeds.size() != 0 && uploadSpeeds.size() != 0) {
            String qulity = StringDecoder.decode("");
            StringDecoder.decode("");
            float kb = TestFlowSpeedFragment.average(downloadSpeeds);
            // The 5G and Wi-Fi branches cannot both match, because is5gNetwork needs an active
            // mobile network and isWifiConnected needs an active Wi-Fi one. On any other network,
            // qulity keeps its initial text. The 5G bands split at 30, 20 and 5, and the Wi-Fi
            // bands at 200, 99 and 20. An average of 25 lands in the second 5G band or the third
            // Wi-Fi band.
            if (is5gNetwork()) {
                if (kb >= 30) {
                    qulity = StringDecoder.decode("");
                } else if (kb >= 20 && kb < 30) {
                    qulity = StringDecoder.decode("");
                } else if (kb >= 5 && kb < 20) {
                    qulity = StringDecoder.decode("");
                } else if (kb < 5) {
                    qulity = StringDecoder.decode("");
                }
            }

            if (isWifiConnected()) {
                if (kb >= 200) {
                    qulity = StringDecoder.decode("");
                } else if (kb >= 99 && kb < 200) {
                    qulity = StringDecoder.decode("");
                } else if (kb >= 20 && kb < 99) {
                    qulity = StringDecoder.decode("");
                } else if (kb < 20) {
                    qulity = StringDecoder.decode("");
                }
            }

            String vidioQuality = "";
            // For example, currentSpeed 85 falls in the second band, and the 460 fallback falls in
            // the last.
            if (currentSpeed < 60) {
                vidioQuality = StringDecoder.decode("");
            } else if (currentSpeed >= 60 && currentSpeed < 100) {
                vidioQuality = StringDecoder.decode("");
            } else if (currentSpeed >= 100 && currentSpeed < 200) {
                vidioQuality = StringDecoder.decode("");
            } else if (currentSpeed >= 200 && currentSpeed < 300) {
                vidioQuality = StringDecoder.decode("");
            } else {
                vidioQuality = StringDecoder.decode("");
            }

            binding.resultText.setText(StringDecoder.decode("") + qulity + StringDecoder.decode("")
                    + vidioQuality);
        }
    }

    /**
     * True only when the active network is of mobile type and TelephonyManager reports NR; no
     * network or Wi-Fi gives false.
     */
    public boolean is5gNetwork() {
        boolean flag;

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(StringDecoder.decode(""));

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(StringDecoder.decode(""));
            if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_NR) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            //无网络或者WiFi网络
            flag = false;
        }

        return flag;

    }

    @SuppressLint("WrongConstant")
    protected void initView() {
        // Hides the coverage-map button for one distribution channel reported by ChannelReader.
        if (binding.coverageMapButton != null && ChannelReader.getChannel(getContext()).equals(StringDecoder.decode(""))) {
            binding.coverageMapButton.setVisibility(View.GONE);
        }
        binding.nearbySpeedButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NearbySpeedActivity.launch(requireContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.coverageMapButton.setOnClickListener(view -> onCoverageClick(view));

        binding.speedDashboard.reset();

        binding.startTestButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                // A tap while running stops the current tester and resets the label and dashboard;
                // the collected samples are kept until the next run starts.
                if (running) {
                    running = false;
                    if (speedTester != null) {
                        speedTester.stop();
                    }
                    resetResultText();
                    binding.speedDashboard.reset();

                } else {
                    // Running is set before the test starts, so the next tap takes the stop
                    // branch.
                    running = true;
                    clearSpeedDisplay();
                    binding.speedDashboard.reset();
                    startSpeedTest();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is assigned here, before onViewCreated calls initView, which dereferences
        // it.
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isWifiConnected() {
        // Requires an active network that is both connected and of Wi-Fi type.
        ConnectivityManager manger = (ConnectivityManager) getActivity().getSystemService(StringDecoder.decode(""));

        NetworkInfo activeNetwork = manger.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected()
                && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /*
     * 开始测速
     * */
    public void startSpeedTest() {
        // Pending handler work is cleared and the previous tester is stopped, so only one run
        // feeds the sample lists and the display.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (speedTester != null) {
            speedTester.stop();
        }

        speedTester = new SpeedTester
                .Builder()
                .setOnResultListener(bitrate -> {
                    //测试完成
                    onSpeedResult(bitrate);
                })
                .setSpeedListener(new SpeedTester.SpeedListener() {
                    @Override
                    public void onStart() {
                        // Clearing at start means the average and the chart cover only this run's
                        // samples.
                        downloadSpeeds.clear();
                        uploadSpeeds.clear();
                    }

                    @Override
                    public void onProgress(long rxBps, long txBps) {
                        updateSpeedDisplay(rxBps, txBps);

                        // Each sample uses the dashboard's scaling; for example, rxBps 131,072
                        // gives 131,072 * 8 / 1024 / 128 = 8.0.
                        downloadSpeeds.add(rxBps * 8.0f / 1024.0f / 128.0f);
                        uploadSpeeds.add(txBps * 8.0f / 1024.0f / 128.0f);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onComplete(long rxBps, long txBps) {
                        updateSpeedDisplay(rxBps, txBps);
                        // Running is cleared before the result is drawn, so the next tap starts a
                        // new test rather than stopping this one.
                        running = false;
                        showResult();
                        binding.speedDashboard.pauseAnimation();
                    }
                })
                .setSampleInterval(100)
                .setTestDuration(2000)
                .build();

        speedTester.start();

    }
    @Override
    public void initData() {

    }
    /**
     * The binding is inflated without a parent, and onCreateView returns its root to the fragment
     * framework.
     */
    protected FragmentTestFlowSpeedBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentTestFlowSpeedBinding.inflate(inflater);
    }
}
