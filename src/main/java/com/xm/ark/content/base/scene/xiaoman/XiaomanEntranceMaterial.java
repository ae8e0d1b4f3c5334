package com.xm.ark.content.base.scene.xiaoman;

/**
 * 小满入口的素材
 */
public class XiaomanEntranceMaterial {
}
