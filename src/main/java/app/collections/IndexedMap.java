/*
 * Keeps a HashMap from each key to its list node beside the inherited linked list, so lookups skip
 * the linear scan while insertion order and iterator notification stay with the parent class.
 */
package app.collections;

import java.util.HashMap;
import java.util.Map;

public class IndexedMap<K,V> extends SafeIterableMap<K,V> {

    public HashMap<K, Node<K,V>> index = new HashMap<>();

    @Override
    public Node<K, V> find(K k) {
        return index.get(k);
    }

    public boolean contains(K k) {
        return index.containsKey(k);
    }

    @Override
    public V putIfAbsent(K key, V v) {
        Node<K, V> current = find(key);
        if (current != null) {
            return current.mValue;
        } else {
            Node<K, V> x = append(key, v);
            index.put(key, x);
        }
        return null;
    }

    @Override
    public V remove(K key) {
        // super.remove must run before the index entry is dropped, because it finds the node
        // through the overridden find.
        V old = super.remove(key);
        index.remove(key);
        return old;
    }

    // entry linked before the one stored for the key
    public Map.Entry<K,V> getEntry(K k) {
        return contains(k) ? index.get(k).prev : null;
    }


}
