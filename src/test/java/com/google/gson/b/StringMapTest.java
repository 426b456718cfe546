/*
 * Unit tests of StringMap, a String-keyed Map, each run on the fresh map in field m. They pin down
 * the contract it keeps: put returns the old value, all three views keep insertion order with a
 * replaced key in its first place, an entry iterator can remove, no entry or order is lost as it
 * fills to 100 keys, a null key throws, and entry-set lookups compare the value too.
 */
package com.google.gson.b;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class StringMapTest {
  private final StringMap<Integer> m = new StringMap<Integer>();

  @Test public void putGetRemoveClear() {
    assertNull(m.put("a", 1));
    assertEquals(1, (int) m.put("a", 2));
    assertEquals(2, (int) m.get("a"));
    assertTrue(m.containsKey("a"));
    assertEquals(1, m.size());
    assertEquals(2, (int) m.remove("a"));
    assertFalse(m.containsKey("a"));
    m.put("b", 3);
    m.clear();
    assertEquals(0, m.size());
    assertNull(m.get("b"));
  }

  @Test public void viewsFollowInsertionOrderAndReplaceKeepsPlace() {
    m.put("c", 1);
    m.put("a", 2);
    m.put("b", 3);
    // Replacing c changes its value but keeps it first, as the views below show.
    m.put("c", 4);
    assertEquals("[c=4, a=2, b=3]", m.entrySet().toString());
    assertEquals(Arrays.asList("c", "a", "b"), new ArrayList<String>(m.keySet()));
    assertEquals(Arrays.asList(4, 2, 3), new ArrayList<Integer>(m.values()));
  }

  @Test public void iteratorRemoveTakesEntryOut() {
    m.put("a", 1);
    m.put("b", 2);
    Iterator<Map.Entry<String, Integer>> it = m.entrySet().iterator();
    it.next();
    it.remove();
    assertEquals("{b=2}", m.toString());
  }

  @Test public void growingKeepsEveryEntry() {
    List<String> keys = new ArrayList<String>();
    for (int i = 0; i < 100; i++) {
      keys.add("k" + i);
      m.put("k" + i, i);
    }
    assertEquals(keys, new ArrayList<String>(m.keySet()));
    for (int i = 0; i < 100; i++) assertEquals(i, (int) m.get("k" + i));
  }

  @Test(expected = NullPointerException.class) public void nullKeyThrows() {
    m.put(null, 1);
  }

  @Test public void entrySetContainsAndRemoveNeedTheMappedValue() {
    m.put("a", 1);
    m.put("n", null);
    Set<Map.Entry<String, Integer>> es = m.entrySet();
    assertFalse(es.contains(new AbstractMap.SimpleEntry<String, Integer>("n", null)));
    // Removal needs key and value to match: ("a", 2) leaves a=1 in place.
    assertFalse(es.remove(new AbstractMap.SimpleEntry<String, Integer>("a", 2)));
    assertTrue(es.remove(new AbstractMap.SimpleEntry<String, Integer>("n", null)));
    assertTrue(es.contains(new AbstractMap.SimpleEntry<String, Integer>("a", 1)));
    assertEquals(1, m.size());
  }
}
