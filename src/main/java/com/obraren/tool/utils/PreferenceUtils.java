package com.obraren.tool.utils;

/** The app's key-value flags (widget added, feedback permission asked, free ad): the same store as MmkvStore. */
public class PreferenceUtils extends MmkvStore {
}
