/*
 * Maps int keys to objects with two parallel arrays kept sorted by key, so lookups are binary
 * searches and inserts in the middle shift the tail. remove does not shrink the arrays; it puts
 * TOMBSTONE in the value slot and sets mNeedsGc, and gc later compacts the live entries to the
 * front. size, keyAt, valueAt, indexOfKey and indexOfValue run gc first, so positions stay stable
 * only between removals. get and getOrDefault skip gc and treat a tombstone as absent.
 */
package collection;

public class SparseObjectArray<E> implements Cloneable {

    /**
     * Shared marker for a removed slot. It is compared by identity, so it cannot clash with a
     * stored value.
     */
    public static final Object TOMBSTONE = new Object();
    /**
     * True while a tombstone may remain among the first mSize slots.
     */
    public boolean mNeedsGc;

    /**
     * Count of used slots, tombstones included until gc runs. mKeys up to mSize is strictly
     * ascending.
     */
    public int mSize;
    public int[] mKeys;
    public Object[] mValues;

    public SparseObjectArray() {
        this(10);
    }

    public SparseObjectArray(int initialCapacity) {
        this.mNeedsGc = false;
        // Capacity 0 shares the empty constants, and the first put then grows the arrays.
        if (initialCapacity == 0) {
            this.mKeys = ContainerHelpers.EMPTY_INTS;
            this.mValues = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            int capacity = ContainerHelpers.idealIntArraySize(initialCapacity);
            this.mKeys = new int[capacity];
            this.mValues = new Object[capacity];
        }
    }

    /**
     * Appends at the end when the key is larger than every stored key, otherwise falls back to insert.
     */
    public void put(int key, E value) {
        int size = this.mSize;
        // A key at or below the last key needs a search, while a larger key is appended without
        // one. For example, with keys [2, 5], put(7) appends, put(5) replaces via insert and
        // put(3) inserts in the middle.
        if (size != 0 && key <= this.mKeys[size - 1]) {
            insert(key, value);
            return;
        }
        // Compacts only when full, since dropping tombstones may free room and avoid growing.
        if (this.mNeedsGc && size >= this.mKeys.length) {
            gc();
        }
        int currentSize = this.mSize;
        if (currentSize >= this.mKeys.length) {
            // Growth copies both arrays in full into new ones of the computed capacity.
            int capacity = ContainerHelpers.idealIntArraySize(currentSize + 1);
            int[] newKeys = new int[capacity];
            Object[] newValues = new Object[capacity];
            int[] oldKeys = this.mKeys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.mValues;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.mKeys = newKeys;
            this.mValues = newValues;
        }
        this.mKeys[this.mSize] = key;
        this.mValues[this.mSize] = value;
        this.mSize++;
    }

    /**
     * clear
     */
    public void clear() {
        int size = this.mSize;
        Object[] values = this.mValues;
        for (int index = 0; index < size; index++) {
            // Values are nulled so the objects can be collected; keys are left as they are and
            // capacity is kept.
            values[index] = null;
        }
        this.mSize = 0;
        this.mNeedsGc = false;
    }

    @Override
    public SparseObjectArray<E> clone() {
        SparseObjectArray<E> clone;
        try {
            clone = (SparseObjectArray) super.clone();
            // The arrays are copied so the clone's inserts and removals do not affect this map,
            // but the stored objects are shared.
            clone.mKeys = mKeys.clone();
            clone.mValues = mValues.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }

        return clone;
    }

    /**
     * Compacts the arrays by dropping removed entries.
     */
    public final void gc() {
        int size = this.mSize;
        int[] keys = this.mKeys;
        Object[] values = this.mValues;
        int kept = 0;
        for (int index = 0; index < size; index++) {
            Object value = values[index];
            // Compaction keeps the order of live entries, so the keys stay sorted. For example,
            // keys [1, 3, 4] with 3 removed become [1, 4] with mSize 2, and the vacated slot is
            // nulled.
            if (value != TOMBSTONE) {
                if (index != kept) {
                    keys[kept] = keys[index];
                    values[kept] = value;
                    values[index] = null;
                }
                kept++;
            }
        }
        this.mNeedsGc = false;
        this.mSize = kept;
    }

    public E get(int key) {
        return getOrDefault(key, null);
    }

    public E getOrDefault(int key, E defaultValue) {
        int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
        // A negative index means the key is absent, and a tombstoned key also yields the default.
        return (index < 0 || this.mValues[index] == TOMBSTONE) ? defaultValue : (E) this.mValues[index];
    }

    /**
     * indexOfKey
     * @param key key
     * @return index
     */
    public int indexOfKey(int key) {
        if (this.mNeedsGc) {
            gc();
        }
        return ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
    }

    /**
     * indexOfValue
     * @param obj obj
     * @return index
     */
    public int indexOfValue(E obj) {
        if (this.mNeedsGc) {
            gc();
        }
        for (int i = 0; i < this.mSize; i++) {
            // Compares by identity, not equals, so an equal but distinct object is not found.
            if (this.mValues[i] == obj) {
                return i;
            }
        }
        return -1;
    }

    /**
     * index must be within [0, size()) and refers to the position after compaction.
     */
    public int keyAt(int index) {
        if (this.mNeedsGc) {
            gc();
        }
        return this.mKeys[index];
    }

    public void insert(int key, E value) {
        int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
        // An existing key is overwritten in place, which also revives a tombstoned one.
        if (index >= 0) {
            this.mValues[index] = value;
            return;
        }
        int insertAt = ~index;
        int size = this.mSize;
        // A tombstone at the insertion point lies between the new key's neighbours, so it can be
        // reused without shifting. For example, with keys [2, 5, 9] and 5 removed, insert(4) gets
        // insertAt 1 and key 4 takes that slot.
        if (insertAt < size && this.mValues[insertAt] == TOMBSTONE) {
            this.mKeys[insertAt] = key;
            this.mValues[insertAt] = value;
            return;
        }
        if (this.mNeedsGc && size >= this.mKeys.length) {
            gc();
            // gc moves entries, so the insertion point is searched again.
            insertAt = ~ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
        }
        int currentSize = this.mSize;
        if (currentSize >= this.mKeys.length) {
            int capacity = ContainerHelpers.idealIntArraySize(currentSize + 1);
            int[] newKeys = new int[capacity];
            Object[] newValues = new Object[capacity];
            int[] oldKeys = this.mKeys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.mValues;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.mKeys = newKeys;
            this.mValues = newValues;
        }
        int tail = this.mSize;
        // Shifts the keys and values from insertAt onward one place right to open the slot.
        if (tail - insertAt != 0) {
            int[] keys = this.mKeys;
            System.arraycopy(keys, insertAt, keys, insertAt + 1, tail - insertAt);
            Object[] values = this.mValues;
            System.arraycopy(values, insertAt, values, insertAt + 1, this.mSize - insertAt);
        }
        this.mKeys[insertAt] = key;
        this.mValues[insertAt] = value;
        this.mSize++;
    }

    public void remove(int key) {
        int index = ContainerHelpers.binarySearch(this.mKeys, this.mSize, key);
        if (index >= 0) {
            Object[] values = this.mValues;
            // Removing an absent or already removed key changes nothing and leaves mNeedsGc as it
            // was.
            if (values[index] != TOMBSTONE) {
                values[index] = TOMBSTONE;
                this.mNeedsGc = true;
            }
        }
    }

    /**
     * size
     * @return size
     */
    public int size() {
        if (this.mNeedsGc) {
            gc();
        }
        return this.mSize;
    }

    public E valueAt(int index) {
        if (this.mNeedsGc) {
            gc();
        }
        return (E) this.mValues[index];
    }

    @Override
    public String toString() {
        // size() runs gc first, so the keyAt and valueAt calls below see compacted positions.
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.mSize * 28);
        sb.append('{');
        for (int i = 0; i < this.mSize; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            Object valueAt = valueAt(i);
            // A self reference prints as "(this Map)" instead of recursing back into toString.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
