/*
 * Property keys attached to statistics events. The first group identifies the session, content
 * position, strategy, source, platform, place and channel. The next two keys carry ad position
 * ids, the second for insert placements. The last group holds show duration and scene ids.
 */
package com.xm.ark.content.base.model.constants;

import com.obraren.step_obraren.StringDecoder;

public interface StatKey {
  String SESSION_ID = StringDecoder.decode("");
  String INFO_POSITION_ID = StringDecoder.decode("");
  String INFO_POSITION_NAME = StringDecoder.decode("");
  String INFO_TYPE = StringDecoder.decode("");
  String STG_ID = StringDecoder.decode("");
  String SOURCE_ID = StringDecoder.decode("");
  String PLATFORM_NAME = StringDecoder.decode("");
  String PLACE_ID = StringDecoder.decode("");
  String CHANNEL_ID = StringDecoder.decode("");

  String AD_POSITION_ID = StringDecoder.decode("");
  String AD_POSITION_ID_INSERT = StringDecoder.decode("");

  String SHOW_DURATION = StringDecoder.decode("");
  String SCENE_ID = StringDecoder.decode("");
  String SCENE_ID_DB = StringDecoder.decode("");

}
