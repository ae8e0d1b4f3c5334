/*
 * Names the two kinds of platform configuration: content and scene.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.StringDecoder;

public @interface ContentPlatformType {

    String CONTENT = StringDecoder.decode("");
    String SCENE = StringDecoder.decode("");
}
