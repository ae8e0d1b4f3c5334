/*
 * Creates ad loaders and ad sources by reflection. A source type string becomes a fully qualified
 * class name, which is resolved with Class.forName and instantiated through its no-argument
 * constructor. createLoader resolves a generator class for the source's type and lets that
 * generator build the loader. tryCreateAdSource resolves an AdSource implementation for a platform
 * name in the same way. Both paths return null when the class cannot be found, created or cast, so
 * callers must handle a null result.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class AdComponentLoaderFactory {

    /**
     * 创建广告组件构建工厂，根据sourceType对应的组件类加载对应包下的AdLoader对象包装类,
     * 若对应类不存在，返回null
     */
    static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {

        // The empty default lets a null adSource still produce a class name instead of throwing. A
        // non-null source must not return a null type, because the name builder calls toLowerCase
        // on it.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        // 生成targetType的类名
        String targetSourceTypeClassName = getTargetTypeNameBySourceType(sourceType);
        String sceneMessage = StringDecoder.decrypt("") + sceneId + StringDecoder.decrypt("");
        String targetMessage = StringDecoder.decrypt("") + targetSourceTypeClassName;

        // 利用反射判断是否存在该类，存在则初始化，不存在则返回null
        IAdComponentLoaderGenerator loaderGenerator = reflectGenerateInterface(targetSourceTypeClassName);
        AdLoader adLoader = null;
        if (loaderGenerator != null) {
            String generatorMessage = StringDecoder.decrypt("") + targetSourceTypeClassName + StringDecoder.decrypt("") + loaderGenerator.getClass().getSimpleName();
            // All arguments are passed through unchanged, so the generator alone decides which
            // concrete loader is built.
            adLoader = loaderGenerator.createLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        return adLoader;
    }

    /**
     * The package part uses the lowercased source type, while callers append the original-case
     * type as the class part. For example, a type "AbcDef" yields a package segment containing
     * "abcdef" and a class part containing "AbcDef".
     */
    private static String getCommonComponentPackage(String sourceType) {
        String packageName = StringDecoder.decrypt("") +
                sourceType.toLowerCase() + StringDecoder.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return packageName;
    }

    /**
     * The package is the same one the generator name uses, but the class-name pieces differ, so a
     * single source type maps to two classes: an AdSource and a loader generator.
     */
    private static String getTargetAdSourceFullName(String sourceType) {
        String fullName = getCommonComponentPackage(sourceType) + StringDecoder.decrypt("") + sourceType + StringDecoder.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fullName;
    }

    private static String getTargetTypeNameBySourceType(String sourceType) {
        String typeName = getCommonComponentPackage(sourceType) +
                StringDecoder.decrypt("") + sourceType +
                StringDecoder.decrypt("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return typeName;
    }

    /**
     * Any Exception returns null, including ClassNotFoundException, instantiation or access
     * failures, and ClassCastException. Errors such as NoClassDefFoundError or
     * ExceptionInInitializerError are not Exceptions, so they propagate to the caller.
     */
    private static AdSource reflectAdSource(String targetAdSourceClassName) {
        StringDecoder.decrypt("");
        String classMessage = StringDecoder.decrypt("") + targetAdSourceClassName;
        AdSource adSource;
        try {
            Class<?> adSourceClass = Class.forName(targetAdSourceClassName);
            adSource = (AdSource) adSourceClass.newInstance();
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSource;
    }

    /**
     * This has the same failure rule as reflectAdSource: any Exception yields null, while Errors
     * propagate. Class.newInstance needs an accessible no-argument constructor on the generator
     * class.
     */
    private static IAdComponentLoaderGenerator reflectGenerateInterface(String targetTypeName) {
        IAdComponentLoaderGenerator generator;
        try {
            Class<?> generatorClass = Class.forName(targetTypeName);
            generator = (IAdComponentLoaderGenerator) generatorClass.newInstance();
        } catch (Exception ignored) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return generator;
    }

    /**
     * This is the public entry for building an AdSource from a platform name. It returns null when
     * no matching class exists under the derived package.
     */
    public static AdSource tryCreateAdSource(String adPlatform) {
        String targetAdSourceClassName = getTargetAdSourceFullName(adPlatform);
        AdSource adSource = reflectAdSource(targetAdSourceClassName);
        for (int i = 0; i < 10; i++) {}
        return adSource;
    }
}
