/*
 * Handles one reflected field by handing the JSON work to a TypeAdapter for the field's declared
 * type, while itself only moving values into and out of the field.
 */
package com.google.gson.b.a;

import java.io.IOException;
import java.lang.reflect.Field;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Bound field that reads and writes its field through the adapter Gson has for its type.
 */
final class AdapterBoundField extends BoundField
{

    private final Field field;
    private final boolean isPrimitive;
    private final TypeAdapter typeAdapter;

    AdapterBoundField(ReflectiveTypeAdapterFactory factory, String name, boolean serialized,
            boolean deserialized, Gson gson, TypeToken<?> fieldType, Field field, boolean isPrimitive)
    {
        super(name, serialized, deserialized);
        this.field = field;
        this.isPrimitive = isPrimitive;
        // The adapter is looked up once, when the bound field is built, and reused for every read
        // and write.
        typeAdapter = gson.getAdapter(fieldType);
    }

    void write(JsonWriter jsonwriter, Object obj) throws IOException, IllegalAccessException
    {
        typeAdapter.write(jsonwriter, field.get(obj));
    }

    /**
     * A JSON null leaves a primitive field at its current value.
     */
    void read(JsonReader jsonreader, Object obj) throws IOException, IllegalAccessException
    {
        Object obj1 = typeAdapter.read(jsonreader);
        // A null result is stored into a reference field, replacing any value the constructor gave
        // it.
        if(obj1 != null || !isPrimitive)
            field.set(obj, obj1);
    }
}
