/*
 * Tests of ReflectiveTypeAdapterFactory built with identity field naming and the default Excluder,
 * so JSON names are field names or their SerializedName. adapter asks the factory for a class's
 * adapter against a plain Gson.
 */
package com.google.gson.b.a;

import static org.junit.Assert.*;

import com.google.gson.*;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.*;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.Collections;
import org.junit.Test;

public class ReflectiveAdapterFactoryTest {
  static class Base { int up; }
  static class Obj extends Base {
    @SerializedName("n") String name;
    int num = 7;
    transient int t = 1;
    static int s = 2;
  }
  static class Dup { @SerializedName("a") int x; int a; }

  final ReflectiveTypeAdapterFactory f = new ReflectiveTypeAdapterFactory(new ConstructorConstructor(
      Collections.<Type, InstanceCreator<?>>emptyMap(), true,
      Collections.<ReflectionAccessFilter>emptyList()), FieldNamingPolicy.IDENTITY, Excluder.DEFAULT);

  <T> TypeAdapter<T> adapter(Class<T> c) {
    return f.create(new Gson(), TypeToken.get(c));
  }

  @Test public void readsAndWritesFieldByField() throws Exception {
    TypeAdapter<Obj> a = adapter(Obj.class);
    // JSON null for num leaves its initializer 7, transient t and static s are skipped, and the
    // unknown zz is read past.
    Obj o = a.fromJson("{\"n\":\"x\",\"up\":3,\"num\":null,\"t\":9,\"s\":9,\"zz\":[1]}");
    assertEquals("x", o.name);
    assertEquals(3, o.up);
    assertEquals(7, o.num);
    assertEquals(1, o.t);
    assertEquals(2, Obj.s);
    // Obj's own fields are written before the inherited up.
    assertEquals("{\"n\":\"x\",\"num\":7,\"up\":3}", a.toJson(o));
    assertNull(a.fromJson("null"));
  }

  @Test(expected = IllegalArgumentException.class) public void twoFieldsWithOneNameThrow() {
    // x is renamed to "a", which field a already uses, so making the adapter fails.
    adapter(Dup.class);
  }

  @Test public void noAdapterForPrimitive() {
    // The factory gives null for a primitive, leaving it to other factories.
    assertNull(adapter(int.class));
  }
}
