package com.xm.ark.adcore.core;

public class AdPlaceholder {
}
