package x7;

/**
 * A subscriber method as the event bus caches it, known by its signature (EventBus SubscriberMethod).
 */
public final class CacheEntry {
    public final String signature;

    public CacheEntry(String signature) {
        this.signature = signature;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheEntry && signature.equals(((CacheEntry) other).signature);
    }

    @Override
    public int hashCode() {
        return signature.hashCode();
    }
}
