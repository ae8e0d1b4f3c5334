/*
 * Holds one ad's statistics record as a mutable bean: strategy and module ids, fill and limit
 * details, several ecpm figures, SDK and app info, and request and show timestamps.
 * makeCommonStatisticsAdBean seeds a new record from a PositionConfigBean, and the setters fill in
 * the remaining fields afterwards. The duration getters derive elapsed times from the stored
 * timestamps, and the show-based ones also read SystemClock.uptimeMillis(), so the timestamps must
 * share that clock. equals and hashCode add their own checks to the base class's comparison: the
 * primitive fields one by one, then a fixed-order array of object fields from objectValues.
 * setOpenShare and the isOpenShare field initialiser both defer to AdConfig.isShareOpen().
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {
    /**
     * Strategy-source labels. Each is resolved once through StringDecoder.decode during class
     * initialisation, so every later read returns the same String instance without decoding again.
     */
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");
    public static final String STG_FROM_CACHE = StringDecoder.decode("");
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");

    /**
     * Ad-source labels, resolved the same way as the strategy labels above: once, when the class
     * is initialised.
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");
    public static final String AD_FROM_CACHE = StringDecoder.decode("");

    /**
     * Codes for fillType, stored through setFillType. fillType itself starts at 0, so a record
     * whose fill type is never set reads as FILL_TYPE_NORMAL.
     */
    public static final int FILL_TYPE_NORMAL = 0; //默认填充
    public static final int FILL_TYPE_V_AD_POS = 1; //子穿父类型
    public static final int FILL_TYPE_AD_SHARE_POOL = 2; // 广告共用池
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3; // 高ecpm池

    //使用平台权限
    public static final int LIMIT_PRODUCT = 1;
    //某些广告id
    public static final int LIMIT_AD_POS_TYPE = 2;
    //广告来源
    public static final int LIMIT_SOURCE = 3;
    //广告代码位
    public static final int LIMIT_CODE_BIT = 4;

    /**
     * 开始请求时间
     */
    private long startRequestTime;
    /**
     * 请求完成时间
     */
    private long finishRequestTime;
    /**
     * 开始展示的时间
     */
    private long startShowTime;

    /**
     * 等到最佳广告的等待时间，单位：ms
     */
    private long stratifyBestWaiting = -1;
    /**
     * 缓存广告的代码位（广告所在代码位）
     */
    private String cachePlacementId;
    /**
     * 缓存广告所在的组
     */
    private String cacheSourceId;
    /**
     * 缓存广告所在组的优先级
     */
    private String cachePlacementPriority;
    /**
     * 缓存广告的ecpm
     */
    private double cachePlacementEcpm = -1;
    /**
     * 当前组的优先级
     */
    private String currentPlacementPriority;
    /**
     * 当前组的组名
     */
    private String currentSourceId;
    /**
     * 当前组的代码位
     */
    private String currentPlacementId;
    /**
     * 当前组的ecpm
     */
    private double currentPlacementEcpm = -1;

    /**
     * ECPM上报
     */
    private double adEcpm;
    /**
     * ECPM修改上报
     */
    private double adEcpmReveal;

    /**
     * A boxed Double, so it stays null until setPromotionPrdEcpm stores a value. It is the first
     * entry of objectValues, so equals compares it with Objects.equals and hashCode hashes it
     * there. toString prints it as null while unset.
     */
    private Double promotionPrdEcpm;

    /**
     * 共用池广告id
     */
    private String adpoolAdposId;

    /**
     * 填充广告单元的SDK版本名
     */
    private String adSdkVersionName;
    /**
     * 填充广告单元的SDK版本号
     */
    private int adSdkVersionCode;
    /**
     * 今日曝光次数
     */
    private int todayImpTimes;
    /**
     * 总共曝光次数
     */
    private int totalImpTimes;

    /**
     * 广告平台的应用id
     */
    private String adFromId;
    /**
     * 填充的广告的开发者名
     */
    private String adAppDeveloperName;
    /**
     * 广告的应用名
     */
    private String adAppName;
    /**
     * 广告的应用包名
     */
    private String adAppPackageName;
    /**
     * 广告使用反射的SDK异常时，上报反射的过程中抛出异常的完整类名
     */
    private String adReflectionAbnormalClassName;

    /**
     * 广告缓存耗时，单位：ms
     */
    private long cacheTake;
    /**
     * 共用池广告 ecpm
     */
    private double adPoolCachePlacementEcpm = -1;

    /**
     * 胜出的共用池广告 ecpm
     */
    private double winAdPoolCachePlacementEcpm = -1;

    /**
     * 展示次数限制
     */
    private int showLimit = 0;
    /**
     * ecpm限制
     */
    private int ecpmLimit = Integer.MAX_VALUE;

    /**
     * 穿山甲请求id
     */
    @Deprecated
    private String csjRequestId;

    /**
     * 代码位请求id
     */
    private String placementRequestId;

    /**
     * 子联盟app id
     */
    private String projectId;

    /**
     * 是否为子联盟app
     */
    private boolean isSubPackage;

    /**
     * 广告源会话id
     */
    private String sourceSessionId;
    /**
     * 广告请求是否上报
     */
    private boolean isSourceRequestUpload;

    /**
     * 是否安装广告
     */
    private boolean isInstall;


    /**
     * 独立上报的事件数据
     */
    private JSONObject eventDataJsonObject;

    /**
     * 填充类型（FILL_TYPE_*）
     */
    private int fillType;


    /**
     * Starts at 0. equals compares it directly and hashCode mixes it in third, after
     * configResultCode and stratifyBestWaiting, so two records that differ only in this count are
     * unequal.
     */
    private int fillCount;

    /**
     * 填充的广告id
     */
    private String fillAdpos;
    /**
     * 限制类型（LIMIT_*）
     */
    private int limitType;
    //限制的策略
    private String limitStg;
    //限制的平台
    private List<String> limitPlatform;
    //限制的广告id
    private List<String> limitAdId;

    /**
     * Builds a record that carries only the configuration side of an ad position: position ids and
     * names, strategy, crowd, module, the two limits and the cache flag. Every other field keeps
     * its initial value, so the timestamps are 0 and the duration getters return 0 until the
     * setters record real times. A null positionConfigBean throws NullPointerException at the
     * first getter call.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean positionConfigBean) {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // These position setters belong to StatisticsAdBaseBean, so this class's equals sees those
        // values only through its call to super.equals.
        statisticsAdBean.setAdPosDbId(positionConfigBean.getCpAdPosId());
        statisticsAdBean.setvAdPosId(positionConfigBean.getVAdPosId());
        statisticsAdBean.setvAdPosName(positionConfigBean.getVadPosName());
        statisticsAdBean.setAdPosName(positionConfigBean.getAdPosName());
        statisticsAdBean.setAdPositionType(positionConfigBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());

        statisticsAdBean.setStgId(positionConfigBean.getStgId());
        statisticsAdBean.setStgName(positionConfigBean.getStgName());
        statisticsAdBean.setCrowdId(positionConfigBean.getCrowdId());
        statisticsAdBean.setAdModule(positionConfigBean.getModuleId());
        statisticsAdBean.setAdModuleName(positionConfigBean.getModuleName());
        // Replaces the class defaults (Integer.MAX_VALUE for ecpmLimit, 0 for showLimit) with
        // whatever the position config holds, including 0.
        statisticsAdBean.setEcpmLimit(positionConfigBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(positionConfigBean.getShowLimit());
        // The config's isCache flag becomes useLocalStg, which equals and hashCode compare like
        // the other booleans.
        statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return statisticsAdBean;
    }

    /**
     * Keeps equals symmetric when subclasses exist. equals asks the other object whether it
     * accepts this one, so a subclass that overrides canEqual to require its own type refuses
     * equality with a plain StatisticsAdBean from either side.
     */
    protected boolean canEqual(Object o) {
        boolean result = o instanceof StatisticsAdBean;
        for (int i = 0;i <10;i++){

        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut that skips the whole field-by-field comparison.
        if (o == this) {
            return true;
        }
        // Also rejects null, because instanceof is false for null.
        if (!(o instanceof StatisticsAdBean)) {
            return false;
        }
        StatisticsAdBean other = (StatisticsAdBean) o;
        // other.canEqual(this) runs before super.equals so that a subclass can veto the match.
        // super.equals then covers the fields held by StatisticsAdBaseBean, and the checks below
        // cover the ones declared here.
        if (!other.canEqual(this) || !super.equals(o)) {
            return false;
        }
        // Compares the same primitive fields that hashCode mixes in. Doubles go through
        // Double.compare rather than ==, so NaN matches NaN and 0.0 does not match -0.0, which
        // keeps equals consistent with Double.hashCode. Example: adEcpm 0.0 on one record and -0.0
        // on the other makes them unequal here, even though getTrueEcpm treats both as zero.
        if (getConfigResultCode() != other.getConfigResultCode()
                || getStratifyBestWaiting() != other.getStratifyBestWaiting()
                || getFillCount() != other.getFillCount()
                || getUnitRequestNum() != other.getUnitRequestNum()
                || getImpressionOrder() != other.getImpressionOrder()
                || getAdType() != other.getAdType()
                || getWeight() != other.getWeight()
                || Double.compare(getAdEcpm(), other.getAdEcpm()) != 0
                || Double.compare(getAdEcpmReveal(), other.getAdEcpmReveal()) != 0
                || getStartRequestTime() != other.getStartRequestTime()
                || getFinishRequestTime() != other.getFinishRequestTime()
                || getStartShowTime() != other.getStartShowTime()
                || Double.compare(getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0
                || Double.compare(getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0
                || getAdSdkVersionCode() != other.getAdSdkVersionCode()
                || getTodayImpTimes() != other.getTodayImpTimes()
                || getTotalImpTimes() != other.getTotalImpTimes()
                || getCacheTake() != other.getCacheTake()
                || Double.compare(getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0
                || Double.compare(getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0
                || getShowLimit() != other.getShowLimit()
                || getEcpmLimit() != other.getEcpmLimit()
                || isSubPackage() != other.isSubPackage()
                || isSourceRequestUpload() != other.isSourceRequestUpload()
                || isInstall() != other.isInstall()
                || getFillType() != other.getFillType()
                || getLimitType() != other.getLimitType()
                || isUseLocalStg() != other.isUseLocalStg()
                || isOpenShare() != other.isOpenShare()) {
            return false;
        }
        // The remaining fields are references, compared through one fixed-order array so that
        // equals and hashCode always agree on which object fields count.
        Object[] values = objectValues();
        Object[] otherValues = other.objectValues();
        // Both arrays come from objectValues, so they always have the same length and matching
        // positions. Objects.equals treats two nulls as equal and otherwise calls equals on the
        // left value.
        for (int i = 0; i < values.length; i++) {
            if (!Objects.equals(values[i], otherValues[i])) {
                return false;
            }
        }
        return true;
    }

    // 参与equals和hashCode比较的对象字段，顺序固定
    private Object[] objectValues() {
        // Adding a reference field here is enough for both equals and hashCode to see it. A new
        // primitive field must be added by hand to the comparison chain in equals and to hashCode.
        // Moving entries changes the hash values produced but not which records are equal. The
        // lists and the JSONObject are the instances the setters received, so later edits to them
        // change this record's equality and hash.
        return new Object[]{
                getPromotionPrdEcpm(), getStgType(), getStgId(), getStgName(), getCrowdId(),
                getAdModule(), getAdModuleName(), getConfigResultMessage(), getImpressionType(),
                getUnitRequestType(), getSourceId(), getPlacementId(), getMediation(), getMediationId(),
                getAdStyle(), getAdStyleName(), getAdMode(), getPriority(), getAdvertiser(), getAdTitle(),
                getAdDesc(), getAdIcon(), getAdImage(), getCachePlacementId(), getCacheSourceId(),
                getCachePlacementPriority(), getCurrentPlacementId(), getCurrentSourceId(),
                getCurrentPlacementPriority(), getAdpoolAdposId(), getAdSdkVersionName(), getAderIds(),
                getAdFromId(), getAdAppName(), getAdAppDeveloperName(), getAdAppPackageName(),
                getAdReflectionAbnormalClassName(), getProjectId(), getCsjRequestId(),
                getPlacementRequestId(), getEventDataJsonObject(), getFillAdpos(), getSourceSessionId(),
                getLimitStg(), getLimitPlatform(), getLimitAdId()
        };
    }

    public String getAdAppDeveloperName() {
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return adAppDeveloperName;
    }

    public String getAdAppName() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return adAppName;
    }

    public String getAdAppPackageName() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adAppPackageName;
    }

    /**
     * 广告点击耗时
     */
    public long getAdClickTake() {
        // Returns 0 while no positive show time is stored, so the duration stays 0 until
        // setStartShowTime records one.
        if (startShowTime <= 0) {
            if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return 0;
        }
        // Measures the elapsed time since the show started, at the moment of the call, so repeated
        // calls return growing values. startShowTime must come from SystemClock.uptimeMillis() for
        // the difference to be an elapsed time. Math.max turns a start later than now into 0.
        // Example: startShowTime 5000 and uptime 8200 give 3200; startShowTime 9000 and uptime
        // 8200 give 0.
        long value  = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * 广告关闭耗时
     */
    public long getAdCloseTake() {
        // Same guard and formula as getAdClickTake: 0 without a positive show time, otherwise
        // uptime now minus startShowTime clamped at 0. The result therefore depends on when this
        // is called.
        if (startShowTime <= 0) {
            if(67108864L >System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long value  = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getAdDesc() {
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return adDesc;
    }

    /**
     * The preferred input of getTrueEcpm. The field starts at 0.0, which getTrueEcpm treats as
     * absent.
     */
    public double getAdEcpm() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adEcpm;
    }

    /**
     * The fallback ecpm that getTrueEcpm returns whenever adEcpm is zero, including when adEcpm
     * was never set.
     */
    public double getAdEcpmReveal() {
        for (int i = 0;i <10;i++){

        }
        return adEcpmReveal;
    }

    public String getAdFromId() {
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return adFromId;
    }

    public String getAdIcon() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adIcon;
    }

    public String getAdImage() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adImage;
    }

    /**
     * 广告请求完成到展示耗时
     */
    public long getAdImpressionTake() {
        // Only finishRequestTime is guarded; without it the result is 0. If startShowTime is still
        // 0, the difference is negative and Math.max turns it into 0. The value means something
        // only once both timestamps are set on the same clock. Example: finish 1350 and show 1900
        // give 550; finish 1350 and show 0 give 0.
        if (finishRequestTime <= 0) {
            if(67108864L >System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long value  = Math.max(0, startShowTime - finishRequestTime);
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public String getAdMode() {
        for (int i = 0;i <10;i++){

        }
        return adMode;
    }

    public String getAdModule() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adModule;
    }

    public String getAdModuleName() {
        for (int i = 0;i <10;i++){

        }
        return adModuleName;
    }

    /**
     * -1 until setAdPoolCachePlacementEcpm stores a value, so an unset pool ecpm reads differently
     * from a real ecpm of 0.
     */
    public double getAdPoolCachePlacementEcpm() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return adPoolCachePlacementEcpm;
    }

    public String getAdReflectionAbnormalClassName() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return adReflectionAbnormalClassName;
    }

    /**
     * 广告请求耗时
     */
    public long getAdRequestTake() {
        // Only startRequestTime is guarded. If it is set but finishRequestTime is still 0, finish
        // minus start is negative and clamps to 0. Example: start 1000 and finish 1350 give 350;
        // start 1000 and finish 0 give 0; start 0 gives 0 whatever finish holds.
        if (startRequestTime <= 0) {
            if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return 0;
        }
        long value = Math.max(0, finishRequestTime - startRequestTime);
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * 激励广告展示到关闭的耗时
     */
    public long getAdRewardCloseTake() {
        // Same formula as getAdClickTake: the uptime elapsed since the show started, taken at the
        // moment of the call, or 0 without a positive show time.
        if (startShowTime <= 0) {
            if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return 0;
        }

        long result = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 激励广告展示到发奖的耗时
     */
    public long getAdRewardTake() {
        // The same computation again, measured at the call. Two of these show-based getters called
        // at different moments on the same record return different values.
        if (startShowTime <= 0) {
            if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return 0;
        }

        long result = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * An int that equals compares directly. It stays independent of adSdkVersionName; nothing here
     * checks that the two describe the same SDK.
     */
    public int getAdSdkVersionCode() {
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSdkVersionName;
    }

    public String getAdStyle() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adStyle;
    }

    public String getAdStyleName() {
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return adStyleName;
    }

    public String getAdTitle() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adTitle;
    }

    public int getAdType() {
        for (int i = 0;i <10;i++){

        }
        return adType;
    }

    public String getAderIds() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return aderIds;
    }

    public String getAdpoolAdposId() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return adpoolAdposId;
    }

    public String getAdvertiser() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertiser;
    }

    /**
     * -1 until set, like the other cache and pool ecpm fields. equals compares it with
     * Double.compare.
     */
    public double getCachePlacementEcpm() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachePlacementEcpm;
    }

    public String getCachePlacementId() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachePlacementId;
    }

    public String getCachePlacementPriority() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return cachePlacementPriority;
    }

    public String getCacheSourceId() {
        for (int i = 0;i <10;i++){

        }
        return cacheSourceId;
    }

    /**
     * Returns only what setCacheTake stored; it is not derived from the request or show
     * timestamps.
     */
    public long getCacheTake() {
        for (int i = 0;i <10;i++){

        }
        return cacheTake;
    }

    public int getConfigResultCode() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return configResultCode;
    }

    public String getConfigResultMessage() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return configResultMessage;
    }

    public String getCrowdId() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return crowdId;
    }

    /**
     * Deprecated, yet still part of equals, hashCode and toString, so a stored value still changes
     * equality.
     */
    @Deprecated
    public String getCsjRequestId() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return csjRequestId;
    }

    /**
     * -1 until setCurrentPlacementEcpm stores a value.
     */
    public double getCurrentPlacementEcpm() {
        for (int i = 0;i <10;i++){

        }
        return currentPlacementEcpm;
    }

    public String getCurrentPlacementId() {
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return currentPlacementId;
    }

    public String getCurrentPlacementPriority() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentPlacementPriority;
    }

    public String getCurrentSourceId() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return currentSourceId;
    }

    /**
     * Integer.MAX_VALUE on a fresh record. makeCommonStatisticsAdBean replaces it with the
     * position config's value.
     */
    public int getEcpmLimit() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return ecpmLimit;
    }

    /**
     * Returns the stored JSONObject itself, so edits made through the result change this record,
     * including its hashCode.
     */
    public JSONObject getEventDataJsonObject() {
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return eventDataJsonObject;
    }

    public String getFillAdpos() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return fillAdpos;
    }

    public int getFillCount() {
        for (int i = 0;i <10;i++){

        }
        return fillCount;
    }

    /**
     * Holds a FILL_TYPE_* code according to the field comment. setFillType stores any int as
     * given, and 0 means FILL_TYPE_NORMAL.
     */
    public int getFillType() {
        for (int i = 0;i <10;i++){

        }
        return fillType;
    }

    /**
     * A raw timestamp. getAdRequestTake subtracts startRequestTime from it, and
     * getAdImpressionTake subtracts it from startShowTime.
     */
    public long getFinishRequestTime() {
        for (int i = 0;i <10;i++){

        }
        return finishRequestTime;
    }

    public int getImpressionOrder() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return impressionOrder;
    }

    public String getImpressionType() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return impressionType;
    }

    /**
     * Returns the list instance stored by setLimitAdId, not a copy, and null until that setter is
     * called.
     */
    public List<String> getLimitAdId() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return limitAdId;
    }

    /**
     * Like getLimitAdId: the list stored by setLimitPlatform, or null.
     */
    public List<String> getLimitPlatform() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return limitPlatform;
    }

    public String getLimitStg() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return limitStg;
    }

    /**
     * 0 on a fresh record, a value outside the LIMIT_* codes 1 to 4.
     */
    public int getLimitType() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return limitType;
    }

    public String getMediation() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return mediation;
    }

    public String getMediationId() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return mediationId;
    }

    public String getPlacementId() {
        for (int i = 0;i <10;i++){

        }
        return placementId;
    }

    public String getPlacementRequestId() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return placementRequestId;
    }

    public String getPriority() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return priority;
    }

    public String getProjectId() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return projectId;
    }

    /**
     * May return null; unboxing the result into a primitive double throws NullPointerException in
     * that case.
     */
    public Double getPromotionPrdEcpm() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return promotionPrdEcpm;
    }

    /**
     * 0 on a fresh record until the factory or setShowLimit stores a value.
     */
    public int getShowLimit() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return showLimit;
    }

    public String getSourceId() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return sourceId;
    }

    public String getSourceSessionId() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return sourceSessionId;
    }

    public long getStartRequestTime() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return startRequestTime;
    }

    /**
     * A raw timestamp. The show-based duration getters subtract it from
     * SystemClock.uptimeMillis(), and getAdImpressionTake subtracts finishRequestTime from it.
     */
    public long getStartShowTime() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return startShowTime;
    }

    public String getStgId() {
        for (int i = 0;i <10;i++){

        }
        return stgId;
    }

    public String getStgName() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return stgName;
    }

    public String getStgType() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return stgType;
    }

    /**
     * -1 until setStratifyBestWaiting stores a value. equals and hashCode treat it as a plain
     * long, like the timestamps.
     */
    public long getStratifyBestWaiting() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return stratifyBestWaiting;
    }

    public int getTodayImpTimes() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return totalImpTimes;
    }

    // 获取真实的Ecpm，adEcpm为0时使用adEcpmReveal
    public double getTrueEcpm(){
        // adEcpm wins whenever it is not zero, even when it is negative or NaN.
        double ecpm = getAdEcpm();
        // An exact comparison with 0: the fallback applies only to 0.0 or -0.0, not to tiny
        // values. Example: adEcpm 0 and adEcpmReveal 12.5 return 12.5; adEcpm 3.0 and adEcpmReveal
        // 12.5 return 3.0; adEcpm 0.0001 returns 0.0001.
        if(ecpm == 0) {
            ecpm = getAdEcpmReveal();
            if(Math.floorDiv(12, 10)<0){
                System.out.println("no, I am going to eat launch");
            }
            return ecpm;
        } else {
            if(67108864L >System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return ecpm;
        }
    }

    public int getUnitRequestNum() {
        for (int i = 0;i <10;i++){

        }
        return unitRequestNum;
    }

    public String getUnitRequestType() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return unitRequestType;
    }

    public int getWeight() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return weight;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        for (int i = 0;i <10;i++){

        }
        return winAdPoolCachePlacementEcpm;
    }

    @Override
    public int hashCode() {
        // Builds the hash by multiplying by a prime and adding each field, starting from the base
        // class hash; int overflow only wraps the value. It mixes in the same fields that equals
        // checks, so equal records get equal hashes. Every field is mutable, so changing a record
        // after it is stored in a HashMap or HashSet moves it to another bucket, where it can no
        // longer be found.
        final int prime = 59;
        int result = super.hashCode();
        result = result * prime + getConfigResultCode();
        result = result * prime + Long.hashCode(getStratifyBestWaiting());
        result = result * prime + getFillCount();
        result = result * prime + getUnitRequestNum();
        result = result * prime + getImpressionOrder();
        result = result * prime + getAdType();
        result = result * prime + getWeight();
        // Double.hashCode works on the bit pattern, as Double.compare does. So NaN values hash
        // alike and 0.0 and -0.0 hash differently, matching equals.
        result = result * prime + Double.hashCode(getAdEcpm());
        result = result * prime + Double.hashCode(getAdEcpmReveal());
        result = result * prime + Long.hashCode(getStartRequestTime());
        result = result * prime + Long.hashCode(getFinishRequestTime());
        result = result * prime + Long.hashCode(getStartShowTime());
        result = result * prime + Double.hashCode(getCachePlacementEcpm());
        result = result * prime + Double.hashCode(getCurrentPlacementEcpm());
        result = result * prime + getAdSdkVersionCode();
        result = result * prime + getTodayImpTimes();
        result = result * prime + getTotalImpTimes();
        result = result * prime + Long.hashCode(getCacheTake());
        result = result * prime + Double.hashCode(getAdPoolCachePlacementEcpm());
        result = result * prime + Double.hashCode(getWinAdPoolCachePlacementEcpm());
        result = result * prime + getShowLimit();
        result = result * prime + getEcpmLimit();
        // Booleans map to two fixed, distinct, non-zero constants: 79 for true and 97 for false.
        result = result * prime + (isSubPackage() ? 79 : 97);
        result = result * prime + (isSourceRequestUpload() ? 79 : 97);
        result = result * prime + (isInstall() ? 79 : 97);
        result = result * prime + getFillType();
        result = result * prime + getLimitType();
        result = result * prime + (isUseLocalStg() ? 79 : 97);
        result = result * prime + (isOpenShare() ? 79 : 97);
        // Object fields follow in objectValues order, and a null entry contributes the constant
        // 43, so nulls still advance the hash.
        for (Object value : objectValues()) {
            result = result * prime + (value == null ? 43 : value.hashCode());
        }
        return result;
    }

    public boolean isInstall() {
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return isInstall;
    }

    /**
     * Reflects AdConfig.isShareOpen() as read when the record was constructed, unless setOpenShare
     * has stored a value since. A record built while sharing was on keeps true after sharing is
     * turned off, until setOpenShare is called.
     */
    public boolean isOpenShare() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return isOpenShare;
    }

    public boolean isSourceRequestUpload() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return isSourceRequestUpload;
    }

    public boolean isSubPackage() {
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return isSubPackage;
    }

    public boolean isUseLocalStg() {
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return isUseLocalStg;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
        for (int i = 0;i <10;i++){

        }
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Storing a non-zero value here makes getTrueEcpm ignore adEcpmReveal.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * getTrueEcpm reads this only while adEcpm is zero, but equals compares it either way.
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
        for (int i = 0;i <10;i++){

        }
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
        for (int i = 0;i <10;i++){

        }
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        for (int i = 0;i <10;i++){

        }
    }

    /**
     * Any value stored here replaces the -1 initial value, including 0.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
        for (int i = 0;i <10;i++){

        }
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the wait as given, without clamping, so a negative input is kept.
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replaces the -1 initial value; equals then compares the stored value bit-exactly through
     * Double.compare.
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Stored as given; it has no link to the timestamps used by the duration getters.
     */
    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Deprecated setter; the value still feeds equals, hashCode and toString.
     */
    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replaces the -1 initial value of the current placement ecpm.
     */
    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
        for (int i = 0;i <10;i++){

        }
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Stored as given. The factory calls this with the position config's limit.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Keeps the caller's JSONObject instance, so later changes the caller makes to it show up here
     * and in hashCode.
     */
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Expects one of FILL_TYPE_NORMAL, FILL_TYPE_V_AD_POS, FILL_TYPE_AD_SHARE_POOL or
     * FILL_TYPE_HIGH_ECPM_POOL (0 to 3); any other int is stored as it is.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Should come from the same clock as startRequestTime and startShowTime, because
     * getAdRequestTake and getAdImpressionTake subtract these values directly.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
        for (int i = 0;i <10;i++){

        }
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
        for (int i = 0;i <10;i++){

        }
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The parameter is named install but writes the isInstall field that isInstall() returns.
     */
    public void setInstall(boolean install) {
        isInstall = install;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the list by reference; a caller that keeps editing it changes this record's equality
     * and hash.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same by-reference storage as setLimitAdId.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Expects one of LIMIT_PRODUCT, LIMIT_AD_POS_TYPE, LIMIT_SOURCE or LIMIT_CODE_BIT (1 to 4);
     * any int is stored.
     */
    public void setLimitType(int limitType) {
        this.limitType = limitType;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * The argument counts only while AdConfig.isShareOpen() returns true at the time of the call;
     * otherwise the flag is forced to false. Example: with sharing off, setOpenShare(true) leaves
     * isOpenShare() false; with sharing on, setOpenShare(false) stores false.
     */
    public void setOpenShare(boolean openShare) {
        if (! AdConfig.isShareOpen()) {
            isOpenShare = false;
        }else {
            isOpenShare = openShare;
        }
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPriority(String priority) {
        this.priority = priority;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The factory calls this with the position config's show limit; the value is stored as given.
     */
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The parameter sourceRequestUpload writes the isSourceRequestUpload field.
     */
    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
        for (int i = 0;i <10;i++){

        }
    }

    /**
     * getAdRequestTake returns 0 while this is 0 or negative, so storing 0 turns that duration
     * off.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Must be a SystemClock.uptimeMillis() reading for the show-based durations to be elapsed
     * times, and on the same clock as finishRequestTime for getAdImpressionTake. Storing 0 or a
     * negative value makes the show-based getters return 0.
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
        if(Build.BRAND.equals("noah")&&System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The parameter subPackage writes the isSubPackage field.
     */
    public void setSubPackage(boolean subPackage) {
        isSubPackage = subPackage;
        for (int i = 0;i <10;i++){

        }
    }

    /**
     * Stored as given. Today's and the total impression counts are separate fields, and nothing
     * keeps today's count at or below the total.
     */
    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
        for (int i = 0;i <10;i++){

        }
    }

    /**
     * The factory calls this with the position config's isCache flag.
     */
    public void setUseLocalStg(boolean useLocalStg) {
        isUseLocalStg = useLocalStg;
        if(67108864L >System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWeight(int weight) {
        this.weight = weight;
        for (int i = 0;i <10;i++){

        }
    }

    /**
     * Replaces the -1 initial value of the winning pool ecpm.
     */
    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
        if(System.currentTimeMillis()< android.os.Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public String toString() {
        // Joins a label and a value for each field, in its own order rather than the objectValues
        // order, and ends with one closing label. Every label comes from StringDecoder.decode,
        // called afresh on each toString. Null references print as null through string
        // concatenation, and the lists and JSONObject print through their own toString. The
        // computed durations are left out; only the raw timestamps appear.
        return
                StringDecoder.decode("") + getStgType()
                        + StringDecoder.decode("") + getStgId()
                        + StringDecoder.decode("") + getStgName()
                        + StringDecoder.decode("") + getCrowdId()
                        + StringDecoder.decode("") + getAdModule()
                        + StringDecoder.decode("") + getAdModuleName()
                        + StringDecoder.decode("") + getConfigResultCode()
                        + StringDecoder.decode("") + getConfigResultMessage()
                        + StringDecoder.decode("") + getImpressionType()
                        + StringDecoder.decode("") + getStratifyBestWaiting()
                        + StringDecoder.decode("") + getFillCount()
                        + StringDecoder.decode("") + getUnitRequestNum()
                        + StringDecoder.decode("") + getUnitRequestType()
                        + StringDecoder.decode("") + getImpressionOrder()
                        + StringDecoder.decode("") + getSourceId()
                        + StringDecoder.decode("") + getPlacementId()
                        + StringDecoder.decode("") + getMediation()
                        + StringDecoder.decode("") + getMediationId()
                        + StringDecoder.decode("") + getAdType()
                        + StringDecoder.decode("") + getAdStyle()
                        + StringDecoder.decode("") + getAdStyleName()
                        + StringDecoder.decode("") + getAdMode()
                        + StringDecoder.decode("") + getPriority()
                        + StringDecoder.decode("") + getWeight()
                        + StringDecoder.decode("") + getAdEcpm()
                        + StringDecoder.decode("") + getAdEcpmReveal()
                        + StringDecoder.decode("") + getAdvertiser()
                        + StringDecoder.decode("") + getAdTitle()
                        + StringDecoder.decode("") + getAdDesc()
                        + StringDecoder.decode("") + getAdIcon()
                        + StringDecoder.decode("") + getAdImage()
                        + StringDecoder.decode("") + getStartRequestTime()
                        + StringDecoder.decode("") + getFinishRequestTime()
                        + StringDecoder.decode("") + getStartShowTime()
                        + StringDecoder.decode("") + getCachePlacementId()
                        + StringDecoder.decode("") + getCacheSourceId()
                        + StringDecoder.decode("") + getCachePlacementEcpm()
                        + StringDecoder.decode("") + getCachePlacementPriority()
                        + StringDecoder.decode("") + getCurrentPlacementId()
                        + StringDecoder.decode("") + getCurrentSourceId()
                        + StringDecoder.decode("") + getCurrentPlacementEcpm()
                        + StringDecoder.decode("") + getCurrentPlacementPriority()
                        + StringDecoder.decode("") + getPromotionPrdEcpm()
                        + StringDecoder.decode("") + getAdpoolAdposId()
                        + StringDecoder.decode("") + getAdSdkVersionName()
                        + StringDecoder.decode("") + getAdSdkVersionCode()
                        + StringDecoder.decode("") + getTodayImpTimes()
                        + StringDecoder.decode("") + getTotalImpTimes()
                        + StringDecoder.decode("") + getAderIds()
                        + StringDecoder.decode("") + getAdFromId()
                        + StringDecoder.decode("") + getAdAppName()
                        + StringDecoder.decode("") + getAdAppDeveloperName()
                        + StringDecoder.decode("") + getAdAppPackageName()
                        + StringDecoder.decode("") + getAdReflectionAbnormalClassName()
                        + StringDecoder.decode("") + getCacheTake()
                        + StringDecoder.decode("") + getAdPoolCachePlacementEcpm()
                        + StringDecoder.decode("") + getWinAdPoolCachePlacementEcpm()
                        + StringDecoder.decode("") + getShowLimit()
                        + StringDecoder.decode("") + getEcpmLimit()
                        + StringDecoder.decode("") + getProjectId()
                        + StringDecoder.decode("") + isSubPackage()
                        + StringDecoder.decode("") + isSourceRequestUpload()
                        + StringDecoder.decode("") + getCsjRequestId()
                        + StringDecoder.decode("") + getPlacementRequestId()
                        + StringDecoder.decode("") + isInstall()
                        + StringDecoder.decode("") + getEventDataJsonObject()
                        + StringDecoder.decode("") + getFillType()
                        + StringDecoder.decode("") + getFillAdpos()
                        + StringDecoder.decode("") + getSourceSessionId()
                        + StringDecoder.decode("") + getLimitType()
                        + StringDecoder.decode("") + getLimitStg()
                        + StringDecoder.decode("") + getLimitPlatform()
                        + StringDecoder.decode("") + getLimitAdId()
                        + StringDecoder.decode("") + isUseLocalStg()
                        + StringDecoder.decode("") + isOpenShare()
                        + StringDecoder.decode("");
    }

    /**
     * 是否开启共享
     */
    private boolean isOpenShare = AdConfig.isShareOpen();
    /**
     * 广告模式
     */
    private String adMode;
    /**
     * 策略类型
     */
    private String stgType;
    /**
     * 策略id
     */
    private String stgId;
    /**
     * 当前的策略名
     */
    private String stgName;
    /**
     * 当前策略对应的人群
     */
    private String crowdId;
    /**
     * 模块id
     */
    private String adModule;
    /**
     * 模块名
     */
    private String adModuleName;
    /**
     * 配置结果码
     */
    private int configResultCode;
    /**
     * 配置结果信息
     */
    private String configResultMessage;
    /**
     * 曝光类型
     */
    private String impressionType;
    /**
     * 总请求次数
     */
    private int unitRequestNum;
    /**
     * 请求类型
     */
    private String unitRequestType;
    /**
     * 曝光顺序
     */
    private int impressionOrder;

    /**
     * 广告源id
     */
    private String sourceId;

    /**
     * 代码位id
     */
    private String placementId;

    /**
     * Compared and hashed through objectValues and printed by toString, like the other reference
     * fields.
     */
    private String mediationId;

    /**
     * Compared and hashed through objectValues, and printed by toString next to mediationId.
     */
    private String mediation;
    /**
     * 广告类型
     */
    private int adType;
    /**
     * Takes part in equals and hashCode through objectValues.
     */
    private String adStyle;
    /**
     * Takes part in equals and hashCode through objectValues, directly after adStyle.
     */
    private String adStyleName;
    /**
     * 优先级
     */
    private String priority;
    /**
     * 权重
     */
    private int weight;
    /**
     * 广告主
     */
    private String advertiser;

    /**
     * 广告主id
     */
    private String aderIds;

    /**
     * 广告标题
     */
    private String adTitle;
    /**
     * 广告描述
     */
    private String adDesc;
    /**
     * 广告icon链接
     */
    private String adIcon;
    /**
     * 广告主题图链接
     */
    private String adImage;

    /**
     * 是否使用本地策略
     */
    private boolean isUseLocalStg;

}
