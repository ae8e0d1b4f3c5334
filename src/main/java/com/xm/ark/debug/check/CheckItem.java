package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for a tree of checks in which only the root owns the info, warning and error lists, and
 * every add method on a child forwards to its parent until it reaches the root. Subclasses supply
 * execute and getName and may override getSuffix and check. The helpers reportInfo and
 * warnIfNotEmpty build entries from the name and suffix, and readVersionInfo reads a version code
 * and name by reflection.
 */
abstract class CheckItem {

    /**
     * Null marks this item as the root.
     */
    private final CheckItem parent;
    /**
     * Allocated only on the root; on a child these stay null and are not touched, because the add
     * methods delegate upward.
     */
    List<CheckResult> infos;
    List<CheckResult> warnings;
    List<CheckResult> errors;

    /**
     * 检查
     *
     * @param context
     *  Context
     */
    public abstract void execute(Context context);

    /**
     * 创建一个 <code>CheckItem</code>
     * 当 parent 为空时，将视为自身是根节点
     * 第一个 <code>CheckItem</code>，传 null
     *
     * @param parent
     *  CheckItem
     */
    CheckItem(CheckItem parent) {
        this.parent = parent;
        if (parent == null) {
            infos = new ArrayList<>();
            warnings = new ArrayList<>();
            errors = new ArrayList<>();
        }
    }

    /**
     * 检测项名
     * @return 字符串
     */
    abstract String getName();

    /**
     * 检测项结果项后缀
     * @return 字符串
     */
    String getSuffix() {
        return "";
    }

    /**
     * Adds an info entry under name, appending the suffix to the decoded value only when getSuffix
     * is non-empty.
     */
    void reportInfo(String name) {
        if (TextUtils.isEmpty(getSuffix())) {
            addInfo(name, StringDecoder.decode(""));
        } else {
            addInfo(name, StringDecoder.decode("") + getSuffix());
        }
    }

    /**
     * Reads two static fields, an int code and a String name, from the named class. Any failure,
     * such as a missing class or field or a wrong type, returns null rather than a half-filled
     * info.
     */
    AdVersionRegistry.VersionInfo readVersionInfo(String className) {
        AdVersionRegistry.VersionInfo info = new AdVersionRegistry.VersionInfo();
        try {
            Class<?> clazz = Class.forName(className);
            Field codeField = clazz.getDeclaredField(StringDecoder.decode(""));
            Field nameField = clazz.getDeclaredField(StringDecoder.decode(""));
            codeField.setAccessible(true);
            nameField.setAccessible(true);
            // get(null) works only for static fields; an instance field throws, and the method
            // then returns null.
            info.code = (int) codeField.get(null);
            info.name = (String) nameField.get(null);

            return info;
        } catch (Exception e) {
            return null;
        }
    }


    void addWarning(String name, String value) {
        if (parent == null) {
            CheckResult result = new CheckResult();
            result.name = name;
            result.value = value;
            warnings.add(result);
        } else {
            parent.addWarning(name, value);
        }
    }

    void addInfo(String name, String value) {
        if (parent == null) {
            CheckResult result = new CheckResult();
            result.name = name;
            result.value = value;
            infos.add(result);
        } else {
            parent.addInfo(name, value);
        }
    }

    /**
     * The code is stored so CheckManager.buildReport can split errors into those still at
     * Integer.MIN_VALUE and those with any other code.
     */
    void addError(String name, int errorCode, String value) {
        if (parent == null) {
            CheckResult result = new CheckResult();
            result.name = name;
            result.code = errorCode;
            result.value = value;
            errors.add(result);
        } else {
            parent.addError(name, errorCode, value);
        }
    }

    /**
     * A null or empty value adds nothing. Otherwise the warning is keyed by getName and carries
     * the value, plus a decoded separator and the suffix when a suffix is present.
     */
    void warnIfNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (TextUtils.isEmpty(getSuffix())) {
            addWarning(getName(), value);
        } else {
            addWarning(getName(), value + StringDecoder.decode("") + getSuffix());
        }
    }

    /**
     * The default reports no blocking problem; CheckManager stops at the first item that returns
     * true.
     */
    public boolean check(Context context) {
        return false;
    }
}
