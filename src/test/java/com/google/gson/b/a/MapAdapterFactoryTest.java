/*
 * Tests of MapTypeAdapterFactory, put into a Gson by gson(complex) over a ConstructorConstructor
 * with no instance creators and no access filters. Reading turns JSON object names into the
 * declared key type and also accepts an array of [key, value] pairs. Writing gives a JSON object
 * unless complex is on and a key serializes to an array or object.
 */
package com.google.gson.b.a;

import static org.junit.Assert.*;

import com.google.gson.*;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.*;
import org.junit.Test;

public class MapAdapterFactoryTest {
  static final Type SI = new TypeToken<Map<String, Integer>>() {}.getType();
  static final Type IS = new TypeToken<Map<Integer, String>>() {}.getType();

  static Gson gson(boolean complex) {
    return new GsonBuilder().registerTypeAdapterFactory(new MapTypeAdapterFactory(new ConstructorConstructor(
        Collections.<Type, InstanceCreator<?>>emptyMap(), true,
        Collections.<ReflectionAccessFilter>emptyList()), complex)).create();
  }

  @Test public void readsObjectWithPromotedKeys() {
    Gson g = gson(false);
    assertEquals("{a=1, b=2}", g.fromJson("{\"a\":1,\"b\":2}", SI).toString());
    // The name "true" becomes the Boolean key true.
    assertEquals("{true=1}", g.fromJson("{\"true\":1}",
        new TypeToken<Map<Boolean, Integer>>() {}.getType()).toString());
    Map<Integer, String> m = g.fromJson("{\"1\":\"x\"}", IS);
    assertEquals("x", m.get(1));
    assertNull(g.fromJson("null", IS));
  }

  @Test public void readsArrayOfPairs() {
    Map<Integer, String> m = gson(false).fromJson("[[1,\"x\"],[2,\"y\"]]", IS);
    assertEquals("{1=x, 2=y}", m.toString());
  }

  @Test(expected = JsonSyntaxException.class) public void duplicateKeyThrows() {
    // Both names read as key 1, and the repeated key fails the whole read.
    gson(false).fromJson("{\"1\":\"x\",\"1\":\"y\"}", IS);
  }

  @Test public void writesObjectUnlessAComplexKeyNeedsPairs() {
    Map<Integer, String> m = Collections.singletonMap(1, "x");
    assertEquals("{\"1\":\"x\"}", gson(false).toJson(m, IS));
    assertEquals("{\"1\":\"x\"}", gson(true).toJson(m, IS));
    Type t = new TypeToken<Map<List<Integer>, String>>() {}.getType();
    Gson g = gson(true);
    String json = g.toJson(Collections.singletonMap(Arrays.asList(1, 2), "x"), t);
    // The List key writes as a JSON array, so the map is written as an array of [key, value]
    // pairs, and reading that back restores the list key.
    assertEquals("[[[1,2],\"x\"]]", json);
    assertEquals("{[1, 2]=x}", g.fromJson(json, t).toString());
  }
}
