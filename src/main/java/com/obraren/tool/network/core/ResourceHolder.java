/*
 * Holds a nested EmptyMarker class; neither class declares any members.
 */
package com.obraren.tool.network.core;

public class ResourceHolder {

    public static class EmptyMarker {

    }
}
