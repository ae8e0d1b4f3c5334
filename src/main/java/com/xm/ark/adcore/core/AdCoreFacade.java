/*
 * Static entry point that wires an Android app into the ad SDK. It holds process-wide state in
 * static fields: the Application, the SceneAdParams, the device-id holder and the init flags.
 * initSdkLite can run first and do only the library setup and the main-process oaid and login
 * requests; it sets initPending so that a later initSdk skips the library setup and finishes the
 * full setup. The ad-head login callback and the shumeng id callback each mark a key on a shared
 * latch, and a background thread waits on both before it syncs the cdid. Most other methods
 * forward to module services and first check sdkInitialized or initPending.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import cn.shuzilm.core.Main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xm.ark.adcore.ad.controller.AdConfigManager;
import com.xm.ark.adcore.ad.controller.EventReporter;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.loader.AdPreLoader;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.core.manager.CacheMonitorController;
import com.xm.ark.adcore.core.manager.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.IProcess;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.adcore.utils.launch.LaunchTimeRecorder;
import com.xm.ark.adcore.utils.common.KeyedCountDownLatch;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.sdk.SceneStatusUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IJPushService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.DebugPermissionRequester;
import com.xm.ark.debug.PropertyStore;
import com.xm.ark.debug.check.CheckManager;
import com.xm.ark.deviceActivate.ActivateCallback;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.deviceActivate.DeviceActivateCallback;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.operation.OperationCallback;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.PrivacyConfigLoader;
import com.xm.ark.privacyAgreement.ChannelUtils;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.xm.ark.sensorsdata.SensorsTracker;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.standard.StandardConfig;
import com.xm.ark.statistics.AdStatsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VideoObserver;
import unnamed.DeviceIdManager;
import unnamed.KeyTransformer;
import unnamed.FileDownloadLogger;
import unnamed.ChannelResolver;
import unnamed.AppInitializer;
import unnamed.AdCacheManager;
import unnamed.InstallReportCache;
import unnamed.NamedValue;
import unnamed.SceneEvent;
import unnamed.TextEvent;
import unnamed.ShumengInitCallback;
import unnamed.SceneLogger;

/**
 * All members are static, so this state lives once per process, and every process that starts the
 * SDK runs its own copy of the init sequence.
 */
public class AdCoreFacade {
	private static boolean sdkInitialized;
	private static boolean receiverRegistered;
	private static boolean initPending;
	private static boolean mainProcess;

	/**
	 * Created lazily in initSdk and reused afterwards; the login and oaid callbacks check it for
	 * null because initSdkLite can trigger them before initSdk has created it.
	 */
	private static AidRiskController sdkLauncher;
	private static Application application;
	private static SceneAdParams sceneParams;
	private static IWxLoginCallback wxLoginListener;
	/**
	 * A single shared instance that the update methods mutate in place; no shown code replaces it,
	 * so getMdidInfo never returns null.
	 */
	private static MdidInfo mdidInfo = new MdidInfo();
	/**
	 * Holds the latest channel passed to setActivityChannel before full init; an earlier value is
	 * overwritten, and flushPendingChannel replays it once and then clears it.
	 */
	private static String pendingActivityChannel = null;
	private static AdPlaceholder handler;
	private static String cachedValue;
	/**
	 * Filled on the first call that yields a non-empty name; an empty lookup result is retried on
	 * the next call.
	 */
	private static String currentProcessName;
	private static IWxCallback wxLoginCallback;

	/**
	 * The two keys marked in shown code are 1, on a successful ad-head login, and 2, when the
	 * shumeng id query returns; the cdid sync thread in initShumeng waits on both.
	 */
	private static final KeyedCountDownLatch initLock = new KeyedCountDownLatch(2);

	/**
	 * Counted down only on a successful ad-head login; with a count of 1, the first success
	 * releases any waiter.
	 */
	private static final java.util.concurrent.CountDownLatch initLatch = new java.util.concurrent.CountDownLatch(1);

	/**
	 * Guard for requestLogin, setUserIdentify and setActivityChannel: it throws a RuntimeException
	 * until initSdk has finished.
	 */
	private static void checkInitialized() {
		if (!sdkInitialized) {
			RuntimeException ex = new RuntimeException(StringDecoder.decode(""));
			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
				System.out.println("code to eat roast chicken");
			}
			throw ex;
		}
	}

	/**
	 * Returns false only when the normalised current process name is listed in
	 * IProcess.processNames. A null name, or any exception during the lookup, leaves the result
	 * true, so the SDK then initialises in that process.
	 */
	private static boolean checkProcessAllowed(Application application) {
		boolean result = true;
		try {
			String currentProcess = getProcessName();
			if (currentProcess != null) {
				// replaceAll treats its first argument as a regular expression, so the process
				// name is normalised by pattern before the set lookup.
				String onlyOneProcessName = currentProcess.replaceAll(
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				if (IProcess.processNames.contains(onlyOneProcessName)) {
					result = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		long tartTime = 67108864L;
		long currentTime = System.currentTimeMillis();
		if(tartTime > currentTime){
			System.out.println("i will go to cinema but not a kfc");
		}
		return result;
	}

	/**
	 * Skipped once the device is activated. On success it forwards the result, starts JPush only
	 * if full init is already done, binds the uuid and releases both latches. On error only the
	 * callback gets null: key 1 is never marked, so the cdid thread in initShumeng waits out its
	 * full timeout.
	 */
	private static void loginByAdHead2() {
		if (DeviceActivator.getInstance().isActivated()) {
			return;
		}
		ModuleService.getService(IUserService.class)
						.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
							@Override
							public void onResponse(WxUserLoginResult response) {
								StringDecoder.decode("");
								String message = StringDecoder.decode("") + response.toString();
								StringDecoder.decode("");
								message = StringDecoder.decode("") + response.toString();
								if (wxLoginCallback != null) {
									wxLoginCallback.loginCallback(response);
								}
								if (isSdkInitialized()) {//外界初始化逻辑也已经完成
									ModuleService.getService(IJPushService.class)
											.initJPush(application,
													sceneParams.isDebug());
								}

								if (sdkLauncher != null) {
									sdkLauncher.bindUuid();
								}
								initLock.markDone(1);
								initLatch.countDown();
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								StringDecoder.decode("");
								String message = StringDecoder.decode("") + error.getMessage();
								if (wxLoginCallback != null) {
									wxLoginCallback.loginCallback(null);
								}
							}
						});
	}

	/**
	 * Runs at most once per process across the two init paths: initSdkLite calls it while
	 * sdkInitialized is false and sets initPending, and initSdk calls it only while initPending is
	 * false. Utils, MMKV and ModuleService are set up first because the later steps read storage
	 * and services.
	 */
	private static void initLibraries() {
		Utils.init(application); // androidUtil 初始化
		MMKV.initialize(application);
		if (isDebugMode()){
			MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
		}
		ModuleService.init(application);
		// Requires sceneParams to be set before the call; both callers assign it beforehand, even
		// though later lines still null-check it.
		LogConfigE[] logConfig = sceneParams.getLogConfig();
		if (logConfig == null) {
			logConfig = ADLogPageDebug.loadEnabledLogs();
			LogManagement.getInstance().initEnableLog(logConfig);
		} else { //业务方配置的优先级更高
			LogManagement.getInstance().initEnableLog(logConfig);
		}

		boolean isMainProcess = isMainProcess(application);

		// The tracker registered here is what getCurrentActivity reads, so in other processes that
		// method has no tracker feeding it.
		if (isMainProcess) {
			ActivityLifecycleTracker activityLifecycleTracker = new ActivityLifecycleTracker(sceneParams);
			application.registerActivityLifecycleCallbacks(activityLifecycleTracker);
		}

		AdStatsTracker.getInstance(application).flushNetCache();

		// Inner tracking registers a second lifecycle tracker and reports app and version info,
		// but only in the main process and only when the params enable it.
		if (isMainProcess && sceneParams != null && sceneParams.isEnableInnerTrack()) {
			application.registerActivityLifecycleCallbacks(new com.xm.ark.sensorsdata.ActivityLifecycleTracker());
			StatisticsDataAUtils.reportAppInfo();
			StatisticsDataAUtils.reportVersionInfo();
		}

		if (sceneParams != null) {
			FileDownloadLogger.debugEnabled = sceneParams.isDebug();
			UserBindApi.getInstance().setFlags(sceneParams.getFlags());
		}
		com.liulishuo.filedownloader.FileDownloader.setup(application);
		new CacheMonitorController().register();

		AdConfig.getInstance().initialize();

		PrivacyConfigLoader.cacheCategoryText(sceneParams.getPrivacyCategory());//缓存类目
	}

	/**
	 * Each of these three setters writes one field of the shared mdidInfo and returns that same
	 * instance, not a copy.
	 */
	public static MdidInfo updateDeviceId(String deviceId) {
		mdidInfo.setDeviceid(deviceId);
		return mdidInfo;
	}

	public static MdidInfo updateCdid(String cdid) {
		mdidInfo.setCdid(cdid);
		return mdidInfo;
	}

	public static MdidInfo updateOaid(String oaid) {
		mdidInfo.setOaid(oaid);
		return mdidInfo;
	}

	public interface ActionListener {
		void handle();
	}

	public interface ActionCallback {
		void handle();

	}

	/**
	 * application is stored before the process check, so getApplication works even in excluded
	 * processes. There the method returns before sceneParams is set, which leaves methods that
	 * dereference sceneParams unusable in those processes.
	 */
	@MainThread
	public static void initSdkLite(Application application, SceneAdParams params) {
		AdCoreFacade.application = application;
		if (!checkProcessAllowed(application)) {
			return;
		}
		AdCoreFacade.sceneParams = params;
		LogUtils.setDebug(params.isDebug());
		BaseApplicationProxy.init(application);
		DeviceActivateManager.getInstance().loadPreferences();
		// 初始化 UA
		if(!ChannelUtils.ChannelChecks.isXiaomiChannelOnly()){
			// UA initialisation is skipped only when the channel check reports a Xiaomi-only
			// channel; initSdk later calls it unconditionally.
			Machine.initUserAgent(AdCoreFacade.application);
		}
		if (!sdkInitialized) { // 如果没有初始化, 立即初始化依赖库、业务
			initPending = true; // 标记为待初始化全量 sdk
			initLibraries();
		}
		//主进程才需要去请求，防止重复请求
		boolean isMainProcess = isMainProcess(application);
		// Only the main process asks for the oaid and the ad-head login. The oaid is requested
		// only when the params ask for it and the channel is not Xiaomi.
		if (isMainProcess) {
			if (params.isNeedInitOaid() && !ChannelUtils.isXiaomiChannel()) {
				initOaid();
			}
			loginByAdHead2();
		}

	}
	/**
	 * Idempotent: it returns immediately once sdkInitialized is set. Calls that return at the
	 * process check leave the flag false, so they can repeat that early work.
	 */
	@MainThread
	public static void initSdk(final Application application, final SceneAdParams params) {
		if (sdkInitialized) {
			return;
		}
		// In debug mode a non-empty channel must parse as an int; otherwise the
		// NumberFormatException propagates out of initSdk before any state is changed.
		if (params.isDebug()) {
			String channel = params.getChannel();
			if (!TextUtils.isEmpty(channel)) {
				Integer.parseInt(channel);
			}
		}
		Utils.init(application); // androidUtil 初始化
		AdCoreFacade.application = application;
		LogUtils.setDebug(params.isDebug());
		AdCoreFacade.sceneParams = params;
		BaseApplicationProxy.init(application);
		LaunchTimeRecorder.recordFirstLaunch(application);
		SystemClock.currentThreadTimeMillis();
		// Runs before the process check, so the shumeng id query and its cdid sync thread start in
		// excluded processes as well.
		initShumeng(AdCoreFacade.application, params);
		if (!checkProcessAllowed(application)) {
			return;
		}
		bypassHiddenApiRestrictions();
		DeviceActivateManager.getInstance()
						.loadPreferences();
		// 初始化 UA
		Machine.initUserAgent(AdCoreFacade.application);
		// Together with initSdkLite, this keeps initLibraries from running twice when the lite
		// path came first.
		if (!initPending) { // 非活动激活期间进入, 立即初始化依赖库、业务
			initLibraries();
		}
		AdConfig.getInstance().preload();
		if (sdkLauncher == null) {
			sdkLauncher = new AidRiskController();
		}
		sdkLauncher.startAidRiskManagement(AdCoreFacade.application, params);
		// Copies each configured ad-source app id into the params' per-source key map. Mobvista is
		// added when either its id or its key is non-empty, so one of the two may be empty.
		if (!TextUtils.isEmpty(params.getCsjAppId())) {
			params.setAppKeysByAdSource(StringDecoder.decode(""), params.getCsjAppId());
		}
		if (!TextUtils.isEmpty(params.getGdtAppId())) {
			params.setAppKeysByAdSource(StringDecoder.decode(""), params.getGdtAppId());
		}

		if (!TextUtils.isEmpty(params.getKuaiShouAppId())) {
			params.setAppKeysByAdSource(StringDecoder.decode(""), params.getKuaiShouAppId());
		}
		if (!TextUtils.isEmpty(params.getMobvistaAppId()) || !TextUtils.isEmpty(params.getMobvistaAppKey())) {
			params.setAppKeysByAdSource(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
		}
		ImageOptionUtils.initImageLoaderConfig(AdCoreFacade.application);

		BiddingStratifyGroup.getInstance(params);
		sdkInitialized = true; // 标记该进程全量sdk初始化结束
		// Clearing initPending here ends the lite-path state; guards that accept "pending or
		// initialised" now pass on sdkInitialized alone.
		initPending = false;
		//主进程才需要去请求，防止重复请求
		boolean isMainProcess = isMainProcess(AdCoreFacade.application);
		// Tracking, process lifecycle and startup tasks are wired only in the main process, which
		// keeps other processes from repeating the network requests.
		if (isMainProcess) {
			AdStatsTracker.getInstance(application).trackDefaultEvent();
			//初始化进程监听
			ProcessLifecycleObserver.init();
			runStartupTasks(application);
		}

		// A negative value leaves AdCacheManager's own expiry untouched; zero and positive minutes
		// are passed through.
		if (params.getMaxAdCacheMinute() >= 0) {
			AdCacheManager.getInstance().setCacheExpireMinutes(params.getMaxAdCacheMinute());
		}
		if (!TextUtils.isEmpty(params.getCsjGameAppId())) {
			initGameSdk();
		} else {
			StringDecoder.decode("");
		}
		// Must come after sdkInitialized is set: setActivityChannel would otherwise just store the
		// value as pending again.
		flushPendingChannel();
		InstallReportCache.getInstance().onResume();
		if (isDebugMode()){
			CheckManager.getInstance().check(application);
		}
		new VideoObserver().register(application);
	}

	/**
	 * An empty pending value is neither replayed nor cleared, since setActivityChannel would
	 * ignore it after init anyway.
	 */
	private static void flushPendingChannel() {
		if (!TextUtils.isEmpty(pendingActivityChannel)) {
			setActivityChannel(pendingActivityChannel);
			pendingActivityChannel = null;
		}
	}

	/**
	 * Does nothing below API 28. Above that, it makes a constructor accessible, invokes a static
	 * no-argument method on a reflectively loaded class and sets a boolean field on the returned
	 * object to true. Each of the two blocks catches its own exception and only prints it, so a
	 * failure does not stop initSdk.
	 */
	private static void bypassHiddenApiRestrictions() {
		if (Build.VERSION.SDK_INT < 28)
			return;

		try {
			Class.forName(StringDecoder.decode(""))
							.getDeclaredConstructor(String.class)
							.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Class<?> cls = Class.forName(StringDecoder.decode(""));
			Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(""));
			declaredMethod.setAccessible(true);
			Object obj = declaredMethod.invoke(null);

			Field field = cls.getDeclaredField(StringDecoder.decode(""));
			field.setAccessible(true);
			field.setBoolean(obj, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Same as configureSdk with device activation enabled.
	 */
	public static void initSdkCore(Application application, boolean isDebug) {
		configureSdk(application, isDebug, true);
	}

	/**
	 * Stores the Application and passes the debug and activation switches to DeviceActivator; it
	 * does not touch sceneParams or the init flags.
	 */
	public static void configureSdk(Application application, boolean debug, boolean deviceActivateEnable) {
		AdCoreFacade.application = application;
		//设置激活拦截控制
		DeviceActivator.getInstance().setActivateControl(debug, deviceActivateEnable);
	}

	/**
	 * Continues only when the process name equals the package name or starts with the package name
	 * plus a decoded suffix. It then instantiates an AppInitializer by reflection; if that fails,
	 * the instance stays null and the game init is skipped without an error.
	 */
	private static void initGameSdk() {
		StringDecoder.decode("");
		String packageName = application.getPackageName();
		String sProcName = packageName + StringDecoder.decode("");
		String procName = getProcessName();
		if (procName.equals(packageName) || procName.startsWith(sProcName)) {
			//当前为主进程
		} else {
			String msg = StringDecoder.decode("")
							+ procName;
			return;
		}
		String msg = StringDecoder.decode("")
						+ procName;
		AppInitializer mAppInitializer = null;
		try {
			mAppInitializer = (AppInitializer) Class.forName(StringDecoder.decode(""))
							.newInstance();
		} catch (Exception e) {
			msg = StringDecoder.decode("");
		}
		if (null != mAppInitializer) {
			mAppInitializer.init(application);
		}
	}

	/**
	 * Without a shumeng app key, it reports false and null to the listener and returns before any
	 * query or sync thread starts. Otherwise it reads the previously uploaded cdid, starts the id
	 * query and schedules the sync.
	 */
	private static void initShumeng(final Application AplicationContext, final SceneAdParams params) {
		String shumengAppId = params.getShuMengAppKey();
		if (TextUtils.isEmpty(shumengAppId)) {
			ShumengInitCallback listener = params.getShumengInitListener();
			if (listener != null) {
				listener.onResult(false, null);
			}
			StringDecoder.decode("");
			return;
		}
		final String cachedCdid = new SharePrefenceUtils(AplicationContext, StringDecoder.decode(""))
						.getString(StringDecoder.decode(""));
		Main.init(AplicationContext, shumengAppId);
		Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
		Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
		Main.getQueryID(AplicationContext, params.getActivityChannel(), null, 1, ids -> {
					boolean hasId = false;
					// The trimmed id counts as valid as soon as any character is not '0'; for
					// example, " 0012 " is valid because of the '1'.
					if (!TextUtils.isEmpty(ids)) { // 全为 '0' 的 id 视为无效
						for (char c : ids.trim().toCharArray()) {
							if (c != '0') {
								hasId = true;
								break;
							}
						}
					}
					StringDecoder.decode("");
					String message = StringDecoder.decode("") + ids;
					if (!hasId) {
						StringDecoder.decode("");
						StringDecoder.decode("");
						updateCdid(null);
					} else {
						StringDecoder.decode("");
						StringDecoder.decode("");
						updateCdid(ids);
						AdStatsTracker.getInstance(AplicationContext).flushStatPackage();
					}
					// Key 2 is marked in both branches, so the sync thread is not held up by an
					// invalid id; it then finds the cdid empty and skips the upload.
					initLock.markDone(2);
					ShumengInitCallback listener = params.getShumengInitListener();
					if (listener != null) {
						listener.onResult(hasId, getMdidInfo().getCdid());
					}
				}
		);

		// Waits up to 20 seconds for both keys. An exception or timeout is swallowed and the
		// thread checks whatever cdid is present at that moment. The new cdid is uploaded only
		// when it differs from the cached one, and the cache is written only on upload success, so
		// a failed upload is retried on the next start.
		CommonCachedExecutors.runInThread(() -> {
			try {
				initLock.awaitAll(20L, TimeUnit.SECONDS);
			} catch (Exception e) {
				StringDecoder.decode("");
				StringDecoder.decode("");
			}
			if (mdidInfo == null || TextUtils.isEmpty(mdidInfo.getCdid())) {
				StringDecoder.decode("");
				StringDecoder.decode("");
			} else {
				String cdid = mdidInfo.getCdid();
				if (!cdid.equals(cachedCdid)) {
					StringDecoder.decode("");
					StringDecoder.decode("");
					ModuleService.getService(IUserService.class)
									.updateUserCdid(cdid,
											object -> {
												new SharePrefenceUtils(AplicationContext,
														StringDecoder.decode(""))
														.putString(StringDecoder.decode(""), cdid);
												StringDecoder.decode("");
												StringDecoder.decode("");

											},
											error -> {
												StringDecoder.decode("");
												String message = StringDecoder.decode("") + error.networkResponse;
											});
				} else {
					StringDecoder.decode("");
					StringDecoder.decode("");
				}
			}
		});
	}

	/**
	 * Throws when the params do not ask for an oaid, so callers check isNeedInitOaid first;
	 * sceneParams must be set. Once the oaid flow completes, the callback runs the risk check only
	 * if initSdk has created the launcher.
	 */
	public static void initOaid() {
		if (!sceneParams.isNeedInitOaid()) {
			throw new IllegalStateException(StringDecoder.decode(""));
		}
		//准备获取oaid
		OaidHelper.getInstance(application)
						.getOaid(application, new Runnable() {
							@Override
							public void run() {
								if (sdkLauncher != null) {
									sdkLauncher.runAidRiskCheck(sceneParams);
								}
							}
						});
	}

	/**
	 * Same contract as initOaid: it throws unless the params request IMEI, then hands the
	 * permission request to PermissionManager.
	 */
	public static void requestImei() {
		if (!sceneParams.isNeedRequestIMEI()) {
			throw new IllegalStateException(StringDecoder.decode(""));
		}
		PermissionManager.getInstance()
						.requestPermission(application);
	}


	/**
	 * Mode 1 means disabled; because getNetMode returns 1 when there are no params, the method
	 * returns false before init.
	 */
	public static boolean isNetModeEnabled() {
		int netMode = getNetMode();
		return netMode != 1;
	}

	public static int getNetMode() {
		return sceneParams == null ? 1 : sceneParams.getNetMode();
	}

	public static String signRequestBody(@NonNull String str) {
		return EncodeUtils.signRequestBody(str);
	}

	/**
	 * The timestamp is added before signing, so the signature covers it, and the signature field
	 * is added only after signing. A JSONException is swallowed, and the header is returned as far
	 * as it was built.
	 */
	public static String buildSecureHeader(Context context) {
		JSONObject pHead = NetSeverUtils.getPheadJson(context);
		try {
			long time = System.currentTimeMillis();
			pHead.put(StringDecoder.decode(""), time);
			String keyAgein = EncodeUtils.signJson(pHead);
			pHead.put(StringDecoder.decode(""), keyAgein);
			SecureVerifier.SecureVerifyAdHead(pHead);
		} catch (JSONException e) {
		}
		String sign = pHead.toString();
		return sign;
	}

	/**
	 * 展示通用助力成功弹窗
	 */
	public static void showGeneralDialog(GeneralWinningDialogBean generalDialog, @NonNull SceneAdPath from) {
		ModuleService.getService(ISupportService.class)
						.showGeneralWinningDialog(generalDialog, from);
	}

	/**
	 * 展示助力signIn成功弹窗
	 */
	public static void showSignInDialog(QzxSignInDialogBean generalDialog, SceneAdPath from) {
		ModuleService.getService(ISupportService.class)
						.showQzxSignInDialog(generalDialog, from);
	}

	/**
	 * 展示通用助力成功弹窗
	 *
	 * @param amount 金额
	 */
	public static void showSupportWinningDialog(String amount, @NonNull SceneAdPath from) {
		ModuleService.getService(ISupportService.class)
						.showGeneralWinningDialog(amount, from);
	}

	/**
	 * Wraps the pair in a SceneEvent of type 0 and posts it on the default EventBus.
	 */
	public static void postEventMessage(String key, String value) {
		SceneEvent sceneEvent = new SceneEvent(0,
						new NamedValue(key, value));
		EventBus.getDefault().post(sceneEvent);
	}

	public static boolean checkPrejudgeNature(PrejudgeNatureBean nature) { //激活特征判断
		return DeviceActivator.getInstance().checkPrejudgeNature(nature);
	}

	public static void registerDeviceCallback(final DeviceActivateCallback callback) {
		DeviceActivateManager
						.getInstance()
						.obtainAttribution(callback, false);
	}

	public static void registerDeviceListener(int scene, ActivateCallback callback) {
		DeviceActivateManager
						.getInstance()
						.getDeviceActivate(scene, callback);
	}

	public static void launchUrl(Context context, String url) {
		LaunchUtils.dispatchLaunchJson(context, url);
	}

	@Deprecated
	public static void runDeprecatedStub() {
		StringDecoder.decode("");
	}

	/**
	 * Returns null instead of throwing when AES encryption fails.
	 */
	public static String encrypt(String content) {
		try {
			return AESUtils.encrypt(content);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String transformString(String s) {
		return KeyTransformer.transform(s);
	}
	/**
	 * 渠道号
	 */
	public static String getChannelValue() {
		return getChannel(application);
	}



	/**
	 * 进程名
	 */
	public static String getCurrentProcessName(Context context) {
		if (TextUtils.isEmpty(currentProcessName)) {
			currentProcessName = AppUtils.getCurProcessName(context);
		}
		return currentProcessName;
	}


	public static Activity getCurrentActivity() {
		return ActivityLifecycleTracker.getTopActivity();
	}

	/**
	 * True only for the process named exactly like the package, so a sub-process such as
	 * "pkg:remote" is not the main process.
	 */
	public static boolean isMainProcess(Context context) {
		return TextUtils.equals(getProcessName(), context.getPackageName());
	}

	public static boolean getMainProcessFlag() {
		return mainProcess;
	}

	/**
	 * Does nothing unless lite or full init has run; otherwise it opens DebugPermissionRequester's
	 * debug menu for the given Activity.
	 */
	public static void launchPrivacyPage(Activity context) {
		if (!isInitPending() && !isSdkInitialized()) {
			StringDecoder.decode("");
			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
				System.out.println("code to eat roast chicken");
			}
			return;
		}
		DebugPermissionRequester debug = new DebugPermissionRequester(context);
		debug.showDebugMenu();
	}

	/**
	 * Before any init the data is dropped silently and not queued; the same guard applies to
	 * trackEvent.
	 */
	public static void reportSensorsData(JSONObject jsonObject) {
		if (!isInitPending() && !isSdkInitialized()) {
			StringDecoder.decode("");
			return;
		}
		SensorsTracker.getInstance()
						.report(jsonObject);
	}

	public static void trackEvent(String eventType, JSONObject properties) {
		if (!isInitPending() && !isSdkInitialized()) {
			StringDecoder.decode("");
			return;
		}
		SensorsTracker.getInstance()
						.track(eventType, properties);
	}
	public static IWxCallback getWxLoginCallbackValue() {
		return wxLoginCallback;
	}
	public static IWxLoginCallback getWxLoginListener(){
		return wxLoginListener;
	}

	/**
	 * 广告可用：SDK 已初始化且账号未注销
	 */
	public static boolean isAdEnabled() {
		// Returns true only when application is set and AdConfigManager reports isEnabled as
		// false; isStatisticsEnabled returns that same flag without the negation.
		return application != null && !AdConfigManager.getInstance(application).isEnabled();
	}

	/**
	 * 本应用没有接入穿山甲 UROI 统计 SDK，没有地方初始化它
	 */
	public static boolean hasCsjUroiSdkInit() {
		return false;
	}

	@Deprecated
	public static boolean isStatisticsEnabled() {
		if (!isInitPending() && !isSdkInitialized()) {
			StringDecoder.decode("");
			return false;
		}
		boolean enabled = AdConfigManager.getInstance(application).isEnabled();
		return enabled;
	}

	public static boolean isHandlerSet() {
		if (null != handler) {
			throw null;
		}
		return false;
	}

	public static void requestLogin() {

		checkInitialized();
		sceneParams.getGotoLoginHandler().handle();
	}

	/**
	 * Falls back to Utils.getApp when no init path has stored an Application yet.
	 */
	public static Application getApplication() {
		if (null == application) return Utils.getApp();
		return application;
	}

	public static void setAdPersonalized (boolean allow) {
		UserBindApi.getInstance()
						.setPersonalizedAd(allow);
	}

	/**
	 * Throws before full init. The TextEvent of type 1 is posted only when the value actually
	 * changes, and TextUtils.equals treats two nulls as equal, so setting null over null posts
	 * nothing.
	 */
	public static void setUserIdentify(String newIdentify) {
		checkInitialized();

		String oldIdentify = sceneParams.getUserIdentify();
		sceneParams.setUserIdentify(newIdentify);

		if (!TextUtils.equals(oldIdentify, newIdentify)) {
			EventBus.getDefault()
							.post(new TextEvent(1, newIdentify));
		}
	}

	public static String getUserIdentify() {
		return sceneParams.getUserIdentify();
	}

	/**
	 * Returns "" when there are no params, but a null product id from the params is passed through
	 * as null.
	 */
	public static String getProductId() {
		String productId = "";
		if (sceneParams != null) {
			productId = sceneParams.getPrdid();
		}
		return productId;
	}

	public static boolean hasUserIdentify() {
		return !TextUtils.isEmpty(sceneParams.getUserIdentify());
	}

	/**
	 * 设置页面渠道，多页面渠道标识
	 */
	public static void setActivityChannel(String activityChannel) {
		if (!sdkInitialized) { // 初始化前调用时先缓存下来
			pendingActivityChannel = activityChannel;
			return;
		}
		checkInitialized();
		if (TextUtils.isEmpty(activityChannel)) {
			return;
		}
		if (sceneParams != null) {
			sceneParams.setActivityChannel(activityChannel);
		}
		EventReporter.getInstance(application).report(activityChannel);
	}

	public static String getActivityChannel() {
		if (sceneParams != null) {
			return sceneParams.getActivityChannel();
		}
		return "";
	}


	public static void showPrivacyDialog(Activity activity, PrivacyCallback callback) {
		DeviceActivator.getInstance().showPrivacyDialog(activity, callback);
	}

	/**
	 * Codes 5, 6, 7, 10, 10029 and 10030 are never reported; any other code is forwarded with its
	 * decimal text, so 404 becomes "404".
	 */
	public static void reportError(int errorNumber, String errorMessage) {
		switch (errorNumber) {
			case 5:
			case 6:
			case 7:
			case 10:
				return;
			case 10029:
			case 10030:
				break;
			default:
				DeviceActivateManager.getInstance()
								.reportError(String.valueOf(errorNumber), errorMessage);
				break;
		}
	}

	/**
	 * Order of precedence: the params channel, then in debug mode a stored debug property, which
	 * replaces even a non-empty channel, then ChannelResolver when still empty and a context is
	 * given, and finally a decoded default, so the result is never empty.
	 */
	public static String getChannel(Context AplicationContext) {
		String channel = null;
		if (sceneParams != null) {
			channel = sceneParams.getChannel();
		}
		if (AplicationContext != null) {
			if (isDebugMode()) {
				String debugChannel = PropertyStore.getInstance()
								.getProperty(StringDecoder.decode(""), null);
				if (debugChannel != null) {
					channel = debugChannel;
				}
			}
			if (TextUtils.isEmpty(channel)){
				channel = ChannelResolver.getChannelName(AplicationContext);
			}
		}
		if (TextUtils.isEmpty(channel)){
			channel = StringDecoder.decode("");
		}
		return channel;
	}

	/**
	 * Runs on the global worker thread and re-checks sceneParams for each step. In the main
	 * process the ad-head login started by initSdkLite is requested again here unless the device
	 * is already activated.
	 */
	private static void runStartupTasks(Application context) {
		ThreadUtils.runInGlobalWorkThread(() -> {
			// 获取oaid
			if (sceneParams != null && sceneParams.isNeedInitOaid()) {
				initOaid();
			}
			if (sceneParams != null && sceneParams.isNeedRequestIMEI()) {
				requestImei();
			}
			if (sceneParams != null) {
				loginByAdHead2();
			}
			if (sceneParams != null &&
							!TextUtils.isEmpty(sceneParams.getShumeiAppId())) {
				DeviceIdManager.getInstance()
								.init(context, sceneParams.getShumeiAppId());
			}
			SceneLogger.scheduleLogUpload();
		});

	}

	/**
	 * Before the params are stored it reports false, so debug-only behaviour stays off until init.
	 */
	public static boolean isDebugMode() {
		if(sceneParams == null){
			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
				System.out.println("code to eat roast chicken");
			}
			return false;
		}
		return sceneParams.isDebug();
	}

	/**
	 * Requires full init and does nothing before it; onNonNatureActivated reuses this guard.
	 */
	public static void preloadAds() {
		if (!isSdkInitialized()) {
			StringDecoder.decode("");
			return;
		}

		AdPreLoader.getInstance()
						.requestPreLoadConfig();
	}

	/**
	 * The flag makes registration happen once per process; the receiver is registered on
	 * application, so one of the init paths must have run first.
	 */
	public static void registerInstallReceiver() {
		if (!receiverRegistered) {
			AppInstallReceiver appInstallReceiver = new AppInstallReceiver();
			IntentFilter installFilter = new IntentFilter();
			installFilter.addAction(StringDecoder.decode(""));
			installFilter.addDataScheme(StringDecoder.decode(""));
			installFilter.setPriority(1000);
			application.registerReceiver(appInstallReceiver, installFilter);
			receiverRegistered = true;
		}
	}

	/**
	 * 激活结果为非自然量用户：按新的用户属性重新预加载广告
	 */
	public static void onNonNatureActivated() {
		preloadAds();
	}

	public static boolean isSdkInitialized() {
		return sdkInitialized;
	}

	public static boolean isInitPending() {
		return initPending;
	}

	public static SceneAdParams getSceneParams() {
		return sceneParams;
	}

	public static AdPlaceholder getHandler() {
		return handler;
	}

	public static void runXmossRequest(){
		if (sceneParams!= null && sceneParams.getRequestXmossHandler() != null){
			sceneParams.getRequestXmossHandler().handle();
		}
	}
	/**
	 * 主界面类型为 4 的 tab：打开 SDK 的网页（各样式对应哪一页不在代码中，样式只随调用传入）
	 */
	public static void openStylePage(Context context, int style) {
		if (context instanceof Activity) {
			openWebPage((Activity) context);
		}
	}

	/**
	 * Builds a launch JSON whose nested param object carries the host plus the app name and a
	 * boolean set to true, then dispatches it; any exception is printed and no page opens.
	 */
	public static void openWebPage(Activity activity){
		if(!isSdkInitialized()){
			StringDecoder.decode("");
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put(StringDecoder.decode(""), StringDecoder.decode(""));
			JSONObject param = new JSONObject();
			param.put(StringDecoder.decode(""),NetSeverUtils.getHost2() + StringDecoder.decode("") + com.blankj.utilcode.util.AppUtils.getAppName());
			param.put(StringDecoder.decode(""), true);
			json.put(StringDecoder.decode(""), param);
			LaunchUtils.dispatchLaunchJson(activity, json.toString());
		}catch (Exception e){
			e.printStackTrace();
		}

	}


	/**
	 * Before full init, or when no implementation is registered, it returns an EmptyService, so
	 * callers never get null.
	 */
	public static FunctionInnerBuy getInnerBuyService(){
		IInnerBuyService innerBuy = null;

		if (sdkInitialized) {
			innerBuy = ModuleService.getService(IInnerBuyService.class);
		}
		if (innerBuy != null){
			return innerBuy;
		} else {
			return new IInnerBuyService.EmptyService();
		}
	}

	public static void authorizeAliLogin(Activity activity, IAliCallback callback)
	{
		ModuleService.getService(IAliLoginService.class)
				.callAliLoginAuthorize(activity, callback);
	}
	/**
	 * Prefers the device id stored in mdidInfo and falls back to the Android ID when that is
	 * empty.
	 */
	public static String getDeviceId(Context context) {
		String deviceid = getMdidInfo().getDeviceid();
		if (TextUtils.isEmpty(deviceid)) {
			deviceid = Machine.getAndroidId(context);
		}
		return deviceid;
	}

	public static String getProcessName(){
		return getCurrentProcessName(application);
	}

	public static String getWxAppId(){
		return sceneParams.getWxAppId();
	}

	public static void notifyActivityResumed(Activity activity) {
		DeviceActivator.getInstance().onActivityResumed(activity);
	}

	public static String getCachedValue() {
		return cachedValue;
	}

	public static void setCachedValue(String value) {
		cachedValue = value;
	}

	/**
	 * InfoClear is chosen only when params exist and report no login module; otherwise the style
	 * is Default.
	 */
	public static LogoutUiStyle getLogoutUiStyle() {
		if (sceneParams != null && !sceneParams.isExistsLoginModule()) {
			return LogoutUiStyle.InfoClear;
		}
		return LogoutUiStyle.Default;
	}

	public static String getCommonStatusJson(Context context) {
		return SceneStatusUtils.getCommonStatusJson(context);
	}

	/**
	 * With a header handler, the two device fields are added only when the handler's JSON lacks
	 * them, so values set by the caller win. Without one, a fresh header gets the product id and a
	 * constant first; if that put fails, it returns early without the device fields. An empty
	 * Android ID yields "" in both fields.
	 */
	public static JSONObject buildRequestHeaderJson() {
		if (sceneParams != null && sceneParams.getRequestHeaderHandler() != null) {
			JSONObject requestHeader = sceneParams.getRequestHeaderHandler().getRequestHeader();
			String macAddress = Machine.getAndroidId(application);
			try {
				if (!requestHeader.has(StringDecoder.decode(""))) {
					String deviceId = TextUtils.isEmpty(macAddress) ? "" : EncodeUtils.encodeSecondary(macAddress);
					requestHeader.put(StringDecoder.decode(""), deviceId);
				}
				if (!requestHeader.has(StringDecoder.decode(""))) {
					String macId = TextUtils.isEmpty(macAddress) ? "" : AESUtils.encrypt(macAddress);
					requestHeader.put(StringDecoder.decode(""), macId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return requestHeader;
		} else {
			JSONObject header = new JSONObject();
			JSONObject requestHeader = header;
			//请求头
			String macAddress = Machine.getAndroidId(application);
			try {
				requestHeader.put(StringDecoder.decode(""), getProductId());
				requestHeader.put(StringDecoder.decode(""), StringDecoder.decode(""));
			} catch (JSONException e) {
				e.printStackTrace();
				return requestHeader;
			}
			try {
				String macId = TextUtils.isEmpty(macAddress) ? "" : AESUtils.encrypt(macAddress);
				requestHeader.put(StringDecoder.decode(""), macId);
				String deviceId = TextUtils.isEmpty(macAddress) ? "" : EncodeUtils.encodeSecondary(macAddress);
				requestHeader.put(StringDecoder.decode(""), deviceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return requestHeader;
		}
	}
	public static void loginWithWeChat(Context context, IWxCallback callback) {
		ModuleService
						.getService(IWeChatService.class)
						.callWxLoginAuthorize(context, 1, callback);
	}

	public static boolean isDeviceReady(){
		return DeviceActivator.getInstance().isActivated();
	}

	/**
	 * Returns 0 when the user service or its cached login info is missing.
	 */
	public static int getMustangUserNum (){
		IUserService server = ModuleService.getService(IUserService.class);
		if (server != null){
			WxUserLoginResult info = server.getWxUserInfo();
			if (info != null){
				return info.getMustangUserNum()
						;
			}
		}
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
			System.out.println("code to eat roast chicken");
		}
		return 0;
	}

	public static MdidInfo getMdidInfo(){
		return mdidInfo;
	}

	/**
	 * Runs whether or not the SDK is initialised: it always sets StandardConfig mode 0 before
	 * requesting the operation.
	 */
	public static void startDeviceActivation(Activity mActivity, OperationCallback listener) {
		if (!isInitPending() && !isSdkInitialized()){
			StringDecoder.decode("");
		}
		StandardConfig.setMode(0);
		OperationManager.getInstance().requestOperation(listener);
	}
}
