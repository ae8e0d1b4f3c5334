/*
 * Wires SpeedInitViewModel's LiveData to the binding in initView. It starts the test, and the ads
 * when AdSwitch allows, in loadData, and stops the test on back press and when the view goes away.
 * The gauge is filled to its maximum either by the finish LiveData or by the finish callback, and
 * both routes end the same way. loadData uses the view model that initView assigns, so it relies
 * on initView having run first.
 */
package com.xm.wifi.speedtest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.base.utils.ext.AdSwitch;
import com.xm.wifi.databinding.FragmentSpeedTestBinding;
import com.xm.wifi.fragment.BaseBindingFragment;
import com.xm.wifi.speedtest.speedinit.SpeedInitViewModel;

/**
 * The speed-test page: runs SpeedInitViewModel's test when first shown and shows its gauge, speed,
 * download and upload rates and the result; with ads switched on it loads the view model's ads too.
 */
@Route(path = "/wifi/SpeedTestFragment")
public class SpeedTestFragment extends BaseBindingFragment<FragmentSpeedTestBinding> {

    /**
     * Static, so one value is shared by every instance; onBackPressed resets it to false.
     */
    public static boolean skipBackPress = false;

    private SpeedInitViewModel viewModel;

    @Override
    protected FragmentSpeedTestBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return FragmentSpeedTestBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initView() {
        viewModel = getViewModel(this, SpeedInitViewModel.class);
        // The progress is scaled by 100 and truncated by the cast: 0.426 becomes 42.
        viewModel.getProgressValue().observe(this, progress -> binding.pbSpeedGauge.setProgress((int) (progress * 100)));
        viewModel.getSpeedValueText().observe(this, binding.tvSpeedValue::setText);
        viewModel.getDownloadTotalText().observe(this, binding.tvDownloadTotal::setText);
        viewModel.getUploadTotalText().observe(this, binding.tvUploadTotal::setText);
        viewModel.getNoDataState().observe(this, noData -> binding.ivNoData.setVisibility(noData ? View.VISIBLE : View.GONE));
        // The download speed view stays hidden until the first value arrives and stays visible
        // from then on.
        viewModel.getDownloadSpeed().observe(this, speed -> {
            binding.tvDownloadSpeed.setText(speed);
            binding.tvDownloadSpeed.setVisibility(View.VISIBLE);
        });
        // The posted value is ignored; any value fills the gauge.
        viewModel.getFinishState().observe(this, running -> showFinished());
        viewModel.setFinishCallback(this::showFinished);
    }

    private void showFinished() {
        binding.pbSpeedGauge.setProgress(binding.pbSpeedGauge.getMax());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void loadData() {
        viewModel.startSpeedTest();
        // AdSwitch is read on each call, while the test always starts.
        if (AdSwitch.isEnabled()) {
            viewModel.startAds(binding.adContainer);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public boolean onBackPressed() {
        skipBackPress = false;
        // Stops the test before the base class handles back.
        viewModel.stopSpeedTest();
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Stops the test before the base teardown, so the test does not keep running after the
        // page's views are gone.
        viewModel.stopSpeedTest();
        super.onDestroyView();
    }
}
