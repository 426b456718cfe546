package com.google.gson.b;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Key-set view backed by map a, iterating in insertion order.
 */
final class z extends AbstractSet<String>
{

  final v<?> a;

  z(v<?> chainedmap)
  {
    a = chainedmap;
  }

  public Iterator<String> iterator()
  {
    final Iterator<? extends Map.Entry<String, ?>> iterator = a.entrySet().iterator();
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
    return a.d;
  }

  public boolean contains(Object obj)
  {
    return a.containsKey(obj);
  }

  /**
   * Compares sizes, so a key mapped to null also counts as removed.
   */
  public boolean remove(Object obj)
  {
    int i = a.d;
    a.remove(obj);
    return a.d != i;
  }

  public void clear()
  {
    a.clear();
  }
}
