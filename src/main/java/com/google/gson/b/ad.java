package com.google.gson.b;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * Values view backed by map a, iterating in insertion order.
 */
final class ad<V> extends AbstractCollection<V>
{

  final v<V> a;

  ad(v<V> chainedmap)
  {
    a = chainedmap;
  }

  public Iterator<V> iterator()
  {
    final Iterator<Map.Entry<String, V>> iterator = a.entrySet().iterator();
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
    return a.d;
  }

  public boolean contains(Object obj)
  {
    return a.containsValue(obj);
  }

  public void clear()
  {
    a.clear();
  }
}
