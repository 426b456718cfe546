/*
 * Walks the map's insertion-order ring from the header's successor until it comes back around to
 * the header. Removal goes through the map by key, and next was already advanced, so the walk
 * carries on after it.
 */
package com.google.gson.b;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the entries of an EntrySet's map in insertion order; the entry last returned is
 * the one that remove takes out of the map.
 */
final class EntryIterator implements Iterator
{

  private final StringMap map;
  private LinkedEntry next;
  private LinkedEntry lastReturned;

  EntryIterator(EntrySet entrySet)
  {
    map = entrySet.a;
    next = map.a.e;
  }

  public boolean hasNext()
  {
    return next != map.a;
  }

  public Object next()
  {
    if(next == map.a)
      throw new NoSuchElementException();
    lastReturned = next;
    next = next.e;
    return lastReturned;
  }

  public void remove()
  {
    if(lastReturned == null)
      throw new IllegalStateException();
    map.remove(lastReturned.a);
    // A second remove without a call to next in between throws.
    lastReturned = null;
  }
}
