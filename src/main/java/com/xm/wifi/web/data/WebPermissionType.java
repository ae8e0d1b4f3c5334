/*
 * Its one value, LOCATION, can travel in an Intent extra or a Bundle, since enums are
 * Serializable.
 */
package com.xm.wifi.web.data;

import java.io.Serializable;

/**
 * A permission that a web page asks for when it is opened.
 */
public enum WebPermissionType implements Serializable {
    LOCATION
}
