package collections;

import java.util.LinkedHashMap;

import preview.SurfaceCache;

/** Surface caches by output id. */
public final class CacheMap extends LinkedHashMap<Object, SurfaceCache> {
}
