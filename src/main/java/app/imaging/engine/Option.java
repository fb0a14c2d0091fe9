/*
 * Names one loading option by a string key, with a default value and a CacheKeyUpdater that
 * decides how a set value feeds a disk cache digest. Equality and hashing use only the key, so two
 * Option objects with the same key act as the same map key in Options even when their defaults or
 * updaters differ. memory and of use an updater that writes nothing, so such options never change
 * the disk cache key, while create takes the caller's updater, which receives the key bytes, the
 * value and the digest.
 */
package app.imaging.engine;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class Option {
    private static final CacheKeyUpdater EMPTY_UPDATER = new CacheKeyUpdater() {
        public void update(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
        }
    };
    /**
     * volatile, so once one thread stores the encoded key other threads see it; two threads that
     * race may both encode, producing equal arrays.
     */
    private volatile byte[] keyBytes;
    private final String key;
    private final Object value;
    private final CacheKeyUpdater updater;

    public interface CacheKeyUpdater {
        void update(byte[] keyBytes, Object obj, MessageDigest messageDigest);
    }

    private Option(String key, Object obj, CacheKeyUpdater cacheKeyUpdater) {
        // checkNotEmpty rejects a null or empty key, and the updater must not be null.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = obj;
        this.updater = (CacheKeyUpdater) Preconditions.checkNotNull(cacheKeyUpdater);
    }

    public static Option create(String key, Object obj, CacheKeyUpdater cacheKeyUpdater) {
        return new Option(key, obj, cacheKeyUpdater);
    }

    private static CacheKeyUpdater emptyUpdater() {
        return EMPTY_UPDATER;
    }

    // Encodes the key lazily and caches the bytes for later digests.
    private byte[] getKeyBytes() {
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(Key.CHARSET);
        }
        return this.keyBytes;
    }

    public static Option memory(String key) {
        return new Option(key, null, emptyUpdater());
    }

    public static Option of(String key, Object obj) {
        return new Option(key, obj, emptyUpdater());
    }

    public Object getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    /**
     * The updater gets the key bytes along with the value so it can mix both into the digest.
     */
    public void update(Object obj, MessageDigest messageDigest) {
        this.updater.update(getKeyBytes(), obj, messageDigest);
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public String toString() {
        return "Option{key='" + this.key + "'}";
    }
}
