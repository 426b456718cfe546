/*
 * Base for one object field as ReflectiveTypeAdapter sees it; that adapter writes or consumes the
 * JSON name itself and calls read or write for the value alone.
 */
package com.google.gson.b.a;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * A field bound to a JSON name; serialized and deserialized tell which directions it takes part in.
 */
abstract class BoundField
{

    final String name;
    final boolean serialized;
    final boolean deserialized;

    protected BoundField(String name, boolean serialized, boolean deserialized)
    {
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }

    abstract void write(JsonWriter jsonwriter, Object obj) throws IOException, IllegalAccessException;

    /**
     * Called with the reader positioned at the field's value; it must consume exactly that value.
     */
    abstract void read(JsonReader jsonreader, Object obj) throws IOException, IllegalAccessException;
}
