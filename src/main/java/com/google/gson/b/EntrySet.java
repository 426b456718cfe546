/*
 * Wraps a StringMap as its entry set: iteration uses EntryIterator, while membership, removal and
 * size use the map's own lookup and count instead of scanning.
 */
package com.google.gson.b;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry-set view backed by map a; clear, remove and size act on the map directly.
 */
final class EntrySet extends AbstractSet
{

  final StringMap a;
  

  EntrySet(StringMap chainedmap)
    {
	  this.a = chainedmap;
    }
  
  public void clear()
  {
    a.clear();
  }

  /**
   * An entry with a null value never counts as contained, even when the map holds that key.
   */
  public boolean contains(Object obj)
  {
    boolean flag = false;
    if(obj instanceof java.util.Map.Entry)
    {
      java.util.Map.Entry entry = (java.util.Map.Entry)obj;
      Object obj1 = a.get(entry.getKey());
      if(obj1 != null && obj1.equals(entry.getValue()))
        flag = true;
    }

    return flag;
  }

  public Iterator iterator()
  {
    return new EntryIterator(this);
  }

  public boolean remove(Object obj)
  {
    java.util.Map.Entry entry;

    if(!(obj instanceof java.util.Map.Entry))
      return false;

    entry = (java.util.Map.Entry)obj;
    // Removes only when the key currently maps to an equal value; a matching key with a different
    // value leaves the map unchanged and returns false.
    if(!a.a(entry.getKey(), entry.getValue()))
      return false;
    else
      return true;
  }

  public int size()
  {
    return a.d;
  }

}
