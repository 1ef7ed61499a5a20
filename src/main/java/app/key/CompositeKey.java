/*
 * Combines an int slot, a ByteArrayKey and an optional extra object into one key compared by
 * value.
 */
package app.key;

public final class CompositeKey {
    public final ByteArrayKey key;
    public final int slot;
    public final Object extra;

    public CompositeKey(int slot, ByteArrayKey key, Object extra) {
        this.slot = slot;
        this.key = key;
        this.extra = extra;
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CompositeKey)) {
            return false;
        }
        CompositeKey that = (CompositeKey) object;
        if (this.slot != that.slot || !this.key.equals(that.key)) {
            return false;
        }
        // Two null extras match, while one null extra against a non-null one does not; two
        // non-null extras must be equal in both directions.
        return (this.extra == null || this.extra.equals(that.extra)) && (that.extra == null || that.extra.equals(this.extra));
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A shift of 31 keeps only the lowest bit of the key's hash, moved into the sign bit, so a
        // key hash of 3 gives slot + Integer.MIN_VALUE; extra plays no part.
        return this.slot + (this.key.hashCode() << 31);
    }
}
