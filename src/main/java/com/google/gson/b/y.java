package com.google.gson.b;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the entries of x's map in insertion order: b is the next node, c the last one
 * returned, which remove takes out of the map.
 */
final class y implements Iterator
{

  private final v a;
  private ab b;
  private ab c;

  y(x entryset)
  {
    a = entryset.a;
    b = a.a.e;
  }

  public boolean hasNext()
  {
    return b != a.a;
  }

  public Object next()
  {
    if(b == a.a)
      throw new NoSuchElementException();
    c = b;
    b = b.e;
    return c;
  }

  public void remove()
  {
    if(c == null)
      throw new IllegalStateException();
    a.remove(c.a);
    c = null;
  }
}
