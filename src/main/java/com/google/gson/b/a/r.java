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
 * Object adapter over the bound fields b, keyed by JSON name; a builds new instances.
 */
final class r<T> extends TypeAdapter<T>
{

    private final ObjectConstructor<T> a;
    private final Map<String, s> b;

    r(p p1, ObjectConstructor<T> objectconstructor, Map<String, s> map)
    {
        a = objectconstructor;
        b = map;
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
        T obj = a.construct();
        try
        {
            jsonreader.beginObject();
            while(jsonreader.hasNext())
            {
                s boundfield = b.get(jsonreader.nextName());
                if(boundfield == null || !boundfield.i)
                    jsonreader.skipValue();
                else
                    boundfield.a(jsonreader, obj);
            }
        }
        catch(IllegalStateException illegalstateexception)
        {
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
            for(s boundfield : b.values())
            {
                if(boundfield.h)
                {
                    jsonwriter.name(boundfield.g);
                    boundfield.a(jsonwriter, obj);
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
