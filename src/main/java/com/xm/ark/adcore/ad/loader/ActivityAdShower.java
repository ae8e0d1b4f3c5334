/*
 * Handles showing for an activity-based bidding group. showAd and tryShowAd get a loader from
 * findLoaderForShow; if it is a cached or pool loader flagged for transfer show, they take a
 * replacement from the pool, mark the original used, switch to the replacement and repeat.
 * onLoaderSelected gives the previously selected loader back as a dispatch target. showAd renders
 * through toEntity(...).show, or reports an error code when nothing can be shown.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

public class ActivityAdShower extends BiddingStratifyGroup {

	public ActivityAdShower(LoaderState state) {
		super(state);
		logTag = StringDecoder.decode("") + tagSuffix + StringDecoder.decode("") +state.getPositionId() + StringDecoder.decode("") + positionTag + StringDecoder.decode("");
	}

	@Override
	protected void onLoaderSelected(AdLoader selectedLoader, AdLoader prevSelectedLoader) {
		// The previous loader is marked used in its own parent group, which may not be this one,
		// and is then added as a target for targetTypeName.
		if (prevSelectedLoader != null) {

			if (prevSelectedLoader.getParentAdLoaderStratifyGroup() != null) {
				prevSelectedLoader.getParentAdLoaderStratifyGroup().markLoaderUsed(prevSelectedLoader);
			}
			dispatchTarget(targetTypeName, prevSelectedLoader);
		}
		if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
			System.out.println("i am a java");
		}
	}

	@Override
	public void showAd(Activity activity, int showerIndex) {
		String log = logTag + StringDecoder.decode("");
		AdLoader loader = findLoaderForShow();
		if (loader != null) {
			String showAdLog = logTag + StringDecoder.decode("");
			// Transfer applies only to loaders that are cache, VADPosIdRequest or high-ecpm pool
			// cache and also have transfer show set.
			boolean isHasTransferShow = (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache())
					&& loader.isHasTransferShow();
			if (isHasTransferShow) {
				String transferLog = logTag + StringDecoder.decode("") + loader.getPositionId();

				// 预加载转换广告展示位
				AdLoader transferLoader = takeLoaderFromPool(loader.isHighEcpmPoolCache());
				if (transferLoader != null) {
					String loaderTakeFromHPPL = logTag + StringDecoder.decode("") + transferLoader.getPositionId();

					markLoaderUsed(loader);

					switchToLoader(transferLoader);
					// The recursion ends when the found loader needs no transfer or the pool
					// returns nothing.
					showAd(activity, showerIndex);
				} else { // 缓存中无可用的广告素材，不继续轮询展示
					String log3 = logTag + StringDecoder.decode("");

					loader.showFailStat(StringDecoder.decode(""));
					// With an empty pool, the show failure is recorded on the loader and code 503
					// is reported without showing anything.
					reportShowError(new ErrorInfo(503, StringDecoder.decode("")));
				}
				if (Build.BRAND.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
					System.out.println("code to eat roast chicken");
				}
				return;
			}
			loader.toEntity(context, worker, workerParams, sceneAdId, adListener).show(activity, showerIndex);
		} else { // 当前无可用的广告展示位
			String log2 = logTag + StringDecoder.decode("");

			ready = false; // 标记广告不可用.
			// Code -500 marks the case with no loader at all, unlike the 503 empty-pool case.
			reportShowError(new ErrorInfo(-500, StringDecoder.decode("")));
		}
		if (67108864 > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	/**
	 * Mirrors showAd without showing. If a transfer is needed but the pool has no replacement, it
	 * still returns true for the original loader.
	 */
	@Override
	public boolean tryShowAd() {
		AdLoader loader = findLoaderForShow();
		if (loader == null) {
			if (Build.BRAND.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
				System.out.println("code to eat roast chicken");
			}
			return false;
		}

		boolean isHasTransferShow = (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache())
				&& loader.isHasTransferShow();
		if (isHasTransferShow) {
			AdLoader transferLoader = null;
			transferLoader = takeLoaderFromPool(loader.isHighEcpmPoolCache());
			if (transferLoader != null) {
				String loaderTakeFromHPPL = logTag + StringDecoder.decode("") + transferLoader.getPositionId();

				// 预加载转换广告展示位
				markLoaderUsed(loader);

				switchToLoader(transferLoader);
				boolean tryShowAd = tryShowAd();
				if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
					System.out.println("i am a java");
				}
				return tryShowAd;
			}
		}

		if (Build.BRAND.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
			System.out.println("code to eat roast chicken");
		}
		return true;
	}


}
