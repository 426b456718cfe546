/*
 * Stores String keys in a seeded hash table and also links every entry into a ring, so the key,
 * value and entry views iterate in insertion order. put, remove and the two-argument a keep both
 * structures in step: a node joins its bucket and the ring together and leaves both together, and
 * d counts the nodes. The table starts as a shared two-slot array, grows by doubling in a() once d
 * passes e, and never shrinks; views are cached and read the map directly.
 */
package com.google.gson.b;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * String-keyed hash map whose entries also form a doubly linked ring through header a, so
 * iteration follows insertion order. d is the entry count, e the resize threshold, and c the
 * bucket table, whose length is always a power of two.
 */
public final class StringMap<V> extends AbstractMap
{

  /**
   * Shared empty table every instance starts with. Since e starts at -1, the first insert resizes
   * before writing, and clear only fills a nonempty table, so this array is never written.
   */
  private static final Map.Entry[] b = new LinkedEntry[2];
  /**
   * The hash seed is random per process, so bucket placement and chain order differ between runs.
   */
  private static final int i = (new Random()).nextInt();
  /**
   * Cache for entrySet; f and h below do the same for keySet and values.
   */
  private Set<java.util.Map.Entry<String, V>> g;
  int d;
  /**
   * Header of the insertion-order ring; it holds no key and is never in a bucket.
   */
  LinkedEntry<V> a;

  private Set<String> f;
  private Collection<V> h;
  private LinkedEntry<V>[] c;
  private int e;

  public StringMap()
  {
    c = (LinkedEntry[]) b;
    e = -1;
    a = new LinkedEntry<V>();
  }

  /**
   * Returns the node for key s, or null for a null or absent key. The same key instance matches
   * before hash and equals are tried.
   */
  private LinkedEntry<V> a(String s)
  {
    Object obj = null;
    if(s != null)
    {
      int i = b(s);
      LinkedEntry<V>[] nodearray = c;
      // length - 1 masks the hash down to a bucket index; e.g. with 4 buckets, hash 6 lands at 6 &
      // 3 = 2.
      for(LinkedEntry<V> node = nodearray[i & nodearray.length - 1]; node != null; node = node.d)
      {
        String s1 = node.a;
        if(s1 == s || node.c == i && s.equals(s1))
          return node;
      }

    }
    return ((LinkedEntry<V>) (obj));
  }

  /**
   * Unlinks node from the insertion-order ring only; callers have already removed it from its
   * bucket chain.
   */
  private void a(LinkedEntry<V> node)
  {
    node.f.e = node.e;
    node.e.f = node.f;
    // Clearing e and f stops a removed entry from reaching the ring's other nodes.
    node.e = null;
    node.f = null;
  }

  /**
   * Puts the new node at the head of bucket j and links it just before header a, which is the tail
   * of insertion order.
   */
  private void a(String s, V v, int i, int j)
  {
    LinkedEntry<V> node = a;
    LinkedEntry<V> node1 = node.f;
    // c[j] becomes the new node's chain successor, and node1, the old tail, its ring predecessor.
    LinkedEntry<V> node2 = new LinkedEntry<V>(s, v, i, c[j], node, node1);
    LinkedEntry<V>[] nodearray = c;
    node.f = node1.e = node2;
    nodearray[j] = node2;
  }

  // Removes the entry only if the key is mapped to the given value (null matches a null value)
  boolean a(Object obj, Object obj1)
  {
    if(obj != null && (obj instanceof String))
    {
      int i = b((String)obj);
      LinkedEntry<V>[] nodearray = c;
      int j = i & nodearray.length - 1;

      LinkedEntry<V> node = nodearray[j];
      // node1 trails node so that a match can be cut out of the singly linked chain; null means
      // the match is the bucket head.
      LinkedEntry<V> node1 = null;
      while (node != null) {
    	  if ((node.c == i) && obj.equals(node.a)) {
              Object obj2 = node.b;
              if(obj1 == null ? obj2 != null : !obj1.equals(obj2))
                return false;
              if(node1 == null)
                nodearray[j] = node.d;
              else
                node1.d = node.d;
              d = -1 + d;
              a(node);
              return true;
	    }

        LinkedEntry<V> node2 = node.d;
	    node1 = node;
	    node = node2;
      }
    return false;
    } else
    {
      return false;
    }
  }

  /**
   * Doubles the table and redistributes the chains. At 2^30 buckets the table stays as is and
   * chains just grow longer.
   */
  private LinkedEntry<V>[] a()
  {
    LinkedEntry<V>[] nodearray = c;
    int length = nodearray.length;
    if(length == 0x40000000)
    {
      return nodearray;
    } else
    {
      LinkedEntry<V>[] nodearray1 = a(length * 2);
      if(d == 0)
      {
        return nodearray1;
      } else
      {
        // Example with old length 4 and bucket 2 holding hashes 2, 6, 10: 2 goes to slot 2, 6
        // starts slot 6, 10 is linked after 2, and 6's leftover link to 10 is cut, leaving 2 then
        // 10 in slot 2 and 6 alone in slot 6.
        for(int i = 0; i < length; i++)
        {
          LinkedEntry<V> node = nodearray[i];
          if(node != null)
          {
            // Each node lands at index i or i + length, chosen by the hash bit equal to the old
            // length; e.g. with length 4, hash 6 moves from index 2 to 6.
            int j = length & node.c;
            nodearray1[i | j] = node;
            LinkedEntry<V> node1 = node.d;
            // node2 is the tail of the last run placed; when the bit flips, it is relinked to the
            // new run's first node.
            LinkedEntry<V> node2 = null;
            // Split the chain between the low and the high half of the doubled table
            while (node1 != null) {
              int i1 = node1.c & length;
              if(i1 != j)
              {
                if(node2 == null)
                  nodearray1[i | i1] = node1;
                else
                  node2.d = node1;
                node2 = node;
                j = i1;
              }
              node = node1;
              node1 = node1.d;
            }
            // node2 is now the tail of the run before the last one and still points across to the
            // other half; earlier such tails were already relinked inside the loop.
            if(node2 != null)
              node2.d = null;
          }
        }

        return nodearray1;
      }
    }
  }

  private LinkedEntry<V>[] a(int i)
  {
    LinkedEntry<V>[] nodearray = (LinkedEntry<V>[])new LinkedEntry[i];
    // c is replaced here, before a() moves the chains, which is why a() works from its local copy
    // of the old table.
    c = nodearray;
    // Threshold is three quarters of the length: 16 buckets give 4 + 8 = 12.
    e = (i >> 2) + (i >> 1);

    return nodearray;
  }
  /**
   * Mixes the seed with each char, then spreads high bits down, since only the low bits pick the
   * bucket.
   */
  private static int b(String s)
  {
    int i = StringMap.i;
    for(int j = 0; j < s.length(); j++)
    {
      i += s.charAt(j);
      i = (i + i) << 10;
      i ^= i >>> 6;
    }

    i ^= i >>> 20 ^ i >>> 12;
    i ^= i >>> 7 ^ i >>> 4;
    return i;
  }

  /**
   * Maps s to v and returns the previous value, or null when s is new; a null key throws.
   * Replacing keeps the entry's size and place in insertion order.
   */
  public V put(String s, V v)
  {
    if(s == null)
      throw new NullPointerException("key == null");
    // A first put into a new map has d 0 and e -1, so the shared two-slot table is doubled to 4
    // buckets with e 3 before anything is written.
    int i = b(s);
    LinkedEntry<V>[] nodearray = c;

    int j = i & nodearray.length - 1;
    LinkedEntry<V> node = nodearray[j];
    while (node != null) {

      // Unlike a(String), a match here needs equal hashes and equals; identity alone is not tried.
      if ((node.c == i) && s.equals(node.a)) {
    	  Object obj1 = node.b;
    	  node.b = v;
    	  return (V) obj1;
      }
	
      node = node.d;
              
      }
      // Compares the size before counting this entry: with e at 3, the fifth new key triggers the
      // resize.
      if(d++ > e)
      {
        // The bucket index must be recomputed against the doubled table.
        j = i & a().length - 1;
      }
      a(s, v, i, j);return null;
    
  }

  public void clear()
  {
    // The table keeps its current length and only its slots are emptied; when d is 0 no slot can
    // be set, so the fill is skipped.
    if(d != 0)
    {
      Arrays.fill(c, null);
      d = 0;
    }
    LinkedEntry<V> node = a;
    LinkedEntry<V> node2;
    // Each node's successor is saved before its links are cleared, since clearing e would
    // otherwise end the walk.
    for(LinkedEntry<V> node1 = node.e; node1 != node; node1 = node2)
    {
      node2 = node1.e;
      node1.f = null;
      node1.e = null;
    }
    // An empty ring is the header pointing to itself both ways.
    node.e = node.f = node;
  }

  public boolean containsKey(Object obj)
  {
    boolean flag;
    // null and non-String keys give false without hashing.
    if((obj instanceof String) && a((String)obj) != null)
      flag = true;
    else
      flag = false;

    return flag;
  }

  /**
   * Views are created on first use and cached, so later calls return the same instance.
   */
  public Set<java.util.Map.Entry<String, V>> entrySet()
  {
    Set<java.util.Map.Entry<String, V>> entryset = g;
    if(entryset == null)
    {
      entryset = new EntrySet(this);
      g = entryset;
    }
    return entryset;
  }

  public V get(Object obj)
  {
    // A null result means either no entry or an entry whose value is null; containsKey tells the
    // two apart.
    if(obj instanceof String)
    {
      LinkedEntry<V> node = a((String)obj);
      if(node != null)
      {
        return node.b;
      }
    }
    return null;
  }

  public Set<String> keySet()
  {
    Set<String> keyset = f;
    if(keyset == null)
    {
      keyset = new KeySet(this);
      f = keyset;
    }
    return keyset;
  }

  /**
   * A non-String key throws ClassCastException from the cast.
   */
  public Object put(Object obj, Object obj1)
  {
    return put((String)obj, (V)obj1);
  }

  public V remove(Object obj)
  {
    if(obj != null && (obj instanceof String))
    {
      int i = b((String)obj);
      LinkedEntry<V>[] nodearray = c;
      int j = i & nodearray.length - 1;

      LinkedEntry<V> node = nodearray[j];
      LinkedEntry<V> node1= null;
      // Returns the removed value, or null for a missing, null or non-String key, which a key
      // mapped to null also returns.
      while (node != null) {
    	  String s = node.a;
          if(node.c == i && obj.equals(s)) {
              if(node1 == null)
                nodearray[j] = node.d;
              else
                node1.d = node.d;
              // The node is taken out of the chain and then the ring in the same call; its value
              // is still read afterwards, since a(node) clears only the ring links.
              d = -1 + d;
              a(node);
              return node.b;
          }
        node1 = node;
      	node = node.d;
        }
    
    } else
    {
      return null;
    }
    return null;
  }

  public int size()
  {
    return d;
  }

  public Collection<V> values()
  {
    Collection<V> valuecollection = h;
    if(valuecollection == null)
    {
      valuecollection = new Values(this);
      h = valuecollection;
    }
    return valuecollection;
  }

}
