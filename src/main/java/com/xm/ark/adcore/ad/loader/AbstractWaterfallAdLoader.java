/*
 * Runs one tier of an ad waterfall. startLoading fires every loader in the chain at once and arms
 * a main-thread wait timeout, and each loader's success or error callback then runs
 * handleLoadResult followed by dispatchResult. Before the timeout, the first dispatchable success
 * is announced through dispatchLoadedLoader; other successes become dispatch targets, and the one
 * with the lowest weight is kept as bestLoader. After the timeout, onWaitTimeout announces an
 * available loader or calls tryNextStage, which starts parentGroup or, at the top level, reports
 * the final loaded or failed result. When observers are registered via addResultObserver, the
 * dispatch methods send them a LoadEvent instead of calling the listener.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Observable;

/**
 * 广告加载组父类
 *
 */
public abstract class AbstractWaterfallAdLoader extends AdLoaderStratifyGroup {
	
	/**
	 * The only task posted here is the wait timeout from startLoading, so
	 * removeCallbacksAndMessages(null) cancels that timeout.
	 */
	protected final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Set once a success has been announced, or after the final result at the top level; it stops
	 * handleLoadResult from announcing a second success.
	 */
	protected boolean notified;
	protected ResultNotifier observable;
	/**
	 * The success with the smallest getWeightL that was not announced when it arrived; used on a
	 * later failure and by refreshLoaderState.
	 */
	private AdLoader bestLoader;
	/**
	 * This group's own state; findLoaderState may return an ancestor's state instead.
	 */
	private final ResultState loaderState = new ResultState();

	public AbstractWaterfallAdLoader(LoaderState params) {
		super(params);
	}

	/** 等待超时 */
	private void onWaitTimeout() {
		// From here on, handleLoadResult sends successes straight to dispatch targets and ignores
		// failures.
		started = true;
		ready = false;
		AdLoader loader = takeLoaderForTarget(targetTypeName);
		if (loader != null) {
			String log = logTag + StringDecoder.decode("") + loader.getPositionId();
			switchToLoader(loader);
			ready = true;
			dispatchLoadedLoader(loader);
			dispatchResult();
		} else {
			// With no loader for the target, only the top-level group reports; tryNextStage then
			// starts parentGroup or finishes loading.
			String log = logTag + StringDecoder.decode("");
			if (parentGroup == null) {
				dispatchResult();
			}
			tryNextStage();
		}
	}

	private void refreshLoaderState() {
		// 在已有加载结果的加载器中找出第一个加载成功的（都失败时取最后一个）
		AdLoader next = firstLoader;
		// The walk stops at the first loader without a result, and succeeded carries over between
		// calls; for example, with A failed, B succeeded and C succeeded, it goes A, then B, and
		// stays on B.
		while (next != null && next.mHasLoadResult) {
			if (loaderState.succeeded != null) {
                if (!loaderState.succeeded.loadSucceed) {
                	loaderState.succeeded = next;
                }
			} else {
				loaderState.succeeded = next;
			}
			next = next.getNextLoader();
		}
		
		// current becomes bestLoader if present, else the loader after succeeded, else
		// parentGroup's first loader; if none of these applies, it keeps its old value.
		if (loaderState.succeeded != null) {
			if (bestLoader != null) {
				loaderState.current = bestLoader;
			} else {
				AdLoader nextLoader = loaderState.succeeded.getNextLoader();
				if (nextLoader != null) {
					loaderState.current = nextLoader;
				} else {
					if (parentGroup != null && parentGroup.firstLoader != null) {
						loaderState.current = parentGroup.firstLoader;
					}
				}
			}
		}
    }

	/**
	 * Runs on the UI thread from dispatchLoadedLoader; it writes the loader's details to the
	 * worker log before the listener callback.
	 */
	private void notifyAdLoaded(AdLoader loader) {
        // 填充扩展信息
        if (worker != null) {
            worker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
            worker.appendLog(StringDecoder.decode("") + positionTag);
            worker.appendLog(StringDecoder.decode("") + loader.getWeightL());
            worker.appendLog(StringDecoder.decode("") + worker.isTransferred());
            worker.appendLog(StringDecoder.decode("") + loader.getPositionId());
        }

        String log = logTag + StringDecoder.decode("");
        if (adListener != null) {
        	adListener.onAdLoaded();
        }
    }

    /**
     * Used by dispatchLoadFinished when a showable loader remains after all stages; it calls the
     * same listener callback without the per-loader log.
     */
    private void notifyAdLoadedFallback() {
		String log = logTag + StringDecoder.decode("");
        if (adListener != null) {
        	adListener.onAdLoaded();
        }
    }

    /**
     * The recursion reaches the topmost waterfall ancestor first; each level returns the state it
     * got from above if that state has a succeeded loader, otherwise its own. The walk stops at
     * the first parent that is not an AbstractWaterfallAdLoader.
     */
    ResultState findLoaderState() {
    	 if (parentGroup != null && parentGroup instanceof AbstractWaterfallAdLoader) {
             AbstractWaterfallAdLoader wfParent = (AbstractWaterfallAdLoader) parentGroup;
             ResultState superState = wfParent.findLoaderState();
             if (superState.succeeded != null) {
            	 return superState;
             }
         }
		return loaderState;
	}

	private void notifyAdFailed() {
		// 填充扩展信息
		if (worker != null) {
			worker.appendLog(StringDecoder.decode(""));
		}

		String log = logTag + StringDecoder.decode("");
		if (adListener != null) {
			adListener.onAdFailed(StringDecoder.decode(""));
		}
	}

	/** 处理加载结果 */
	protected void handleLoadResult(AdLoader loader) {
		// An empty chain returns before any state changes.
		if (isLoaderListEmpty()) {
			String log = logTag + StringDecoder.decode("");
			return;
		}
		// update current loader
		refreshLoaderState();
		
		if (loader.loadSucceed) {
			markSucceed(loader);
			if (started) { // 等待已超时：直接加入分发目标
				String log = logTag + StringDecoder.decode("") + loader.getIndex()
						+ StringDecoder.decode("") + loader.getPositionId()
						+ StringDecoder.decode("")
						+ loader.getPositionId();
				// Marked used before being added as a target for targetTypeName.
				markLoaderUsed(loader);
				dispatchTarget(targetTypeName, loader);
				return;

			}
			// canDispatch decides whether this success may be announced now; if not, it is only
			// added as a target.
			boolean bestFollowMinPrice = canDispatch(loader);
			// 尚未通知且可分发时，通知加载成功
			if (!notified && bestFollowMinPrice) {
				// Clearing the handler cancels the pending wait timeout, so onWaitTimeout cannot
				// run after this announcement.
				handler.removeCallbacksAndMessages(null);
				ready = true;
				String log = logTag + StringDecoder.decode("") + loader.getIndex()
						+ StringDecoder.decode("") + loader.getPositionId()
						+ StringDecoder.decode("")
						+ loader.getPositionId();
				dispatchLoadedLoader(loader);
				notified = true;
			} else { // 加载成功但暂不通知，仅添加分发目标
				// 更新当前最优广告
				if (bestLoader == null || bestLoader.getWeightL() > loader.getWeightL()) {
					bestLoader = loader;
				}

				String log = logTag + StringDecoder.decode("") + loader.getIndex()
						+ StringDecoder.decode("") + loader.getPositionId()
						+ StringDecoder.decode("")
						+ loader.getPositionId();
				markLoaderUsed(loader);
				dispatchTarget(targetTypeName, loader);
			}
		} else {
			// 加载失败：等待已超时则不再处理
			if (started) {
				String log = logTag + StringDecoder.decode("");
				return;
			}
			// On failure, a stored bestLoader that is now dispatchable is switched to and
			// announced instead.
			if (bestLoader != null && !notified && canDispatch(bestLoader)) {
				handler.removeCallbacksAndMessages(null);
				ready = true;
				String log = logTag + StringDecoder.decode("") + bestLoader.getIndex()
						+ StringDecoder.decode("") + bestLoader.getPositionId()
						+ StringDecoder.decode("")
						+ bestLoader.getPositionId();
				switchToLoader(bestLoader);
				dispatchLoadedLoader(bestLoader);
				notified = true;
			} else if (hasFinishedStages() && bestLoader == null) {
				handler.removeCallbacksAndMessages(null);
				ready = false;
				setStageFinished(true);
				if (!started) {
					String log = logTag + StringDecoder.decode("");
					tryNextStage();
				}
			}
		}
	}

	/**
	 * Returns null until ready is true. With a chain, it delegates to
	 * firstLoader.getSucceedLoader(); without one, it takes a non-high-ecpm pool loader, switches
	 * to it, and tries again.
	 */
	public AdLoader findSucceedLoader() {
		if (!ready) {
			return null;
		}
		if (firstLoader != null) {
			return firstLoader.getSucceedLoader();
		}
		AdLoader loader = takeLoaderFromPool(false);
		if (loader != null) {
			String log = logTag + StringDecoder.decode("") + loader.getPositionId();
			switchToLoader(loader);
			return findSucceedLoader();
		}
		return null;
	}
	
	/**
	 * Falls back through the parentGroup chain when this group has nothing to show.
	 */
	@Override
	public AdLoader findLoaderForShow() {
		AdLoader succeedLoader = findSucceedLoader();
		if (succeedLoader != null) {
			return succeedLoader;
		}
		if (parentGroup != null) {
			return parentGroup.findLoaderForShow();
		}
		return null;
	}

	protected ResultState getLoaderState() {
		return findLoaderState();
	}

	@Override
    protected void onLoaderLoaded(AdLoader loader) {
        String log = logTag + StringDecoder.decode("") + loader.getIndex()
				+ StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("");
		handleLoadResult(loader);
		dispatchResult();
    }

    /**
     * Checks run in order: observers first; then finished stages, or pending stages while not
     * ready, where only the top-level group reports; then, after the timeout, a report if a loader
     * can be shown or at the top level; finally a report while stages are still pending.
     */
    protected void dispatchResult() {
		if (hasObservers()) {
			LoadEvent event = new LoadEvent(StringDecoder.decode(""));
			observable.notifyObservers(event);
			return;
		}
		if (hasFinishedStages()) {
			if (parentGroup == null) {
				getStats().reportResult(sequence);
			}
			return;
		}
		if (hasPendingStages() && !ready) {
			if (parentGroup == null) {
				getStats().reportResult(sequence);
			}
			return;
		}
		if (started) { 
			// 等待已超时：有可展示的广告或没有下一组时上报
			if (findLoaderForShow() != null) {
				getStats().reportResult(sequence);
				return;
			} else if (parentGroup == null) {
				getStats().reportResult(sequence);
				return;
			} 
		}
		
		if (hasPendingStages()) {
			getStats().reportResult(sequence);
		}
	}


	/**
	 * The event's owner tells observers which group produced the load; without observers, the
	 * selected loader is updated, the listener is called on the UI thread, and the worker saves to
	 * the pool.
	 */
	protected void dispatchLoadedLoader(final AdLoader loader) {
        if (hasObservers()) {
        	LoadEvent event = new LoadEvent(StringDecoder.decode(""));
        	event.owner = this;
        	observable.notifyObservers(event);
        	return;
        }
        updateSelectedLoader(findLoaderForShow());
        String log = logTag + StringDecoder.decode("");
        ThreadUtils.runInUIThread(() -> {
            notifyAdLoaded(loader);
        });

        if (worker != null) {
        	worker.saveToPool(targetTypeName);
        }
    }

	@Override
    protected void onLoaderError(AdLoader loader) {
        String log = logTag + StringDecoder.decode("") + loader.getIndex()
				+ StringDecoder.decode("") + loader.getPositionId()
                + StringDecoder.decode("");
		handleLoadResult(loader);
		dispatchResult();
	}

    /**
     * ready becomes true if updateSelectedLoader(null) returns true or a loader can be shown; the
     * listener then gets loaded or failed on the UI thread.
     */
    protected void dispatchLoadFinished() {
        if (hasObservers()) {
        	LoadEvent event = new LoadEvent(StringDecoder.decode(""));
        	observable.notifyObservers(event);
        	return;
        }
        if (updateSelectedLoader(null)) {
        	ready = true;
        }
        if (findLoaderForShow() != null) {
        	ready = true;
            String log = logTag + StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> {
                notifyAdLoadedFallback();
            });
        } else {
            String log = logTag + StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> {
                notifyAdFailed();
            });
        }

        if (worker != null) {
        	worker.saveToPool(targetTypeName);
        }
    }

	
    protected boolean hasObservers() {
		return observable != null && observable.countObservers() > 0;
	}

	@Override
	public void startLoading() {
	    if (isLoaderListEmpty()) {
			tryNextStage(); // 加载列表为空，直接进入下一组广告加载.
			return;
        }
		AdLoader loader = firstLoader;
		while (loader != null) {
            String log = logTag + StringDecoder.decode("") + loader.getIndex()
					+ StringDecoder.decode("") + loader.getPositionId()
					+ StringDecoder.decode("") + loader.getSource().getSourceType()
                    + StringDecoder.decode("");
            // Each load is started in turn without waiting for results, and reportStart is called
            // once per loader.
            loader.load();
            getStats().reportStart(sequence);
            loader = loader.getNextLoader();
		}
		// The timeout is armed only after every load has started, and current begins at
		// firstLoader.
		handler.postDelayed(this::onWaitTimeout, delayMillis);
		loaderState.current = firstLoader;
	}

	@Override
	public void cancelLoading() {
	    // The timeout is removed before super runs, so onWaitTimeout cannot fire after
	    // cancellation.
	    handler.removeCallbacksAndMessages(null);
	    super.cancelLoading();
    }

	public void addResultObserver(BiddingStratifyGroup s) {
		if (observable == null) {
			// Created lazily; hasObservers treats a null notifier as having no observers.
			observable = new ResultNotifier();
		}
		observable.addObserver(s);
	}

	protected void tryNextStage() {
		// 1、 有下一组 则开启下一组加载
		// 2、 没有下一组 则 汇总结果
		if (parentGroup != null) {
			String log = logTag + StringDecoder.decode("");
			parentGroup.startLoading();
		} else {
			String log = logTag + StringDecoder.decode("");
			dispatchLoadFinished();
			// Prevents a second success announcement from handleLoadResult after the final result.
			notified = true;
		}
	}

	/**
	 * 每次通知前都标记为已变更
	 */
	public static final class ResultNotifier extends Observable {
		@Override
		public void notifyObservers(Object arg) {
			// java.util.Observable skips notification unless the changed flag is set, so without
			// this call observers would receive nothing.
			setChanged();
			super.notifyObservers(arg);
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
		}
	}

	/**
	 * owner is set only by dispatchLoadedLoader; the other events carry just a message.
	 */
	public static final class LoadEvent {
		public static final String TAG = StringDecoder.decode("");

		public static final String TAG_SUFFIX = StringDecoder.decode("");

		public final String message;
		public AbstractWaterfallAdLoader owner;

		public LoadEvent(String message) {
			this.message = message;
		}
	}

	/**
	 * current is the loader treated as active, and succeeded is the one chosen by
	 * refreshLoaderState.
	 */
	public static final class ResultState {
		
		public AdLoader current;
		
		public AdLoader succeeded;
	}
}
