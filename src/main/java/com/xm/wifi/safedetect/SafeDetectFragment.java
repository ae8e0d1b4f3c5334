/*
 * Drives the scan screen. initView records a page key and an analytics event, binds the view
 * model, fills the list from the provider, starts loading ads and spins two rings. The adapter
 * then calls back through OnDetectListener: onItemDetect for each item, which updates the label
 * and may auto-scroll, and onDetectFinish, which slides in the result panel and shows the
 * preloaded ad 800 ms later. Closing that ad, or its failure, leads to the result ad in the view
 * model. That ad's outcome posts true to the result state, which this fragment observes to swap
 * the pending layout for the finished one.
 */
package com.xm.wifi.safedetect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.databinding.FragmentSafeDetectBinding;
import com.xm.wifi.fragment.BaseBindingFragment;
import com.xm.wifi.safedetect.data.DetectListAdapter;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AnalyticsUtils;
import unnamed.HandlerPoster;

@Route(path = "/wifi/SafetyDetectFragment")
public class SafeDetectFragment extends BaseBindingFragment<FragmentSafeDetectBinding>
        implements DetectListAdapter.OnDetectListener {

    private SafeDetectViewModel viewModel;
    private DetectListAdapter adapter;
    /**
     * Static, so all instances share it: setting it true skips the back-press analytics event
     * once, and onBackPressed then clears it.
     */
    public static boolean skipBackPress = false;

    /**
     * Only true switches layouts; false leaves the pending layout showing, and nothing here
     * switches back.
     */
    private void toggleResultVisibility(Boolean visible) {
        if (visible) {
            binding.pendingLayout.setVisibility(View.GONE);
            binding.finishedLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showInterstitialAd() {
        viewModel.showPreloadedAd();
    }

    /**
     * The decoration adds 4 dp above and below each row, so neighbouring rows end up 8 dp apart;
     * the items come fresh from the provider on each call.
     */
    private void setupRecyclerView() {
        adapter = new DetectListAdapter(false, this);
        binding.rvDetectList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDetectList.setAdapter(adapter);
        binding.rvDetectList.setNestedScrollingEnabled(false);
        binding.rvDetectList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = SizeUtils.dp2px(4f);
                outRect.bottom = SizeUtils.dp2px(4f);
            }
        });
        adapter.setItems(viewModel.getItemProvider().createDetectItems());
    }

    /**
     * Each animator runs 1000 ms with 9 repeats, which is 10 turns in about 10 s; the inner ring
     * goes from 0 to -360, so the two rings turn opposite ways.
     */
    private void startRotationAnimation() {
        ObjectAnimator rotationA = ObjectAnimator.ofFloat(binding.ivRotateOuter, StringDecoder.decode(""), 0.0F, 360.0F);
        final ObjectAnimator rotationB = ObjectAnimator.ofFloat(binding.ivRotateInner, StringDecoder.decode(""), 0.0F, 360.0F * -1.0F);
        rotationA.setDuration(1000);
        rotationB.setDuration(1000);
        rotationA.setRepeatCount(9);
        rotationB.setRepeatCount(9);
        rotationA.setInterpolator(new LinearInterpolator());
        rotationB.setInterpolator(new LinearInterpolator());
        rotationA.setRepeatMode(ObjectAnimator.RESTART);
        rotationB.setRepeatMode(ObjectAnimator.RESTART);
        // Only rotationA has a listener; both share duration and repeat count, so its end is used
        // to stop both animators and hide rotateLayout.
        rotationA.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.ivRotateOuter.clearAnimation();
                rotationA.cancel();
                rotationA.removeAllListeners();
                rotationB.cancel();
                rotationB.removeAllListeners();
                binding.ivRotateInner.clearAnimation();
                binding.rotateLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        rotationA.start();
        rotationB.start();
    }

    @Override
    protected void initView() {
        ARouterShellActivity.pageKey = StringDecoder.decode("");
        AnalyticsUtils.trackSingle(StringDecoder.decode(""));
        // viewModel must be set before setupRecyclerView and loadAds, which both read it.
        viewModel = getViewModel(this, SafeDetectViewModel.class);
        viewModel.getResultState().observe(this, visible -> toggleResultVisibility(visible));
        setupRecyclerView();
        // Ad loading starts here, before the list reports completion, so the preload worker exists
        // by the time onDetectFinish asks to show it.
        viewModel.loadAds(binding.adContainer);
        startRotationAnimation();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onItemDetect(int position, String detectMinItem) {
        // The layout manager is read at call time; if the list has none, the callback neither
        // scrolls nor updates the label.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvDetectList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // The helper keeps only the first non -1 last-fully-visible position it receives. Example:
        // with 6 items and rows 0 to 3 fully visible the target is 3; when position 4 is detected
        // it smooth-scrolls to 6 - 1 = 5, the last row. If no row is fully visible, -1 leaves the
        // target unset and nothing scrolls.
        AutoScrollHelper.getInstance().setTargetPosition(layoutManager.findLastCompletelyVisibleItemPosition()).scrollIfNeeded(position, binding.rvDetectList, adapter.getItems().size());
        binding.tvDetectItem.setText(detectMinItem);
    }

    @Override
    protected FragmentSafeDetectBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentSafeDetectBinding.inflate(inflater);
    }

    @Override
    public boolean onBackPressed() {
        // Logs the back event under the current page key unless a skip was requested; in that case
        // the flag is reset so only one press goes unlogged.
        if (!skipBackPress) {
            AnalyticsUtils.trackKeyValue(ARouterShellActivity.pageKey, StringDecoder.decode(""));
        } else {
            skipBackPress = false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDetectFinish() {
        ARouterShellActivity.pageKey = StringDecoder.decode("");
        AnalyticsUtils.trackSingle(StringDecoder.decode(""));

        // The y offset moves from one full height of resultLayout to 0, so the panel slides up
        // into place over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);

        binding.resultLayout.setVisibility(View.VISIBLE);
        binding.detectLayout.setVisibility(View.GONE);
        // When the ad switch is off, optionalLayout is hidden on the result panel.
        if (!com.quavafen.stepaward.base.utils.ext.AdSwitch.isEnabled()) {
            binding.optionalLayout.setVisibility(View.GONE);
        }
        binding.resultLayout.startAnimation(animation);
        // The 800 ms delay is longer than the 500 ms slide, so the ad is shown after the panel has
        // settled.
        HandlerPoster.postMainDelayed(this::showInterstitialAd, 800L);
    }
}
