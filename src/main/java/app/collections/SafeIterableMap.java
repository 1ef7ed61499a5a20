/*
 * Stores entries as a doubly linked list of nodes in insertion order, with head and tail as its
 * ends and a linear scan for lookups. Every iterator handed out is kept as a key in a WeakHashMap
 * and is told about each removal before the node is unlinked, so iteration can go on while entries
 * are removed. The ascending and descending iterators stop at the node that was the far end when
 * they were made, while ExternalIterator reads head and next live and so also reaches later
 * appends. putIfAbsent never replaces a stored value and setValue throws.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class SafeIterableMap<K,V> implements Iterable<Entry<K,V>>{

    public Node<K,V> head;
    public Node<K,V> tail;
    /**
     * Used as a weak set of live iterators: once an iterator is no longer referenced elsewhere it
     * can be collected and stops getting removal calls.
     */
    public WeakHashMap<NodeRemovalListener<K,V>, Boolean> iterators = new WeakHashMap<>();

    public int size = 0;

    public Node<K,V> find(K k) {
        Node<K,V> node = head;
        while (node != null && !node.mKey.equals(k)) {
            node = node.next;
        }
        return node;
    }

    public Iterator<Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> iterator = new DescendingIterator<>(tail, head);
        iterators.put(iterator, false);
        return iterator;
    }

    public ExternalIterator iteratorWithRemoval() {
        ExternalIterator iterator = new ExternalIterator();
        iterators.put(iterator, false);
        return iterator;
    }

    public Entry<K,V> eldest() { return head; }

    public Entry<K,V> newest() { return tail; }

    /**
     * Links a new node after tail, or makes it both head and tail on an empty list, and returns
     * it; it does not check for a duplicate key, so putIfAbsent looks first.
     */
    public Node<K,V> append(K k,V v) {
        Node<K,V> n = new Node<>(k,v);
        size++;
        if (tail == null) {
            head = n;
            tail = n;
            return head;
        }

        tail.next = n;
        n.prev = tail;
        tail = n;
        return tail;
    }

    /**
     * Returns the value already stored for the key and leaves it unchanged, or appends the pair
     * and returns null.
     */
    public V putIfAbsent(K k, V v) {
        Node<K,V> current = find(k);
        if (current != null) {
            return current.mValue;
        } else {
            append(k,v);
        }
        return null;
    }

    public V remove(K k) {
        Node<K,V> n = find(k);
        if (n == null) {
            return null;
        }
        size--;
        // Listeners run while the node is still linked, so an iterator whose cursor is this node
        // can still step past it through next or prev.
        if (!iterators.isEmpty()) {
            for (NodeRemovalListener<K,V> listener : iterators.keySet() ) {
                listener.onNodeRemoved(n);
            }
        }

        Node<K,V> prev = n.prev;
        if (prev != null) {
            prev.next = n.next;
        } else {
            head = n.next;
        }

        Node<K,V> next = n.next;
        if (next != null) {
            next.prev = prev;
        } else {
            tail = prev;
        }
        n.next = null;
        n.prev = null;
        return n.mValue;
    }


    @Override
    public int hashCode() {
        // Sums the entry hashes, so the result does not depend on order; entries whose hashes are
        // 3 and 5 give 8 either way.
        int h = 0;
        Iterator<Entry<K, V>> i = iterator();
        while(i.hasNext())
            h += i.next().hashCode();
        return h;
    }

    @Override
    public Iterator<Entry<K,V>> iterator() {
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    public int size() {
        return size;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this)
            return true;
        if (!(that instanceof SafeIterableMap))
            return false;
        @SuppressWarnings("unchecked")
                SafeIterableMap<K,V> m = (SafeIterableMap<K,V>) that;
        if (size() != m.size())
            return false;
        // Compares entry by entry in iteration order, so two maps holding the same pairs in a
        // different insertion order are unequal.
        Iterator<Entry<K, V>> i = iterator();
        Iterator i2 = m.iterator();
        while (i.hasNext() && i2.hasNext()) {
            Entry<K,V> n1 = i.next();
            Object obj2 = i2.next();
            if ((n1 == null && obj2 != null) || (n1 != null && !n1.equals(obj2)))
                return false;
        }
        return !(i.hasNext() || i2.hasNext());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Entry<K, V>> iterator = iterator();
        while(iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Key and value are fixed at construction while the links change; setValue always throws.
     */
    public static class Node<K,V> implements Entry<K,V> {
        public final K mKey;
        public final V mValue;
        public Node<K,V> next;
        public Node<K,V> prev;

        public Node(K key, V value) {
            this.mKey = key;
            this.mValue = value;
        }

        @Override
        public K getKey() {
            return mKey;
        }

        @Override
        public V getValue() {
            return mValue;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return mKey + "=" + mValue;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof Node))
                return false;
            @SuppressWarnings("unchecked")
                    Node<K,V> o = (Node<K,V>) obj;
            // Equality ignores the links, so nodes from different maps compare by key and value
            // alone.
            return (mKey.equals(o.mKey) && mValue.equals(o.mValue));
        }

        @Override
        public int hashCode() {
            return mKey.hashCode() ^ mValue.hashCode();
        }
    }

    public interface NodeRemovalListener<K,V> {
        void onNodeRemoved(Node<K,V> entry);
    }

    /**
     * cursor is the node next() returns next and bound the last one it will return; a null cursor
     * means iteration is over.
     */
    public static abstract class BaseIterator<K,V> implements Iterator<Entry<K,V>>, NodeRemovalListener<K,V> {

        public Node<K,V> cursor;
        public Node<K,V> bound;

        public BaseIterator(Node<K,V> start, Node<K,V> expectedEnd) {
            this.bound = expectedEnd;
            this.cursor = start;
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // When the one node left to visit is removed, both are cleared and iteration ends.
            if (bound == node && node == cursor) {
                cursor = null;
                bound = null;
            }
            if (bound == node) {
                // The bound moves one step back toward the iterator's starting end, so the last
                // node to visit becomes the removed node's neighbour.
                bound = stepForward(bound);
            }
            if (cursor == node) {
                // advance uses the bound already adjusted above; in A, B, C with cursor B and
                // bound C, removing B moves the cursor to C.
                cursor = advance();
            }
        }

        // neighbour that takes over the end bound when it is removed
        public abstract Node<K,V> stepForward(Node<K,V> node);

        // neighbour visited after the given node
        public abstract Node<K,V> stepBackward(Node<K,V> node);

        @Override
        public Entry<K, V> next() {
            Node<K,V> result = cursor;
            cursor = advance();
            return result;
        }

        public final Node<K,V> advance() {
            // Reaching the bound ends the walk, so nodes appended after the iterator was made are
            // not visited; a null bound means an empty range.
            if (cursor == bound || bound == null) {
                return null;
            }
            return stepBackward(cursor);
        }
    }

    public static class AscendingIterator<K,V> extends BaseIterator<K,V> {

        public AscendingIterator(Node<K,V> start, Node<K,V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node<K, V> stepForward(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> stepBackward(Node<K, V> node) {
            return node.next;
        }
    }

    public static class DescendingIterator<K,V> extends BaseIterator<K,V> {

        public DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node<K, V> stepForward(Node<K, V> node) {
            return node.next;
        }


        @Override
        public Node<K, V> stepBackward(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Reads head and next on each call rather than a fixed bound, so it also returns nodes
     * appended during iteration; next() returns null instead of throwing once the list is used up.
     */
    public class ExternalIterator implements Iterator<Entry<K,V>>, NodeRemovalListener<K,V> {

        public Node<K,V> mCurrent;
        /**
         * True before the first next() and after the current node was removed with no node before
         * it; next() then starts again from head.
         */
        public boolean mStart;

        public ExternalIterator() {
            mStart = true;
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            if (node == mCurrent) {
                // Steps back to the predecessor so the following next() reads its next link, which
                // after unlinking is the removed node's successor: with A, B, C and current B,
                // removing B leaves A current and next() returns C.
                mCurrent = mCurrent.prev;
                mStart = mCurrent == null;
            }
        }

        @Override
        public Entry<K, V> next() {
            if (mStart) {
                mStart = false;
                mCurrent = head;
            } else {
                mCurrent = mCurrent != null ? mCurrent.next : null;
            }
            return mCurrent;
        }

        @Override
        public boolean hasNext() {
            if (mStart) {
                return head != null;
            }
            return mCurrent != null && mCurrent.next != null;
        }
    }
}
