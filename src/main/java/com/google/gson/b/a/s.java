package com.google.gson.b.a;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * A field bound to JSON name g; h and i tell whether it is serialized and deserialized.
 */
abstract class s
{

    final String g;
    final boolean h;
    final boolean i;

    protected s(String s1, boolean flag, boolean flag1)
    {
        g = s1;
        h = flag;
        i = flag1;
    }

    abstract void a(JsonWriter jsonwriter, Object obj) throws IOException, IllegalAccessException;

    abstract void a(JsonReader jsonreader, Object obj) throws IOException, IllegalAccessException;
}
