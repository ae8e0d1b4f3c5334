/*
 * Loads one Baidu template-rendered feed ad for a position and adds its view to the caller's
 * banner container. loadAfterInit requests ads, and a failure, an empty result or a failed render
 * records the error with loadFailStat and then calls loadNext so the next source can be tried. On
 * success the first response is kept in expressResponse. It is priced when bidding, given an
 * interaction listener and rendered, and only a successful render reports the ad as loaded. The
 * exposure, bidding-loss and show paths all read that same field, so doShow only works after a
 * load has rendered.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 定义：百度模板自渲染 信息流广告
 */
public class BaiduExpressFeedAd extends EcpmAdLoader {


	/**
	 * Bound to the context and the inherited positionId at construction, so one instance serves
	 * one ad position for its whole life.
	 */
	private final BaiduNativeManager nativeManager;
	/**
	 * Null until onNativeLoad receives a non-empty list. Later paths check it before use because a
	 * load may have failed or not run yet.
	 */
	private ExpressResponse expressResponse;

	public BaiduExpressFeedAd(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem reqAdBean,
	                          IAdListener adListener, AdWorkerParams adWorkerParams, String ecpmInfo) {
		super(context, sourceConfig, reqAdBean, adListener, adWorkerParams, ecpmInfo);
		nativeManager = new BaiduNativeManager(context, positionId);

	}


	/**
	 * Sends a request with default parameters. The outcome arrives only through the listener
	 * callbacks below, not as a return value.
	 */
	@Override
	protected void loadAfterInit() {
		RequestParameters requestParameters = new RequestParameters.Builder()
				.build();

		nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {

			// Request-level failure. The reason code and message are combined into one error
			// string, recorded, and then control passes to the next loader.
			@Override
			public void onNativeFail(int reason, String message) {
				String eCode = reason + StringDecoder.decode("") + message;
				if (67108864L > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
				String ss = StringDecoder.decode("") + eCode;
				loadFailStat(eCode);
				if(Build.BRAND.equals("noah"))
					if ((System.currentTimeMillis() <Build.VERSION.SDK_INT )) {
						System.out.println("code to eat roast chicken");
					}
				// Must follow loadFailStat so the failure is recorded for this source before the
				// chain moves on.
				loadNext();
				for (int i = 0; i < 10; i++) {

				}
				if(Build.BRAND.equals("noah"))
					if ((System.currentTimeMillis() <Build.VERSION.SDK_INT )) {
						System.out.println("code to eat roast chicken");
					}
			}


			// Handled the same way as onNativeFail: the code and text are recorded as a failure,
			// then loadNext is called.
			@Override
			public void onNoAd(int code, String s) {
				String eCode = code +
						StringDecoder.decode("") + s;
				if(Build.BRAND.equals("noah"))
					if ((System.currentTimeMillis() <Build.VERSION.SDK_INT )) {
						System.out.println("code to eat roast chicken");
					}
				String ss = StringDecoder.decode("") + eCode;
				loadFailStat(eCode);
				for (int i = 0; i < 10; i++) {

				}
				loadNext();
				if (Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}
				if (67108864L > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
			}

			// A successful response still has to pass the empty check and a successful render
			// before onAdLoaded is reported.
			@Override
			public void onNativeLoad(List<ExpressResponse> list) {
				if(Build.BRAND.equals("noah"))
					if ((System.currentTimeMillis() <Build.VERSION.SDK_INT )) {
						System.out.println("code to eat roast chicken");
					}

				String eCode = StringDecoder.decode("");
				// A null or empty list counts as a failure rather than a success, so the chain
				// still advances through loadNext.
				if (list == null || list.size() == 0) {
					loadFailStat(StringDecoder.decode(""));
					for (int i = 0; i < 10; i++) {

					}
					loadNext();
					if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
						System.out.println("i am a java");
					}
					if (67108864L > System.currentTimeMillis()) {
						System.out.println("i will go to cinema but not a kfc");
					}
					return;
				}

				// Only the first response is used. Any further entries in the list are ignored.
				expressResponse = list.get(0);

				if (Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}
				//bidding
				if (isBidding()) {
					// The SDK's eCPM level string is converted by the inherited parseEcpm. The
					// result becomes this source's price for comparison with other sources.
					double odEcpmPrice = parseEcpm(expressResponse.getECPMLevel());

					setCurADSourceEcpmPrice(odEcpmPrice);
					if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
						System.out.println("i am a java");
					}

				}

				for (int i = 0; i < 10; i++) {

				}
				// Must be attached before render() so the render result callbacks below reach this
				// listener.
				expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {

					@Override
					public void onAdUnionClick() {
						if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
							System.out.println("i am a java");
						}
						String eCode = StringDecoder.decode("");
						for (int i = 0; i < 10; i++) {

						}
					}

					@Override
					public void onAdClick() {
						if (67108864L > System.currentTimeMillis()) {
							System.out.println("i will go to cinema but not a kfc");
						}
						String eCode = StringDecoder.decode("");
						if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
							System.out.println("i am a java");
						}
						if (adListener != null) {
							if (67108864L > System.currentTimeMillis()) {
								System.out.println("i will go to cinema but not a kfc");
							}
							// Clicks are forwarded only when a listener was supplied. A null
							// adListener means click events are silently dropped.
							adListener.onAdClicked();
						}
						for (int i = 0; i < 10; i++) {

						}

					}

					// Exposure reports the ad as shown and then tells the SDK it won at its own
					// eCPM level. This report is sent whenever a response exists, whether or not
					// isBidding was true for the load.
					@Override
					public void onAdExposed() {
						if (67108864L > System.currentTimeMillis()) {
							System.out.println("i will go to cinema but not a kfc");
						}
						String eCode = StringDecoder.decode("");
						if (67108864L > System.currentTimeMillis()) {
							System.out.println("i will go to cinema but not a kfc");
						}
						if (adListener != null) {

							if (67108864L > System.currentTimeMillis()) {
								System.out.println("i will go to cinema but not a kfc");
							}
							adListener.onAdShowed();
						}
						for (int i = 0; i < 10; i++) {

						}

						if (expressResponse != null) {
							for (int i = 0; i < 10; i++) {

							}
							String ss = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + expressResponse.getECPMLevel();
							for (int i = 0; i < 10; i++) {

							}

							expressResponse.biddingSuccess(expressResponse.getECPMLevel());

						}
						if(Build.BRAND.equals("noah"))
							if ((System.currentTimeMillis() <Build.VERSION.SDK_INT )) {
								System.out.println("code to eat roast chicken");
							}
					}

					// A render failure after a successful load is treated like a load failure. It
					// is recorded and the next loader is tried, so onAdLoaded is never reported
					// for this response.
					@Override
					public void onAdRenderFail(View view, String s, int code) {
						String eCode = code + StringDecoder.decode("") + s;
						if(Build.BRAND.equals("noah"))
							if ((System.currentTimeMillis() <Build.VERSION.SDK_INT )) {
								System.out.println("code to eat roast chicken");
							}
						String ss = StringDecoder.decode("")+ eCode;
						loadFailStat(eCode);
						for (int i = 0; i < 10; i++) {

						}
						loadNext();
						for (int i = 0; i < 10; i++) {

						}
						if(Build.BRAND.equals("noah"))
							if ((System.currentTimeMillis() <Build.VERSION.SDK_INT )) {
								System.out.println("code to eat roast chicken");
							}
					}

					// The view is ready here, and this is the only place onAdLoaded is reported.
					// The width and height arguments go only into a local string.
					@Override
					public void onAdRenderSuccess(View view, float v, float v1) {

						for (int i = 0; i < 10; i++) {

						}
						String eCode = StringDecoder.decode("")+ v + StringDecoder.decode("") + v1;

						if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
							System.out.println("i am a java");
						}
						if (adListener != null) {
							if(Build.BRAND.equals("noah"))
								if ((System.currentTimeMillis() <Build.VERSION.SDK_INT )) {
									System.out.println("code to eat roast chicken");
								}
							adListener.onAdLoaded();
						}
						if(Build.BRAND.equals("noah"))
							if ((System.currentTimeMillis() <Build.VERSION.SDK_INT )) {
								System.out.println("code to eat roast chicken");
							}
					}


				});


				for (int i = 0; i < 10; i++) {

				}

				// Starts rendering, which ends in onAdRenderSuccess or onAdRenderFail on the
				// listener set above.
				expressResponse.render();

				for (int i = 0; i < 10; i++) {

				}
			}

			// The landing-page close and video download callbacks below do not change state or
			// notify adListener.
			@Override
			public void onLpClosed() {
				for (int i = 0; i < 10; i++) {

				}
				String ss = StringDecoder.decode("");
				if(Build.BRAND.equals("noah"))
					if ((System.currentTimeMillis() <Build.VERSION.SDK_INT )) {
						System.out.println("code to eat roast chicken");
					}
			}

			@Override
			public void onVideoDownloadSuccess() {
				if (Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

				String eCode = StringDecoder.decode("");
				for (int i = 0; i < 10; i++) {

				}
			}

			@Override
			public void onVideoDownloadFailed() {
				if (Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}

				String eCode = StringDecoder.decode("");
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
			}
		});

		for (int i = 0; i < 10; i++) {

		}

	}


	/**
	 * The superclass handling runs first. The loss is then reported to the SDK with the status
	 * string from getEcpmStatus, but only if a response was actually loaded.
	 */
	@Override
	protected void biddingECPMLoss(AdLoader fail) {
		super.biddingECPMLoss(fail);
		if (expressResponse != null) {

			String ecpmStatus = getEcpmStatus();
			String ss = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmStatus;

			expressResponse.biddingFail(ecpmStatus);

		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	/**
	 * Fails with code -100 when nothing is loaded, when the SDK says the ad is no longer
	 * available, or when there is no container or view. Otherwise the view is added to the
	 * container from params.
	 */
	@Override
	protected void doShow(Activity activity) {

		if (expressResponse == null || !expressResponse.isAdAvailable()) {
			notifyShowFailed(-100, StringDecoder.decode(""));
		} else {

			View eView = expressResponse.getExpressAdView();
			if (params.getBannerContainer() != null && eView != null) {
				ViewGroup.LayoutParams layoutParams;
				// Style type 41 gets three quarters of the screen width. For example, a 1080 px
				// wide screen gives 1080 * 3 / 4 = 810 px. Multiplying before dividing keeps the
				// integer result exact up to truncation: 1079 gives 3237 / 4 = 809.
				if (expressResponse.getStyleType() == 41) {
					layoutParams = new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth()) * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
				} else {
					// Other styles use -1, the value of MATCH_PARENT, to fill the container's
					// width. The height wraps the content in both cases.
					layoutParams = new ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				// The activity is bound before the view is attached so interactions with the shown
				// view can use it.
				expressResponse.bindInteractionActivity(activity);
				params.getBannerContainer().addView(eView, layoutParams);
			} else {
				notifyShowFailed(-100, StringDecoder.decode(""));
			}
		}

		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}


	/**
	 * Always reports this loader as a feed source.
	 */
	@Override
	protected AdSourceType getAdSourceType() {
		AdSourceType adSourceType = AdSourceType.FEED;
		for (int i = 0; i < 10; i++) {

		}
		return adSourceType;
	}

	/**
	 * Returns the superclass decision unchanged. This class adds no rule of its own about eCPM
	 * calculation.
	 */
	@Override
	public boolean isSupportCalculateECPM() {
		boolean ss = super.isSupportCalculateECPM();
		if (Build.BRAND.equals("noah")) {
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
		}
		return ss;
	}
}
