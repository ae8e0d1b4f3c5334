/*
 * Host-supplied callback that returns extra request header fields as a JSON object.
 */
package com.xm.ark.adcore.core;

import org.json.JSONObject;

/**
 * 由接入方追加的请求头
 */
public interface RequestHeaderHandler {
    JSONObject getRequestHeader();
}
