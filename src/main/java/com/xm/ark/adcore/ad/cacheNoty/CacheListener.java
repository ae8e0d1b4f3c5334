/*
 * Callback contract that receives the current map of cached ad loaders keyed by integer.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import java.util.HashMap;

import unnamed.CachedAdLoader;

interface CacheListener {
    void onCacheUpdated(HashMap<Integer, CachedAdLoader> cache);
}
