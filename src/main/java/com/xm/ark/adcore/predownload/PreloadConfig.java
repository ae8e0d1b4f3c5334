/*
 * Turns a JSON object into a serializable list of preload entries: parseJson reads one array from
 * the given object and builds a PreloadItem for each element, attaching a Launch and, inside it, a
 * LaunchParam when the element carries non-empty nested JSON text for them. PreloadConfig owns the
 * resulting list, and the three nested value types are plain field holders filled through their
 * setters. Each of the four types compares and hashes by all of its fields, so equality of a
 * config reaches down through its items, their launch and that launch's param. Every JSON key name
 * and every toString label is produced by StringDecoder.decode.
 */
package com.xm.ark.adcore.predownload;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed preload list; instances come from parseJson, or from the no-arg constructor
 * followed by setList.
 */
public class PreloadConfig implements Serializable {

    /**
     * Null until parseJson reaches the array or setList is called; parseJson fills it with an
     * ArrayList, so the config stays serializable in that case.
     */
    private List<PreloadItem> list;

    /**
     * Returns null only when the input is null; for any other input it returns a config, whose
     * list may be null, complete, or only partly filled, depending on where a JSONException
     * stopped the parse.
     */
    public static PreloadConfig parseJson(JSONObject jso) {
        // Created before the null check, but only returned on the non-null path, so a null input
        // never yields an empty config.
        PreloadConfig pc = new PreloadConfig();

        if (jso == null) {

            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        try {
            String l = StringDecoder.decode("");
            // getJSONArray throws JSONException when the key is missing or its value is not an
            // array; the catch below then returns the config with a null list.
            JSONArray jsonArray = jso.getJSONArray(l);
            // Assigned before the loop, so an exception on element k leaves elements 0 to k-1 in
            // the list; for example, a failure on the third element returns a config holding two
            // items.
            pc.list = new ArrayList<>();
            for (int i = 0; i< jsonArray.length();i++) {
                // Throws JSONException if an element is not an object, which ends parsing at that
                // index.
                JSONObject j = jsonArray.getJSONObject(i);

                PreloadItem item = new PreloadItem();
                // The opt* readers do not throw on a missing key: a missing string comes back as
                // an empty string, a missing int as 0 and a missing boolean as false, so the
                // item's fields are never null after this block.
                item.setAdPlatform(j.optString(StringDecoder.decode("")));
                item.setId(j.optInt(StringDecoder.decode("")));
                item.setAdSourceId(j.optString(StringDecoder.decode("")));
                item.setAdType(j.optString(StringDecoder.decode("")));
                item.setName(j.optString(StringDecoder.decode("")));
                item.setPackageName(j.optString(StringDecoder.decode("")));
                item.setCategoryName(j.optString(StringDecoder.decode("")));
                // The only field read with getString, so an element without this key throws,
                // aborting this element and all later ones, while earlier items stay in the list.
                item.setPrdId(j.getString(StringDecoder.decode("")));
                item.setSilentDownload(j.optBoolean(StringDecoder.decode("")));
                item.setSort(j.optInt(StringDecoder.decode("")));

                // optString also returns the text form of a nested JSON object, so the launch data
                // may arrive either as an embedded object or as a JSON string; both are parsed
                // again below.
                String launchStr = j.optString(StringDecoder.decode(""));
                // An absent or empty launch value leaves the item's launch null instead of
                // creating an empty Launch.
                if (!TextUtils.isEmpty(launchStr)) {
                    // Text that is not a valid JSON object throws JSONException here and ends the
                    // whole parse, not just this item.
                    JSONObject jso2 = new JSONObject(launchStr);
                    Launch l2 = new Launch();
                    l2.setType(jso2.optString(StringDecoder.decode("")));
                    l2.setTypeId(jso2.optInt(StringDecoder.decode("")));
                    l2.setTypeName(jso2.optString(StringDecoder.decode("")));
                    // Read the same way as the launch value above: the param may be an embedded
                    // object or a JSON string, and an empty value leaves the Launch's param null.
                    String launchParam = jso2.optString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(launchParam)) {
                        JSONObject jso3 = new JSONObject(launchParam);
                        LaunchParam pps = new LaunchParam();
                        pps.setAppName(jso3.optString(StringDecoder.decode("")));
                        pps.setDownloadUrl(jso3.optString(StringDecoder.decode("")));
                        pps.setNeedNotify(jso3.optBoolean(StringDecoder.decode("")));
                        pps.setPackageName(jso3.optString(StringDecoder.decode("")));
                        l2.setParam(pps);
                    }
                    item.setLaunch(l2);
                }
                // Items are added in array order; the sort value read above is stored on the item
                // only and does not reorder the list.
                pc.list.add(item);
            }
        } catch (JSONException e) {
            // The exception is only printed; callers cannot tell a partial or missing list from a
            // complete one except by inspecting getList.
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // May carry a null list when the array key was missing or not an array.
        return pc;
    }

    /**
     * Leaves the list null; call setList before relying on getList.
     */
    public PreloadConfig() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PreloadConfig)) return false;
        PreloadConfig other = (PreloadConfig) o;
        if (!other.canEqual(this)) return false;
        Object this$list = this.getList();
        Object other$list = other.getList();
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        return true;
    }

    /**
     * A subclass that adds state can override this to return false for plain PreloadConfig
     * instances, which makes equals fail from both sides.
     */
    protected boolean canEqual(Object other) {
        boolean ret = other instanceof PreloadConfig;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $list = this.getList();
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.getList() + StringDecoder.decode("");
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this config and its
     * equals and hashCode results.
     */
    public List<PreloadItem> getList() {
        List<PreloadItem> ret = this.list;
        if (0x04000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    /**
     * Stores the given reference as is, with no copy and no null check; later changes to that list
     * show through this config.
     */
    public void setList(List<PreloadItem> list) {
        this.list = list;
        if (0x04000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * One preload entry from the array; all fields but launch are filled by parseJson even when
     * their keys are absent.
     */
    public static final class PreloadItem implements Serializable {
        /**
         * Read with optInt, so it is 0 when the key is missing.
         */
        private int id;
        private String prdId;//#/产品ID
        private String categoryName;//#分类名称
        private String adPlatform;//广告所属平台
        private String adSourceId;//广告ID
        private PreloadConfig.Launch launch;//打开方式
        private String packageName;//应用包名
        private String name;//#应用/游戏名称
        private String adType;//广告类型
        /**
         * Read with optBoolean, so false when the key is missing or not a boolean.
         */
        private boolean silentDownload;//是否静默下载
        private int sort;//排序ID

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof PreloadItem)) return false;
            PreloadItem other = (PreloadItem) o;
            if (this.getId() != other.getId()) return false;
            if (this.isSilentDownload() != other.isSilentDownload()) return false;
            if (this.getSort() != other.getSort()) return false;
            Object this$prdId = this.getPrdId();
            Object other$prdId = other.getPrdId();
            if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId)) return false;
            Object this$categoryName = this.getCategoryName();
            Object other$categoryName = other.getCategoryName();
            if (this$categoryName == null ? other$categoryName != null : !this$categoryName.equals(other$categoryName))
                return false;
            Object this$adPlatform = this.getAdPlatform();
            Object other$adPlatform = other.getAdPlatform();
            if (this$adPlatform == null ? other$adPlatform != null : !this$adPlatform.equals(other$adPlatform))
                return false;
            Object this$adSourceId = this.getAdSourceId();
            Object other$adSourceId = other.getAdSourceId();
            if (this$adSourceId == null ? other$adSourceId != null : !this$adSourceId.equals(other$adSourceId))
                return false;
            Object this$launch = this.getLaunch();
            Object other$launch = other.getLaunch();
            if (this$launch == null ? other$launch != null : !this$launch.equals(other$launch)) return false;
            Object this$packageName = this.getPackageName();
            Object other$packageName = other.getPackageName();
            if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName))
                return false;
            Object this$name = this.getName();
            Object other$name = other.getName();
            if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
            Object this$adType = this.getAdType();
            Object other$adType = other.getAdType();
            if (this$adType == null ? other$adType != null : !this$adType.equals(other$adType)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getId();
            result = result * PRIME + (this.isSilentDownload() ? 79 : 97);
            result = result * PRIME + this.getSort();
            Object $prdId = this.getPrdId();
            result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
            Object $categoryName = this.getCategoryName();
            result = result * PRIME + ($categoryName == null ? 43 : $categoryName.hashCode());
            Object $adPlatform = this.getAdPlatform();
            result = result * PRIME + ($adPlatform == null ? 43 : $adPlatform.hashCode());
            Object $adSourceId = this.getAdSourceId();
            result = result * PRIME + ($adSourceId == null ? 43 : $adSourceId.hashCode());
            Object $launch = this.getLaunch();
            result = result * PRIME + ($launch == null ? 43 : $launch.hashCode());
            Object $packageName = this.getPackageName();
            result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
            Object $name = this.getName();
            result = result * PRIME + ($name == null ? 43 : $name.hashCode());
            Object $adType = this.getAdType();
            result = result * PRIME + ($adType == null ? 43 : $adType.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + this.getId() + StringDecoder.decode("") + this.getPrdId() + StringDecoder.decode("") + this.getCategoryName() + StringDecoder.decode("") + this.getAdPlatform() + StringDecoder.decode("") + this.getAdSourceId() + StringDecoder.decode("") + this.getLaunch() + StringDecoder.decode("") + this.getPackageName() + StringDecoder.decode("") + this.getName() + StringDecoder.decode("") + this.getAdType() + StringDecoder.decode("") + this.isSilentDownload() + StringDecoder.decode("") + this.getSort() + StringDecoder.decode("");
        }

        public int getId() {
            int ret = this.id;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        public String getPrdId() {
            String ret = this.prdId;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        public String getCategoryName() {
            String ret = this.categoryName;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        public String getAdPlatform() {
            String ret = this.adPlatform;
            for (int i = 0; i < 10; i++) {
            }
            return ret;
        }

        public String getAdSourceId() {
            String ret = this.adSourceId;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        /**
         * Null when the element's launch value was missing or empty, or when the item was built
         * without setLaunch.
         */
        public PreloadConfig.Launch getLaunch() {
            PreloadConfig.Launch ret = this.launch;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        public String getPackageName() {
            String ret = this.packageName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return ret;
        }

        public String getName() {
            String ret = this.name;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return ret;
        }

        public String getAdType() {
            String ret = this.adType;
            for (int i = 0; i < 10; i++) {
            }
            return ret;
        }

        public boolean isSilentDownload() {
            boolean ret = this.silentDownload;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        public int getSort() {
            int ret = this.sort;
            if (java.lang.Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return ret;
        }

        public void setId(int id) {
            this.id = id;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setAdSourceId(String adSourceId) {
            this.adSourceId = adSourceId;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Stores the reference without copying, so the same Launch may be shared by several items.
         */
        public void setLaunch(PreloadConfig.Launch launch) {
            this.launch = launch;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setName(String name) {
            this.name = name;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdType(String adType) {
            this.adType = adType;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setSilentDownload(boolean silentDownload) {
            this.silentDownload = silentDownload;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setSort(int sort) {
            this.sort = sort;
            if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public PreloadItem() {
        }

    }

    /**
     * Describes how an entry is opened: a type, its numeric id and name, and an optional
     * LaunchParam.
     */
    public static final class Launch implements Serializable {
        private String type;
        /**
         * Read with optInt, so 0 when the key is missing.
         */
        private int typeId;
        private String typeName;
        /**
         * Null when the launch JSON had no non-empty param value.
         */
        private LaunchParam param;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Launch)) return false;
            Launch other = (Launch) o;
            if (this.getTypeId() != other.getTypeId()) return false;
            Object this$type = this.getType();
            Object other$type = other.getType();
            if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
            Object this$typeName = this.getTypeName();
            Object other$typeName = other.getTypeName();
            if (this$typeName == null ? other$typeName != null : !this$typeName.equals(other$typeName)) return false;
            Object this$param = this.getParam();
            Object other$param = other.getParam();
            if (this$param == null ? other$param != null : !this$param.equals(other$param)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getTypeId();
            Object $type = this.getType();
            result = result * PRIME + ($type == null ? 43 : $type.hashCode());
            Object $typeName = this.getTypeName();
            result = result * PRIME + ($typeName == null ? 43 : $typeName.hashCode());
            Object $param = this.getParam();
            result = result * PRIME + ($param == null ? 43 : $param.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + this.getType() + StringDecoder.decode("") + this.getTypeId() + StringDecoder.decode("") + this.getTypeName() + StringDecoder.decode("") + this.getParam() + StringDecoder.decode("");
        }

        public String getType() {
            String ret = this.type;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        public int getTypeId() {
            int ret = this.typeId;
            for (int i = 0; i < 10; i++) {
            }
            return ret;
        }

        public String getTypeName() {
            String ret = this.typeName;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        /**
         * Returns the stored object itself, so changes through it affect this Launch and any item
         * that holds it.
         */
        public PreloadConfig.LaunchParam getParam() {
            PreloadConfig.LaunchParam ret = this.param;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        public void setType(String type) {
            this.type = type;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Accepts null, which equals and hashCode treat as a value of its own.
         */
        public void setParam(PreloadConfig.LaunchParam param) {
            this.param = param;
            for (int i = 0; i < 10; i++) {
            }
        }

        public Launch() {
        }

    }

    /**
     * Download and notification details for a launch; parseJson fills all four fields whenever it
     * creates one.
     */
    public static final class LaunchParam implements Serializable {
        /**
         * Read with optString, so an empty string rather than null when the key is missing.
         */
        private String downloadUrl;
        private String appName;
        /**
         * Read with optBoolean, so false when the key is missing.
         */
        private boolean needNotify;
        private String packageName;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof LaunchParam)) return false;
            LaunchParam other = (LaunchParam) o;
            if (this.isNeedNotify() != other.isNeedNotify()) return false;
            Object this$downloadUrl = this.getDownloadUrl();
            Object other$downloadUrl = other.getDownloadUrl();
            if (this$downloadUrl == null ? other$downloadUrl != null : !this$downloadUrl.equals(other$downloadUrl))
                return false;
            Object this$appName = this.getAppName();
            Object other$appName = other.getAppName();
            if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName)) return false;
            Object this$packageName = this.getPackageName();
            Object other$packageName = other.getPackageName();
            if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            result = result * PRIME + (this.isNeedNotify() ? 79 : 97);
            Object $downloadUrl = this.getDownloadUrl();
            result = result * PRIME + ($downloadUrl == null ? 43 : $downloadUrl.hashCode());
            Object $appName = this.getAppName();
            result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
            Object $packageName = this.getPackageName();
            result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + this.getDownloadUrl() + StringDecoder.decode("") + this.getAppName() + StringDecoder.decode("") + this.getPackageName() + StringDecoder.decode("") + this.isNeedNotify() + StringDecoder.decode("");
        }

        public String getDownloadUrl() {
            String ret = this.downloadUrl;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        public String getAppName() {
            String ret = this.appName;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }

        public boolean isNeedNotify() {
            boolean ret = this.needNotify;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return ret;
        }

        public String getPackageName() {
            String ret = this.packageName;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return ret;
        }

        /**
         * Stores the value as given, with no format check.
         */
        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setAppName(String appName) {
            this.appName = appName;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setNeedNotify(boolean needNotify) {
            this.needNotify = needNotify;
            if (0x04000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Leaves the strings null and needNotify false until the setters run.
         */
        public LaunchParam() {
        }

    }
}
