/* Stand-in for Tencent MMKV's log levels (com.tencent:mmkv), beside the MMKV stand-in. */
package com.tencent.mmkv;

/**
 * Only LevelDebug is here; MMKV also has Info, Warning, Error and None levels.
 */
public enum MMKVLogLevel {
    LevelDebug
}
