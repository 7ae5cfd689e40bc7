/*
 * A map that holds at most capacity keys and evicts by age of first insertion: order lists keys
 * oldest first, and put drops the head once there are too many, e.g. capacity 2 with puts a, b, c
 * leaves b and c.
 */
package util.cache;

import java.util.Hashtable;
import java.util.Vector;

public final class Cache<K, V> {
   private final int capacity;
   private final Hashtable<K, V> entries = new Hashtable<K, V>();
   private final Vector<K> order = new Vector<K>();

   public Cache(int capacity) {
      this.capacity = capacity;
   }

   public synchronized V get(Object key) {
      return entries.get(key);
   }

   public synchronized void put(K key, V value) {
      // Hashtable.put returns null only for a new key, so putting an existing key again replaces
      // its value without moving it in order or evicting.
      if (entries.put(key, value) == null) {
         order.addElement(key);
         if (order.size() > capacity) {
            entries.remove(order.elementAt(0));
            order.removeElementAt(0);
         }
      }
   }
}
