/*
 * Holds the Option values set for one load and serves as a Glide Key. Because Option equality goes
 * by key string, putting a second Option with the same key replaces the earlier value.
 * updateDiskCacheKey walks the entries in map index order and lets each Option write itself into
 * the digest. equals and hashCode compare the whole map, and CachedHashCodeArrayMap keeps the
 * computed hash.
 */
package app.imaging.engine;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    private final ArrayMap values = new CachedHashCodeArrayMap();

    private static void updateOne(Option option, Object obj, MessageDigest messageDigest) {
        option.update(obj, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int index = 0; index < this.values.size(); index++) {
            updateOne((Option) this.values.keyAt(index), this.values.valueAt(index), messageDigest);
        }
    }

    // Falls back to the option's own value when none was set.
    public Object get(Option option) {
        return this.values.containsKey(option) ? this.values.get(option) : option.getValue();
    }

    /**
     * Entries from the other Options replace any entries here that have an equal key.
     */
    public void putAll(Options options) {
        this.values.putAll((SimpleArrayMap) options.values);
    }

    /**
     * Returns this so that several put calls can be chained.
     */
    public Options put(Option option, Object obj) {
        this.values.put(option, obj);
        return this;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    public int hashCode() {
        return this.values.hashCode();
    }

    public String toString() {
        return "Options{values=" + this.values + "}";
    }
}
