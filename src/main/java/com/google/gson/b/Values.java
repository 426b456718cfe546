/*
 * Adapts a StringMap's entry iterator to return values in insertion order, while size, contains
 * and clear act on the map.
 */
package com.google.gson.b;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * Values view backed by a StringMap, iterating in insertion order.
 */
final class Values<V> extends AbstractCollection<V>
{

  final StringMap<V> map;

  Values(StringMap<V> map)
  {
    this.map = map;
  }

  public Iterator<V> iterator()
  {
    final Iterator<Map.Entry<String, V>> iterator = map.entrySet().iterator();
    return new Iterator<V>()
    {
      public boolean hasNext()
      {
        return iterator.hasNext();
      }

      public V next()
      {
        return iterator.next().getValue();
      }
    };
  }

  public int size()
  {
    return map.d;
  }

  public boolean contains(Object obj)
  {
    // containsValue has no index to use, so it scans the entries; null matches a null value.
    return map.containsValue(obj);
  }

  public void clear()
  {
    map.clear();
  }
}
