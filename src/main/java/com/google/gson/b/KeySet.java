/*
 * Presents a StringMap's keys as a set by adapting the entry iterator to return keys, with size,
 * contains, remove and clear all acting on the map itself. Removing through the iterator removes
 * the whole entry.
 */
package com.google.gson.b;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Key-set view backed by a StringMap, iterating in insertion order.
 */
final class KeySet extends AbstractSet<String>
{

  final StringMap<?> map;

  KeySet(StringMap<?> map)
  {
    this.map = map;
  }

  public Iterator<String> iterator()
  {
    final Iterator<? extends Map.Entry<String, ?>> iterator = map.entrySet().iterator();
    return new Iterator<String>()
    {
      public boolean hasNext()
      {
        return iterator.hasNext();
      }

      public String next()
      {
        return iterator.next().getKey();
      }

      public void remove()
      {
        iterator.remove();
      }
    };
  }

  public int size()
  {
    return map.d;
  }

  public boolean contains(Object obj)
  {
    // Hash lookup; non-String arguments give false.
    return map.containsKey(obj);
  }

  /**
   * Compares sizes, so a key mapped to null also counts as removed.
   */
  public boolean remove(Object obj)
  {
    int i = map.d;
    map.remove(obj);
    return map.d != i;
  }

  public void clear()
  {
    map.clear();
  }
}
