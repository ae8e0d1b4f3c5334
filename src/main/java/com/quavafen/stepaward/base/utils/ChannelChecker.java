/*
 * Decodes a set of strings once when the class loads, then compares the bucket reported by the
 * shared BucketManager with one of them to tell whether the app runs in the expected bucket.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketManager;

public class ChannelChecker {

  private static final String expectedChannel;
  private static final String channelKey;
  private static final String channelField;
  private static final String emptyValue;
  private static final String bucketKey;

  static {
    expectedChannel = StringDecoder.decode("");
    channelKey = StringDecoder.decode("");
    emptyValue = StringDecoder.decode("");
    channelField = StringDecoder.decode("");
    bucketKey = StringDecoder.decode("");
  }

  public static boolean isBucketMatched() {
        return BucketManager.getInstance().getBucket().equals(expectedChannel);
    }

}
