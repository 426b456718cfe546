/*
 * Reads and writes a plain object field by field: read builds an instance with the constructor and
 * fills fields as their JSON names appear, while write emits each serialized field under its name.
 * Per-field work goes to BoundField, and reflective access failures become AssertionError.
 */
package com.google.gson.b.a;

import java.io.IOException;
import java.util.Map;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Object adapter over the bound fields, keyed by JSON name; the constructor builds new instances.
 */
final class ReflectiveTypeAdapter<T> extends TypeAdapter<T>
{

    private final ObjectConstructor<T> constructor;
    /**
     * Write order follows this map's iteration order.
     */
    private final Map<String, BoundField> boundFields;

    ReflectiveTypeAdapter(ReflectiveTypeAdapterFactory factory, ObjectConstructor<T> constructor,
            Map<String, BoundField> boundFields)
    {
        this.constructor = constructor;
        this.boundFields = boundFields;
    }

    /**
     * Unknown names and fields not deserialized are skipped.
     */
    @Override
    public T read(JsonReader jsonreader) throws IOException
    {
        if(jsonreader.peek() == JsonToken.NULL)
        {
            jsonreader.nextNull();
            return null;
        }
        // The instance is built before any field is read, so fields absent from the JSON keep the
        // values the constructor gave them.
        T obj = constructor.construct();
        try
        {
            jsonreader.beginObject();
            while(jsonreader.hasNext())
            {
                // A name that appears twice is read twice, and the later value wins.
                BoundField boundfield = boundFields.get(jsonreader.nextName());
                if(boundfield == null || !boundfield.deserialized)
                    jsonreader.skipValue();
                else
                    boundfield.read(jsonreader, obj);
            }
        }
        catch(IllegalStateException illegalstateexception)
        {
            // Reader state errors, such as a JSON array where an object is expected, are rethrown
            // as JsonSyntaxException.
            throw new JsonSyntaxException(illegalstateexception);
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            throw new AssertionError(illegalaccessexception);
        }
        jsonreader.endObject();
        return obj;
    }

    @Override
    public void write(JsonWriter jsonwriter, T obj) throws IOException
    {
        if(obj == null)
        {
            jsonwriter.nullValue();
            return;
        }
        jsonwriter.beginObject();
        try
        {
            for(BoundField boundfield : boundFields.values())
            {
                // Fields not marked serialized are left out entirely, name included.
                if(boundfield.serialized)
                {
                    jsonwriter.name(boundfield.name);
                    boundfield.write(jsonwriter, obj);
                }
            }
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            throw new AssertionError(illegalaccessexception);
        }
        jsonwriter.endObject();
    }
}
