/*
 * Keys for extras passed between screens in Android Intents: data, channel id, session id, content
 * id, back, title and config.
 */
package com.xm.ark.content.base.model.constants;

import com.obraren.step_obraren.StringDecoder;

public interface IntentExtra {

  String DATA = StringDecoder.decode("");
  String CHANNEL_ID = StringDecoder.decode("");
  String SESSION_ID = StringDecoder.decode("");
  String CONTENT_ID = StringDecoder.decode("");
  String BACK = StringDecoder.decode("");
  String TITLE = StringDecoder.decode("");
  String CONFIG = StringDecoder.decode("");
}
