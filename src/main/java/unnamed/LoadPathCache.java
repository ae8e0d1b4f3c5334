/*
 * Caches Glide LoadPath objects keyed by their data, resource and transcode classes, and stores a
 * shared placeholder path to record that a lookup has no path. get reuses one MultiClassKey across
 * calls to avoid allocating on each lookup. put always stores a fresh key, because a key already
 * in the map must not change afterwards.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * Stored in place of a null path: Object classes throughout, with a single decode path that
     * has no decoders and a unit transcoder. isEmptyPath compares against it.
     */
    private static final LoadPath<?, ?, ?> emptyPath;

    static {
        Class dataClass = Object.class;
        Class resourceClass = Object.class;
        Class transcodeClass = Object.class;
        List decoders = Collections.emptyList();
        UnitTranscoder transcoder = new UnitTranscoder<>();
        DecodePath decodePath = new DecodePath<>(dataClass, resourceClass, transcodeClass, decoders, transcoder,
                null);
        Class pathDataClass = Object.class;
        Class pathResourceClass = Object.class;
        Class pathTranscodeClass = Object.class;
        List decodePaths = Collections.singletonList(decodePath);
        emptyPath = new LoadPath<>(pathDataClass, pathResourceClass, pathTranscodeClass, decodePaths, null);
    }

    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    /**
     * Holds at most one spare key; getAndSet(null) gives it to one thread at a time, so two
     * threads never fill the same key together.
     */
    private final AtomicReference<MultiClassKey> cachedKey = new AtomicReference<>();

    private MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // If another lookup is holding the spare key right now, a new key is allocated instead.
        MultiClassKey key = cachedKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set( dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
        return emptyPath.equals(path);
    }

    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        final LoadPath<?, ?, ?> result;
        // ArrayMap is not thread safe, so reads and writes lock the map; the key returns to
        // cachedKey only after the lookup has finished.
        synchronized (cache) {
            result = cache.get(key);
        }
        cachedKey.set(key);
        // Null means nothing was cached, while the emptyPath placeholder means a null path was
        // cached; callers tell them apart with isEmptyPath.
        return (LoadPath<Data, TResource, Transcode>) result;
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
                    @Nullable LoadPath<?, ?, ?> path) {
        synchronized (cache) {
            cache.put( new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? emptyPath : path);
        }
    }
}
