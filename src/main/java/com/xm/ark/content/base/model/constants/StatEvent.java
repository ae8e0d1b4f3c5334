/*
 * Names of statistics events for the content module. They cover the request, show, impression,
 * click and detail stages of content, plus scene opening, errors and initialization.
 */
package com.xm.ark.content.base.model.constants;

import com.obraren.step_obraren.StringDecoder;

public interface StatEvent {
  String CONTENT_REQUEST_OBRAREN = StringDecoder.decode("");
  String CONTENT_REQUEST = StringDecoder.decode("");
  String CONTENT_SHOW = StringDecoder.decode("");
  String CONTENT_IMPRESSION = StringDecoder.decode("");
  String CONTENT_CLICK = StringDecoder.decode("");
  String CONTENT_DETAIL_SHOW = StringDecoder.decode("");
  String SCENE_OPEN = StringDecoder.decode("");
  String CONTENT_ERROR = StringDecoder.decode("");
  String CONTENT_INIT = StringDecoder.decode("");
}
