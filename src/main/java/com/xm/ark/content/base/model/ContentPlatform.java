/*
 * String constants naming each supported content platform, declared in an annotation type so each
 * member is implicitly public static final.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.StringDecoder;

/**
 * 媒体平台
 */
public @interface ContentPlatform {
    String BAIDU = StringDecoder.decode("");
    String CSJ = StringDecoder.decode("");
    String KUAISHOU = StringDecoder.decode("");
    String XIAOMAN = StringDecoder.decode("");
    String JUXIANGWAN = StringDecoder.decode("");
}
