/*
 * Shared constants for the content module: a log tag, launch and private keys, the default channel
 * and user id, plus nested groups for hosts, service names, URL paths and Sp names.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.StringDecoder;

public interface IContentConstants {
  public static final String LOG_TAG_BASE = StringDecoder.decode("");
  String LAUNCH_TO_CONTENT = StringDecoder.decode("");
  String KEY_PRIVATE = StringDecoder.decode("");
  /**
   * ContentConfig.getChannelId returns this whenever channelIds yields no usable number.
   */
  int DEFAULT_CHANNEL_BAIDU = 1090;
  /**
   * The text form of Integer.MAX_VALUE, "2147483647".
   */
  String DEFAULT_USER_ID = String.valueOf(Integer.MAX_VALUE);

  /**
   * Content and scene each have a test entry beside their regular entry.
   */
  interface Host {
    String CONTENT_TEST = StringDecoder.decode("");
    String CONTENT = StringDecoder.decode("");

    String SCENE_TEST = StringDecoder.decode("");
    String SCENE = StringDecoder.decode("");
  }

  interface Service {
    String COMMERCE_CONTENT = StringDecoder.decode("");
    String COMMERCE_SCENE = StringDecoder.decode("");
  }

  interface Url {
    String CONTENT_PLATFORM_KEY = StringDecoder.decode("");
    String CONTENT_CONFIG = StringDecoder.decode("");
    String SCENE_CONFIG = StringDecoder.decode("");
  }

  interface Sp {
    String NAME_COMMON = StringDecoder.decode("");
    String KEY_PLATFORM_KEY = StringDecoder.decode("");
  }
}
