package com.google.gson.b.a;

import java.io.IOException;
import java.lang.reflect.Field;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Bound field that reads and writes field a through the adapter Gson has for its type.
 */
final class q extends s
{

    private final Field a;
    private final boolean b;
    private final TypeAdapter c;

    q(p p1, String s1, boolean flag, boolean flag1, Gson gson, TypeToken<?> typetoken, Field field, boolean flag2)
    {
        super(s1, flag, flag1);
        a = field;
        b = flag2;
        c = gson.getAdapter(typetoken);
    }

    void a(JsonWriter jsonwriter, Object obj) throws IOException, IllegalAccessException
    {
        c.write(jsonwriter, a.get(obj));
    }

    /**
     * A JSON null leaves a primitive field at its current value.
     */
    void a(JsonReader jsonreader, Object obj) throws IOException, IllegalAccessException
    {
        Object obj1 = c.read(jsonreader);
        if(obj1 != null || !b)
            a.set(obj, obj1);
    }
}
