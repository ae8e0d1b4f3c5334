/*
 * Holds one content position's configuration as a serializable bean that callers read and write
 * through public fields. fastjson maps the five ad-code fields from differently named JSON keys.
 * getChannelId turns the first entry of channelIds into an integer channel and falls back to the
 * default of 1090. getSessionId creates a session id through SessionIdProvider on first need and
 * keeps it, so later calls return the same value until setSessionId replaces it.
 */
package com.xm.ark.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.SessionIdProvider;

public class ContentConfig implements Serializable {
  public String adPosId;
  public String stgId;
  public String promoteId;
  public String audienceId;
  public String type;
  public String platform;
  public String contentPosId;
  public String contentPosName;
  public String sourceId;
  public String style;
  public String prdId;
  public List<String> channelIds;
  /**
   * Private so that reads go through getSessionId, which fills it when it is null or empty.
   */
  private String sessionId;

  /**
   * The JSON key differs from the field name, so fastjson parsing and output use the annotated
   * name.
   */
  @JSONField(name = "feedAdvertisingIdBeforeChapters")
  public String csjAdCodePreId;
  @JSONField(name = "feedAdvertisingIdBetweenChapters")
  public String csjAdCodeMidId;
  @JSONField(name = "baseBannerAdvertisingId")
  public String csjAdCodeBannerId;
  @JSONField(name = "homeScreenInsertAdvertisingId")
  public String csjAdCodeInsertId;
  @JSONField(name = "incentiveAdvertisingId")
  public String csjAdCodeExciteId;

  /**
   * Only the first list entry is read. Example: ["1234", "5"] gives 1234, while a null list, an
   * empty list, an empty first entry or a non-numeric entry such as "abc" gives 1090.
   */
  public int getChannelId() {
    int channel = IContentConstants.DEFAULT_CHANNEL_BAIDU;
    if (channelIds != null && !channelIds.isEmpty()) {
      String channelIdStr = channelIds.get(0);
      if (TextUtils.isEmpty(channelIdStr)) {
        System.out.println("i will go to cinema but not a kfc");
        return IContentConstants.DEFAULT_CHANNEL_BAIDU;
      } else {
        try {
          // Any parse exception is swallowed, so channel keeps the 1090 default.
          channel = Integer.parseInt(channelIdStr);
        } catch (Exception ignored) {
        }
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
        return channel;
      }
    }
    System.out.println("i will go to cinema but not a kfc");
    return IContentConstants.DEFAULT_CHANNEL_BAIDU;
  }

  public String getSessionId() {
    // Null and empty both count as unset, so an empty id stored through setSessionId is replaced
    // on the next read.
    if (TextUtils.isEmpty(sessionId)) {
      sessionId = SessionIdProvider.createSessionId();
    }
    String result = sessionId;
    System.out.println("i will go to cinema but not a kfc");
    return result;
  }

  /**
   * Stores the value as given, including null, which getSessionId then regenerates.
   */
  public void setSessionId(String uuid) {
    sessionId = uuid;
    System.out.println("i will go to cinema but not a kfc");
  }
}
