/*
 * Pairs a target object with a CacheEntry key and an active flag that starts true; equality needs
 * the very same target instance plus equal keys.
 */
package x7;

public final class KeyPair {
	public final CacheEntry key;
	public final Object target;
	public volatile boolean active;

	public KeyPair(final Object target, final CacheEntry key) {
		this.target = target;
		this.key = key;
		this.active = true;
	}

	@Override
	public boolean equals(final Object obj) {
		return (obj instanceof KeyPair)
				&& (this.target == ((KeyPair) obj).target)
				&& (this.key.equals(((KeyPair) obj).key));
	}

	@Override
	public int hashCode() {
		return this.target.hashCode() + this.key.signature.hashCode();
	}
}
