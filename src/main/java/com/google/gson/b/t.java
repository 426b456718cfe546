package com.google.gson.b;

import java.lang.reflect.Type;

import com.google.gson.internal.Primitives;

public final class t
{

  /**
   * True for the primitive classes such as int.class, false for wrappers and other types.
   */
  public static boolean a(Type type)
  {
    return Primitives.isPrimitive(type);
  }
}
