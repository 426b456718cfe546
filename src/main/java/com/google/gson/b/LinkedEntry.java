/*
 * Node type shared by StringMap and its views: each entry sits in one bucket chain and in the
 * map's ring at the same time. The no-argument constructor makes the ring's header, a keyless node
 * whose e and f point to itself.
 */
package com.google.gson.b;

import java.util.Map;

/**
 * Entry of StringMap: a key, b value, c hash, d next in the bucket chain, e and f next and previous in the
 * insertion-order ring.
 */
final class LinkedEntry<V> implements Map.Entry<String, V>
{

  final String a;
  V b;
  final int c;
  LinkedEntry<V> d;
  LinkedEntry<V> e;
  LinkedEntry<V> f;

  LinkedEntry()
  {
    this(null, null, 0, null, null, null);
    e = f = this;
  }

  LinkedEntry(String s, V v, int i, LinkedEntry<V> node, LinkedEntry<V> node1, LinkedEntry<V> node2)
  {
    a = s;
    b = v;
    c = i;
    d = node;
    e = node1;
    f = node2;
  }

  public String getKey()
  {
    return a;
  }

  public V getValue()
  {
    return b;
  }

  public V setValue(V v)
  {
    V v1 = b;
    b = v;
    return v1;
  }

  public boolean equals(Object obj)
  {
    if(!(obj instanceof Map.Entry))
      return false;
    Map.Entry<?, ?> entry = (Map.Entry<?, ?>)obj;
    // equals and hashCode follow the Map.Entry rules, so an entry compares equal to any other
    // Map.Entry with the same key and value.
    return (a == null ? entry.getKey() == null : a.equals(entry.getKey()))
        && (b == null ? entry.getValue() == null : b.equals(entry.getValue()));
  }

  public int hashCode()
  {
    return (a == null ? 0 : a.hashCode()) ^ (b == null ? 0 : b.hashCode());
  }

  public String toString()
  {
    return a + "=" + b;
  }
}
