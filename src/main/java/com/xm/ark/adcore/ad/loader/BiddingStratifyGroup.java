/*
 * Runs a chain of ad loaders as one bidding round alongside a host waterfall loader, and decides
 * whether this group's best bid or the waterfall's loader is shown. startLoad starts every loader
 * in the chain at once and posts a timeout on the main handler. Each loader result passes through
 * handleLoaderResult, and the timeout, the results and the waterfall events received in update all
 * lead to dispatchLoad on the UI thread. dispatchLoad compares the best price here with the host's
 * state or the parent's current loader, applies the bid floor in high-eCPM mode, reports wins and
 * losses to bidders, then notifies the listener and saves the worker to the pool. The boolean
 * fields shared by these methods carry the round's state: started closes the window for fresh
 * results, groupReady marks that the waterfall has reported, and completed marks a delivered
 * outcome.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Observable;
import java.util.Observer;

/**
 * Subclasses supply only onLoaderSelected; the rest of the round is driven by the flags below and
 * by the Observer callback from the waterfall.
 */
public abstract class BiddingStratifyGroup extends AdLoaderStratifyGroup implements Observer {

    /**
     * Bound to the main looper, so the load timeout and the delayed S2S follow-ups run on the UI
     * thread; removeCallbacksAndMessages(null) on it cancels all of them at once.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set when the load timeout fires; from then on handleLoaderResult drops ordinary results, and
     * dispatchLoad may run even when the group is no longer active.
     */
    protected boolean started;
    /**
     * Set once an outcome has been delivered or handed to a pending S2S bidder; a later
     * dispatchLoad then only forwards the waterfall's loader to its own group as winner.
     */
    protected boolean completed;
    /**
     * Loader the parent waterfall would show, taken from it in onParentChanged; once groupReady is
     * set, the group's best bid must match or beat its price.
     */
    protected AdLoader currentLoader;
    /**
     * Waterfall that last reported through onParentChanged; a null owner counts as the waterfall
     * having nothing to show.
     */
    protected AbstractWaterfallAdLoader parentStratify;
    /**
     * Waterfall started together with this group; before it reports, dispatchLoad reads its
     * ResultState directly.
     */
    protected AbstractWaterfallAdLoader host;
    /**
     * True when there is no host, no reporting owner, or the owner has no loader to show, so the
     * group's best bid has nothing to beat.
     */
    protected boolean noLoaderAvailable;

    /**
     * Set when a delayed or pending S2S timer fires; it lets dispatchLoad pass its activity gate
     * and makes handleLoaderResult drop the late result of the pending bidder.
     */
    protected boolean delayedLoadRequested;

    /**
     * True once the waterfall has reported, or at startLoad when there is no host; before that
     * dispatchLoad compares against the host's live state and notifyNextLoad reports nothing.
     */
    protected boolean groupReady;

    /**
     * S2S bidder that cleared the bid floor but lost to the waterfall's loader while still
     * loading; while set, every incoming result is consumed by the delayed-loader check in
     * handleLoaderResult.
     */
    private AdLoader pendingDelayLoader;

    /**
     * The loader state is handed straight to the base group.
     */
    public BiddingStratifyGroup(LoaderState loaderState) {
        super(loaderState);
    }

    /**
     * Set by startLoading when a pending bidder times out or fails; dispatchLoad then skips
     * findBestLoader and falls back to the waterfall's loader. No code here clears it.
     */
    private boolean skipLoaderSelection;

    /**
     * Logs to the worker and calls onAdFailed; dispatchLoad posts it to the UI thread when neither
     * this group nor the waterfall has a loader to show.
     */
    private void reportFailure() {
        AdWorker worker = this.worker;
        if (worker != null) {
            worker.appendLog(StringDecoder.decode(""));
        }
        String appPosId = sceneAdId + StringDecoder.decode("");
        IAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    // Highest-priced loader that already has a usable result or bid price.
    private AdLoader findBestLoader() {

        AdLoader firstLoader = this.firstLoader;
        AdLoader bestLoader = null;
        if (firstLoader == null) {
            return null;
        }

        // Walks the whole linked chain; a loader counts only if isLoaderSucceed holds and it has a
        // price, and on a tie the earlier loader stays. Example: succeeded prices 2.0, null, 3.5,
        // 3.5 give the third loader.
        for (AdLoader current = firstLoader; current != null; current = current.getNextLoader()) {

            boolean succeed = isLoaderSucceed(current);

            if (!succeed) {
                continue;
            }

            // When nothing is chosen yet and this price is null, the null check below skips the
            // loader, so bestLoader is never dereferenced while null.
            if (bestLoader != null || current.curADSourceEcpmPrice == null) {
                Double price = current.curADSourceEcpmPrice;
                if (price == null || !(price > bestLoader.curADSourceEcpmPrice)) {
                    continue;
                }
            }

            bestLoader = current;
        }

        return bestLoader;
    }

    /**
     * Called when the waterfall announces its result; it marks groupReady and captures the
     * waterfall's show loader, so the next dispatch compares against it. The dispatch is scheduled
     * only while this group is active.
     */
    private void onParentChanged(AbstractWaterfallAdLoader owner) {

        this.parentStratify = owner;
        this.groupReady = true;

        if (parentStratify == null) {
            this.noLoaderAvailable = true;
        } else {
            currentLoader = parentStratify.findLoaderForShow();
            noLoaderAvailable = (currentLoader == null);
        }

        if (isActive()) {
            scheduleDispatch();
        } else {

            String appPosId = sceneAdId + StringDecoder.decode("");
        }
    }

    /**
     * Set when the winning bidder is an S2S one whose ad may not be loaded yet; the tail of
     * dispatchLoad then waits for it, and notifyNextLoad holds back its report.
     */
    private boolean biddingWinnerPending;

    /**
     * Runs on the UI thread through scheduleDispatch and can run several times per round; the
     * flags decide which branch each run takes.
     */
    private void dispatchLoad() {

        // After completion the only job left is to hand the waterfall's loader to its own group as
        // winner, unless this group's show loader is that same loader.
        if (completed) {
            if (currentLoader != null) {
                AdLoader showLoader = findLoaderForShow();
                if (showLoader != null && showLoader == currentLoader) {
                    return;
                }

                if (currentLoader.getParentAdLoaderStratifyGroup() != null) {
                    currentLoader.getParentAdLoaderStratifyGroup().notifyWinner(targetTypeName, currentLoader);
                    if (currentLoader.getTargetWorker() != null) {

                        currentLoader.getTargetWorker().saveToPool(targetTypeName);
                    }
                }
            }
            return;
        }

        // Before the timeout fires and while inactive, a dispatch does nothing; it runs again once
        // the timeout, a delayed timer or a result calls scheduleDispatch.
        if (!started && !delayedLoadRequested && !isActive()) {

            String appPosId = sceneAdId + StringDecoder.decode("");
            return;
        }

        String appPosId = sceneAdId + StringDecoder.decode("");

        boolean winner = false;

        // After a pending bidder timed out or failed, the selection is skipped, so this run takes
        // the no-bid branch and settles on the waterfall's loader.
        AdLoader bestLoader = skipLoaderSelection ? null : findBestLoader();

        if (bestLoader == null) {

            String ecpmLabel = StringDecoder.decode("");
            appPosId = sceneAdId + ecpmLabel;

        } else {

            String ecpmLabel = StringDecoder.decode("");
            appPosId = sceneAdId + ecpmLabel + bestLoader.getPositionId() + StringDecoder.decode("") + bestLoader.getEcpmByProperty();
        }

        AdLoader adLoader = null;

        // Before the parent group reports, compare against what the host waterfall already has.
        if (!groupReady) {
            String appPosId1 = sceneAdId + StringDecoder.decode("");

            // Without a bid or a host there is nothing to compare yet, so the dispatch returns and
            // waits for the waterfall to report.
            if (bestLoader != null && host != null) {

                AbstractWaterfallAdLoader.ResultState state = host.findLoaderState();
                AdLoader succeededLoader = state.succeeded;
                AdLoader current = state.current;

                // The bid wins if its price is at least the host's succeeded price. Otherwise,
                // only if that succeeded loader has not actually loaded, it is compared with the
                // host's current loader, and it wins outright when there is none. Example: a bid
                // of 5.0 against a succeeded 4.0 wins with adLoader set to that loader; 3.0
                // against a loaded 4.0 loses.
                double ecpmByProperty = bestLoader.getEcpm();
                if (succeededLoader != null) {

                    double ecpmByProperty1 = succeededLoader.getEcpm();

                    appPosId1 = sceneAdId + StringDecoder.decode("") + succeededLoader.getPositionId() + StringDecoder.decode("") + ecpmByProperty1;

                    if (!(ecpmByProperty >= ecpmByProperty1)) {

                        if (!succeededLoader.loadSucceed) {

                            if (current == null) {
                                appPosId1 = sceneAdId + StringDecoder.decode("");
                                adLoader = null;
                                winner = true;
                            } else {

                                double ecpmByProperty2 = current.getEcpm();
                                appPosId1 = sceneAdId + StringDecoder.decode("") + current.getPositionId() + StringDecoder.decode("") + ecpmByProperty2;

                                if (ecpmByProperty >= ecpmByProperty2) {
                                    appPosId1 = sceneAdId + StringDecoder.decode("");
                                    adLoader = current;
                                    winner = true;
                                } else {
                                    adLoader = null;
                                    winner = false;
                                }
                            }
                        } else {
                            adLoader = null;
                            winner = false;
                        }
                    } else {

                        appPosId1 = sceneAdId + StringDecoder.decode("");
                        adLoader = succeededLoader;
                        winner = true;
                    }
                } else if (current != null) {

                    // With no succeeded loader, the host's current loader is the benchmark and
                    // also the competing loader later passed to biddingECPMWin.
                    adLoader = current;

                    double ecpmByProperty1 = adLoader.getEcpm();
                    appPosId1 = sceneAdId + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + ecpmByProperty1;

                    if (ecpmByProperty >= ecpmByProperty1) {

                        appPosId1 = sceneAdId + StringDecoder.decode("");
                        winner = true;
                    } else {

                        adLoader = null;
                        winner = false;
                    }
                } else {
                    adLoader = null;
                    winner = false;
                }

            } else {
                adLoader = null;
                winner = false;
            }

            // A losing bid does not end the round; the method returns, and the waterfall's later
            // report reaches dispatchLoad again through onParentChanged.
            if (!winner) {
                return;
            }
        }

        if (bestLoader != null) {

            String appPosId1 = sceneAdId + StringDecoder.decode("");

            // result says whether the bid may go on: always outside high-eCPM mode, and in that
            // mode only when no floor is set or the best price reaches it.
            boolean result = !worker.isHighEcpmMode();
            boolean highEcpmMode = worker.isHighEcpmMode();
            Double bidLimitEcpm = worker.getBidLimitEcpm();
            if (highEcpmMode) {

                if (bidLimitEcpm == null || !(bestLoader.getEcpmByProperty() < bidLimitEcpm)) {
                    String ecpmLabel = StringDecoder.decode("");
                    appPosId1 = sceneAdId + ecpmLabel + worker.getBidLimitEcpm();
                    result = true;

                } else {

                    String ecpmLabel = StringDecoder.decode("");
                    appPosId1 = sceneAdId + ecpmLabel + bestLoader.positionId + StringDecoder.decode("") + worker.getBidLimitEcpm() + StringDecoder.decode("");

                    // Below the bid floor: every bidder in the chain loses.
                    AdLoader current = bestLoader;

                    // The loop starts at bestLoader itself, so the best bidder also gets a loss
                    // notice; S2S bidders always get one, client bidders only if they loaded
                    // successfully.
                    do {

                        if (current.isBiddingMode()) {

                            if (current.isBiddingModeS2s()) {

                                current.biddingECPMLoss(bestLoader);

                            } else if (current.mHasLoadResult && current.loadSucceed) {

                                current.biddingECPMLoss(bestLoader);
                            }
                        }

                        current = current.getNextLoader();
                    } while (current != null);

                    // The round then settles on the waterfall's loader: results are marked ready,
                    // no S2S winner is awaited, and the waterfall's group selects its current
                    // loader.
                    setFinished(false);
                    resultReady = true;
                    biddingWinnerPending = false;

                    if (currentLoader != null) {
                        AdLoaderStratifyGroup parent = currentLoader.getParentAdLoaderStratifyGroup();
                        if (parent != null) {

                            parent.selectLoader(currentLoader, false);
                        }
                        notifyLoaderReady(currentLoader);
                    }
                }

            }

            if (result) {

                // The bid stands on its own when it beat the host's state, or when the waterfall
                // reported nothing to show.
                if (winner || groupReady && noLoaderAvailable) {
                    if (winner) {
                        appPosId1 = sceneAdId + StringDecoder.decode("");
                    }
                    if (groupReady && noLoaderAvailable) {
                        appPosId1 = sceneAdId + StringDecoder.decode("");
                    }

                    // The competitor passed to the winner is the highest-priced other loader in
                    // this chain, replaced by the host's loader when that has a load result and a
                    // higher price.
                    AdLoader higherLoader = findHigherLoader(bestLoader);
                    if (adLoader != null && adLoader.mHasLoadResult) {
                        if (higherLoader != null) {
                            double ecpmByProperty = adLoader.getEcpmByProperty();

                            if (ecpmByProperty > higherLoader.getEcpmByProperty()) {

                                higherLoader = adLoader;
                            }
                        } else {
                            higherLoader = adLoader;
                        }

                    }
                    bestLoader.biddingECPMWin(higherLoader);

                    if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                        biddingWinnerPending = true;
                    }
                    notifyLoaderReady(bestLoader);
                } else {

                    // Otherwise the waterfall reported a loader, so the bid has to match or beat
                    // that loader's price.
                    appPosId1 = sceneAdId + StringDecoder.decode("") + bestLoader.getEcpmByProperty() + StringDecoder.decode("") + currentLoader.getEcpmByProperty();
                    if (bestLoader.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {

                        appPosId1 = sceneAdId + StringDecoder.decode("");
                        // The competitor is the larger of the chain's best rival and the
                        // waterfall's loader. Example: rival at 4.0 and waterfall at 4.5 means
                        // biddingECPMWin receives the 4.5 loader.
                        AdLoader higherLoader = findHigherLoader(bestLoader);

                        if (higherLoader == null) {

                            higherLoader = currentLoader;
                        } else {

                            if (!(higherLoader.getEcpmByProperty() > currentLoader.getEcpmByProperty())) {
                                higherLoader = currentLoader;
                            }
                        }
                        bestLoader.biddingECPMWin(higherLoader);

                        if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                            biddingWinnerPending = true;
                        }
                        notifyLoaderReady(bestLoader);
                    } else {

                        appPosId1 = sceneAdId + StringDecoder.decode("");

                        // The bid lost to the waterfall's loader. If it still clears a set floor
                        // in high-eCPM mode, it is selected and told it won with no competitor, so
                        // it can still be used once it loads.
                        resultReady = true;

                        if (worker.isHighEcpmMode() && worker.getBidLimitEcpm() != null && bestLoader.getEcpm() >= worker.getBidLimitEcpm()) {

                            String ecpmLabel = StringDecoder.decode("");
                            appPosId1 = sceneAdId + ecpmLabel + worker.getBidLimitEcpm();

                            selectLoader(bestLoader, false);
                            bestLoader.biddingECPMWin(null);
                            // An S2S winner that has not loaded gets a timer: completed blocks
                            // re-dispatch, and onDelayedLoader fires after delayMillis unless
                            // handleLoaderResult sees a load first.
                            if (bestLoader.isBiddingModeS2s()) {
                                if (!bestLoader.loadSucceed) {

                                    completed = true;
                                    pendingDelayLoader = bestLoader;
                                    AdLoader adLoaderRef = bestLoader;
                                    mainHandler.postDelayed(() -> BiddingStratifyGroup.this.onDelayedLoader(adLoaderRef), delayMillis);

                                    ((AbstractS2sBiddingLoader) bestLoader).startBiddingTimer();
                                }
                            } else {
                                if (bestLoader.loadSucceed) {

                                    appPosId1 = sceneAdId + StringDecoder.decode("");
                                    notifyWinner(targetTypeName, bestLoader);
                                    onLoaderSucceed(bestLoader);
                                }
                            }
                        }

                        // In every case the waterfall's loader is selected in its own group and
                        // announced as this group's ready loader.
                        if (currentLoader != null) {
                            AdLoaderStratifyGroup parent = currentLoader.getParentAdLoaderStratifyGroup();
                            if (parent != null) {

                                parent.selectLoader(currentLoader, false);
                            }
                        }
                        notifyLoaderReady(currentLoader);
                    }
                }
            }
        } else {

            appPosId = sceneAdId + StringDecoder.decode("");
            // No bid at all, or selection skipped: if the waterfall has nothing either, whatever
            // findLoaderForShow yields is reported, and the round ends here without settleBidding.
            if (noLoaderAvailable) {

                updateCurrentLoader(null);

                AdLoader finalLoader = findLoaderForShow();

                if (finalLoader != null) {
                    appPosId = sceneAdId + StringDecoder.decode("");

                    ThreadUtils.runInUIThread(this::notifyLoaded);
                } else {
                    appPosId = sceneAdId + StringDecoder.decode("") + adProductId;
                    appPosId = sceneAdId + StringDecoder.decode("");

                    ThreadUtils.runInUIThread(this::reportFailure);
                }

                notifyNextLoad();
                completed = true;
                if (worker != null) {

                    worker.saveToPool(targetTypeName);
                }
                return;
            } else {

                // Otherwise the waterfall's loader becomes the result, and the round goes on to
                // settle and report below.
                appPosId = sceneAdId + StringDecoder.decode("") + adProductId;

                resultReady = true;
                if (currentLoader != null) {
                    AdLoaderStratifyGroup parent = currentLoader.getParentAdLoaderStratifyGroup();
                    if (parent != null) {

                        parent.selectLoader(currentLoader, false);
                    }
                }
                notifyLoaderReady(currentLoader);
            }

        }

        // Win and loss notices go out here at most once, and only when getSucceedLoader finds a
        // winner.
        settleBidding();

        AdLoader loaderForShow;
        // An S2S winner that has not loaded yet defers the final report: completed stops further
        // dispatches, and onPendingLoadTimeout gives up on it after delayMillis unless
        // handleLoaderResult sees it load first.
        if (biddingWinnerPending) {
            AdLoader loader = getSucceedLoader();
            if (loader instanceof AbstractS2sBiddingLoader) {

                if (loader.isBiddingMode() && loader.isBiddingModeS2s() && !loader.loadSucceed) {

                    pendingBiddingLoader = loader;
                    completed = true;
                    mainHandler.postDelayed(BiddingStratifyGroup.this::onPendingLoadTimeout, delayMillis);

                    ((AbstractS2sBiddingLoader) pendingBiddingLoader).startBiddingTimer();
                    return;
                }
            }
        }

        loaderForShow = findLoaderForShow();

        if (loaderForShow != null) {
            // Only bidding or multilevel loaders go through the subclass hook onLoaderSelected.
            if (loaderForShow.isBiddingMode() || loaderForShow.isMultilevelMode()) {

                onLoaderSelected(loaderForShow, currentLoader);
            }
        }

        // Stats are reported and the show loader recorded before the listener is notified on the
        // UI thread; then the round is marked completed and the worker pooled.
        notifyNextLoad();
        updateCurrentLoader(loaderForShow);

        appPosId = sceneAdId + StringDecoder.decode("");

        ThreadUtils.runInUIThread(this::reportLoaded);

        completed = true;
        if (worker != null) {

            worker.saveToPool(targetTypeName);
        }
    }

    /**
     * Posted to the UI thread at the end of a normal round; it logs the chosen loader's details to
     * the worker and calls onAdLoaded.
     */
    private void reportLoaded() {

        AdLoader showLoader = findLoaderForShow();
        if (worker != null && showLoader != null) {
            worker.appendLog(StringDecoder.decode("") + showLoader.getSource().getSourceType());
            worker.appendLog(StringDecoder.decode("") + showLoader.getPriorityS());
            worker.appendLog(StringDecoder.decode("") + showLoader.getWeightL());
            worker.appendLog(StringDecoder.decode("") + worker.isTransferred());
            worker.appendLog(StringDecoder.decode("") + showLoader.getPositionId());
        }
        String appPosId = sceneAdId + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Makes settleBidding send win and loss notices only once per group, even across repeated
     * dispatches.
     */
    private boolean biddingDone = false;

    /**
     * Posted when there is no bid but findLoaderForShow still finds a loader; unlike reportLoaded
     * it logs nothing to the worker.
     */
    private void notifyLoaded() {

        String appPosId = sceneAdId + StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    // Reports the bidding outcome once: every other bidder loses to the winner.
    private void settleBidding() {
        if (biddingDone) return;
        String appPosId = sceneAdId + StringDecoder.decode("");
        if (firstLoader == null) return;

        // The winner is the chain's succeeded loader counting S2S prices, which exists only once
        // resultReady is set; before that nothing is settled and biddingDone stays false, so a
        // later call can try again.
        AdLoader winnerLoader = getSucceedLoader();
        if (winnerLoader == null) return;

        // Unlike the bid-floor loop in dispatchLoad, this one skips the winner itself.
        AdLoader current = firstLoader;
        do {
            if (current != winnerLoader && current.isBiddingMode()) {
                if (current.isBiddingModeS2s()) {

                    current.biddingECPMLoss(winnerLoader);

                } else if (current.mHasLoadResult && current.loadSucceed) {

                    current.biddingECPMLoss(winnerLoader);
                }
            }
            current = current.getNextLoader();
        } while (current != null);

        // Clearing the finished flag keeps handleLoaderResult accepting results, which the awaited
        // S2S winner's later load result needs.
        setFinished(false);
        notifyLoaderReady(winnerLoader);

        appPosId = sceneAdId + StringDecoder.decode("");
        biddingDone = true;
    }

    /**
     * Fired by startLoad's timer after delayMillis. started closes the window for ordinary
     * results, and resultReady records whether any loader had a price or a load by then.
     */
    private void onLoadTimeout() {
        started = true;
        String appPosId = sceneAdId + StringDecoder.decode("");
        resultReady = hasSucceedLoader();
        scheduleDispatch();
    }

    /**
     * Runs when the delayed S2S winner has not loaded in time.
     */
    private void onDelayedLoader(AdLoader loader) {
        delayedLoadRequested = true;
        String appPosId = sceneAdId + StringDecoder.decode("");
        startLoading(loader);
    }

    /**
     * Gives up on a pending loader: the base class handles it as timed out, the completed and
     * result flags are reset so dispatchLoad runs again, and skipLoaderSelection makes that run
     * take the waterfall's loader instead of any bid.
     */
    private void startLoading(AdLoader loader) {
        if (loader != null) {
            handleTimedOutLoader(loader);
        }
        completed = false;
        resultReady = false;
        skipLoaderSelection = true;
        scheduleDispatch();
    }

    /**
     * True when any loader counts as succeeded and has a price.
     */
    private boolean hasSucceedLoader() {
        return findBestLoader() != null;
    }

    // Best competing price for the winner: an S2S bid returns at once, otherwise the highest loaded one.
    private AdLoader findHigherLoader(AdLoader bestLoader) {

        AdLoader higherLoader = null;

        // Example: chain A (loaded, 3.0), B (S2S, 4.0), C (loaded, 5.0), with the best bid
        // elsewhere: A is taken first, then B at 4.0 > 3.0 is returned at once, and C is never
        // examined.
        for (AdLoader current = firstLoader; current != null; current = current.getNextLoader()) {

            if (current == bestLoader) continue;

            if (current.isBiddingMode() && current.isBiddingModeS2s()) {

                if (higherLoader == null && current.curADSourceEcpmPrice != null) {

                    higherLoader = current;
                    return higherLoader;
                }

                if (current.curADSourceEcpmPrice != null && current.curADSourceEcpmPrice > higherLoader.curADSourceEcpmPrice) {

                    higherLoader = current;
                    return higherLoader;
                }
            }

            // An S2S bidder that was not returned above still counts here if it has loaded
            // successfully.
            if (current.mHasLoadResult && current.loadSucceed) {

                if (higherLoader == null && current.curADSourceEcpmPrice != null) {

                    higherLoader = current;
                    continue;
                }

                if (current.curADSourceEcpmPrice != null && current.curADSourceEcpmPrice > higherLoader.curADSourceEcpmPrice) {

                    higherLoader = current;
                }
            }
        }

        return higherLoader;
    }

    /**
     * True only when every loader has finished and failed with no fetched S2S price; any
     * unfinished loader, successful load or fetched S2S price returns false. An empty chain
     * returns true.
     */
    private boolean allLoadersFailed() {

        for (AdLoader current = firstLoader; current != null; current = current.getNextLoader()) {

            if (current.isBiddingMode() && current.isBiddingModeS2s()) {

                if (current.isBiddingStatusS2sGetPriceSuccess()) {
                    return false;
                }
            }

            if (!current.mHasLoadResult) {

                return false;
            }

            if (current.loadSucceed) {

                return false;
            }
        }

        return true;
    }

    /**
     * S2S winner awaited after settlement; its result is checked first in handleLoaderResult.
     */
    private AdLoader pendingBiddingLoader;

    /**
     * Posted by dispatchLoad when the awaited S2S winner has not loaded after delayMillis; it
     * hands that loader to startLoading as timed out.
     */
    private void onPendingLoadTimeout() {
        delayedLoadRequested = true;
        String appPosId = sceneAdId + StringDecoder.decode("");
        startLoading(pendingBiddingLoader);
    }

    /**
     * Posted when the awaited S2S winner finally loads; it logs details only when both a worker
     * and a show loader exist, then calls onAdLoaded.
     */
    private void notifyLoadedWithStats() {

        AdLoader showLoader = worker != null ? findLoaderForShow() : null;

        if (worker != null && showLoader != null) {
            worker.appendLog(StringDecoder.decode("") + showLoader.getSource().getSourceType());
            worker.appendLog(StringDecoder.decode("") + showLoader.getPriorityS());
            worker.appendLog(StringDecoder.decode("") + showLoader.getWeightL());
            worker.appendLog(StringDecoder.decode("") + worker.isTransferred());
            worker.appendLog(StringDecoder.decode("") + showLoader.getPositionId());
        }
        if (listener != null) {
            String appPosId = sceneAdId + StringDecoder.decode("");
            listener.onAdLoaded();
        }
    }

    /**
     * An S2S bidder counts once its price has arrived and no load or failure callback has fired;
     * any other loader counts only after a successful load.
     */
    protected boolean isLoaderSucceed(AdLoader adLoader) {

        boolean succeed = false;
        if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s()
                && adLoader.isBiddingStatusS2sGetPriceSuccess() && !adLoader.hasCallBackADLoadORADFailed) {
            succeed = true;
        } else if (adLoader.mHasLoadResult && adLoader.loadSucceed) {
            succeed = true;
        }
        return succeed;
    }

    /**
     * Stats are reported only once the waterfall has reported, the parent waterfall (if any) is
     * active, and this group is active.
     */
    protected void notifyNextLoad() {
        if (parentStratify != null) {
            if (!groupReady) {

                return;
            }
            if (!parentStratify.isActive()) {

                return;
            }
        } else {
            if (!groupReady) {

                return;
            }
        }

        // While an S2S winner is awaited, the report goes out early only after completion with a
        // show loader; otherwise it waits unless selection was skipped.
        if (biddingWinnerPending) {
            if (completed && findLoaderForShow() != null) {
                getStats().reportResult(sequence);
                return;
            }
            if (!skipLoaderSelection) {
                return;
            }
        }

        if (!isActive()) {

            return;
        }

        getStats().reportResult(sequence);
    }

    /**
     * Returns null until resultReady; the chain picks the winner with S2S prices considered.
     */
    public AdLoader getSucceedLoader() {

        if (resultReady && firstLoader != null) {
            return firstLoader.getSucceedLoaderConsiderS2S();
        }

        return null;
    }

    protected void processLoader(AdLoader adLoader) {

        // The loader's parent is marked as processed before its result is handled.
        adLoader.markParentHasProcess();
        handleLoaderResult(adLoader);
    }

    @Override
    public AdLoader findLoaderForShow() {

        // Only after results are ready; with a chain, the chain's successful loader is returned
        // directly.
        if (resultReady) {

            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            }

            // With no chain, a pending bidding winner is announced ready and the lookup repeats.
            AdLoader winner = pendingBiddingOrNull(false);

            if (winner != null) {

                String appPosId = sceneAdId + StringDecoder.decode("") + winner.getPositionId();
                notifyLoaderReady(winner);
                return findLoaderForShow();
            }
        }

        return null;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onLoaderFailed(AdLoader adLoader) {

        String.format(StringDecoder.decode(""), sceneAdId, adLoader.getIndex(), adLoader.curADSourceEcpmPrice, adLoader.getPositionId(), adLoader.getSource().getSourceType());
        // Failed and loaded callbacks take the same path: the result is handled, then stats are
        // reported if the checks in notifyNextLoad allow.
        handleLoaderResult(adLoader);
        notifyNextLoad();
    }

    public AbstractWaterfallAdLoader getHost() {
        return host;
    }

    /**
     * Without a host, startLoad treats the waterfall as having nothing to show and marks
     * groupReady at once.
     */
    public void setHost(AbstractWaterfallAdLoader host) {
        this.host = host;
    }

    @Override
    protected void onLoaderLoaded(AdLoader adLoader) {

        String appPosId = sceneAdId + StringDecoder.decode("") + adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("");
        handleLoaderResult(adLoader);
        notifyNextLoad();
    }

    /**
     * Subclass hook called with the newly chosen loader and the previous currentLoader.
     */
    protected abstract void onLoaderSelected(AdLoader adLoader, AdLoader oldLoader);

    /**
     * The order of checks matters: a finished group ignores everything, the awaited S2S winner is
     * handled first, then a delayed loader, then results after the timeout are dropped, and only
     * then does the normal bidding window apply.
     */
    protected void handleLoaderResult(AdLoader adLoader) {

        if (isFinished()) {
            return;
        }

        if (pendingBiddingLoader != null && adLoader == pendingBiddingLoader) {

            // The pending timeout already fired, so this late result is dropped.
            if (delayedLoadRequested) {

                String appPosId = sceneAdId + StringDecoder.decode("");
                return;
            }

            if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s()) {

                // Cancels every timer on mainHandler, including the pending timeout.
                mainHandler.removeCallbacksAndMessages(null);

                if (adLoader.loadSucceed) {

                    onLoaderSucceed(adLoader);
                    onLoaderSelected(adLoader, currentLoader);
                    updateCurrentLoader(findLoaderForShow());

                    String appPosId = sceneAdId + StringDecoder.decode("");

                    ThreadUtils.runInUIThread(this::notifyLoadedWithStats);

                    completed = true;
                    if (worker != null) {

                        worker.saveToPool(targetTypeName);
                    }

                    return;
                }

                String appPosId = sceneAdId + StringDecoder.decode("") + pendingBiddingLoader.getPositionId();
                appPosId = sceneAdId + StringDecoder.decode("") + pendingBiddingLoader.getPositionId();
                // A failed load gives up on the bidder just as the timeout would, and execution
                // then continues into the checks below.
                startLoading(pendingBiddingLoader);
            }
        }

        if (pendingDelayLoader != null) {

            // Any successful load while a delayed bidder is pending cancels its timer and names
            // this loader the winner; a failure just waits for the timer. In both cases the result
            // goes no further.
            if (adLoader.loadSucceed) {

                mainHandler.removeCallbacksAndMessages(null);
                notifyWinner(targetTypeName, adLoader);
                pendingDelayLoader = null;
                String appPosId = sceneAdId + StringDecoder.decode("");
            } else {

                String appPosId = sceneAdId + StringDecoder.decode("");
            }
            return;
        }

        // After the load timeout, ordinary results are ignored; dispatchLoad has already taken
        // over.
        if (started) {

            String appPosId = sceneAdId + StringDecoder.decode("");
            return;
        }

        if (isLoaderSucceed(adLoader)) {

            // Only an actual load triggers onLoaderSucceed; an S2S price alone does not.
            if (adLoader.loadSucceed) {

                onLoaderSucceed(adLoader);
            }

            AdLoader bestLoader = findBestLoader();
            if (bestLoader != null) {
                String ecpmLabel = StringDecoder.decode("");
                String appPosId = sceneAdId + ecpmLabel;

                selectLoader(bestLoader, false);
                notifyLoaderReady(bestLoader);
            }

            // While the group is active, a success cancels the load timeout and dispatches at once
            // instead of waiting for it.
            if (isActive()) {
                mainHandler.removeCallbacksAndMessages(null);

                if (bestLoader != null) {
                    resultReady = true;
                    String appPosId = sceneAdId + bestLoader.getPositionId() + StringDecoder.decode("") + bestLoader.getSource().getSourceType();
                }
                scheduleDispatch();
            } else {

                String appPosId = sceneAdId + StringDecoder.decode("");
            }
            return;
        }

        // A result that did not succeed still dispatches early if another loader already
        // succeeded.
        if (isActive() && hasSucceedLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            resultReady = true;
            scheduleDispatch();
            return;
        }

        // When every loader failed, the timeout is cancelled and the group is marked finished
        // before a final dispatch with resultReady cleared.
        if (allLoadersFailed()) {
            mainHandler.removeCallbacksAndMessages(null);
            String appPosId = sceneAdId + StringDecoder.decode("");
            setFinished(true);
            resumeLoading();
        }
    }

    /**
     * Clearing resultReady makes getSucceedLoader and findLoaderForShow return null, so the
     * dispatch settles without any bid.
     */
    protected void resumeLoading() {
        resultReady = false;
        scheduleDispatch();
    }

    @Override
    public void startLoad() {

        // The host waterfall starts first, so it can report to this group through update while the
        // bidders load.
        if (host != null) {
            host.startLoad();
        } else {
            noLoaderAvailable = true;
            groupReady = true;
        }

        // A group already finished skips loading and goes straight to dispatch.
        if (isFinished()) {
            resumeLoading();
            return;
        }

        // Each loader in the chain is started, with one reportStart per loader.
        AdLoader current = firstLoader;
        while (true) {
            if (current == null) break;
            String appPosId = sceneAdId + StringDecoder.decode("") + current.getIndex() + StringDecoder.decode("") + current.getPositionId() + StringDecoder.decode("") + current.getSource().getSourceType() + StringDecoder.decode("");

            current.load();
            getStats().reportStart(sequence);
            current = current.getNextLoader();

        }

        // The timeout that ends the bidding window if no result triggers an earlier dispatch.
        mainHandler.postDelayed(() -> BiddingStratifyGroup.this.onLoadTimeout(), delayMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (host != null) {
            host.onDestroy();
        }
        // Removing every callback keeps the load timeout and any delayed S2S timer from firing
        // after destroy.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hands dispatchLoad to ThreadUtils.runInUIThread, so it runs on the UI thread.
     */
    public void scheduleDispatch() {
        ThreadUtils.runInUIThread(BiddingStratifyGroup.this::dispatchLoad, false);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Observer callback from the waterfall: one event message re-dispatches and reports stats,
        // the other passes the event's owner to onParentChanged; any other argument is ignored.
        if (arg instanceof AbstractWaterfallAdLoader.LoadEvent) {

            AbstractWaterfallAdLoader.LoadEvent event = (AbstractWaterfallAdLoader.LoadEvent) arg;
            String msg = event.message;

            if (StringDecoder.decode("").equals(msg)) {

                scheduleDispatch();
                notifyNextLoad();
            } else if (StringDecoder.decode("").equals(msg)) {

                onParentChanged(event.owner);
            }
        }
    }
}
