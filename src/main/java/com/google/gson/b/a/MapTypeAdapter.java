/*
 * Converts between JSON and Java maps using two delegate adapters, one for keys and one for
 * values, plus a constructor for the concrete map type. Reading accepts either JSON form whatever
 * the factory's flag says. Writing picks the plain object form unless the flag is on and some key
 * turns into an array or object. MapTypeAdapterFactory builds one instance per map type and passes
 * itself in, so the flag is read at write time.
 */
package com.google.gson.b.a;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Map adapter: keyAdapter reads keys, valueAdapter values, constructor builds maps; the factory's
 * complexMapKeySerialization flag enables complex keys.
 */
final class MapTypeAdapter extends TypeAdapter<Map>
{

    private final MapTypeAdapterFactory factory;
    private final TypeAdapter keyAdapter;
    private final TypeAdapter valueAdapter;
    private final ObjectConstructor<? extends Map> constructor;

    MapTypeAdapter(MapTypeAdapterFactory factory, Gson gson, Type keyType, TypeAdapter keyAdapter,
            Type valueType, TypeAdapter valueAdapter, ObjectConstructor constructor)
    {
        this.factory = factory;
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
        this.constructor = constructor;
    }

    /**
     * Reads an object, or an array of [key, value] arrays; a repeated key throws.
     */
    @Override
    public Map read(JsonReader jsonreader) throws IOException
    {
        JsonToken jsontoken = jsonreader.peek();
        if(jsontoken == JsonToken.NULL)
        {
            jsonreader.nextNull();
            return null;
        }
        // A new map is built for each read; its type comes from the constructor, not from the
        // JSON.
        Map map = constructor.construct();
        boolean flag = jsontoken == JsonToken.BEGIN_ARRAY;
        if(flag)
            jsonreader.beginArray();
        else
            jsonreader.beginObject();
        while(jsonreader.hasNext())
        {
            // In array form each entry is its own [key, value] array; in object form the pending
            // property name is turned into a value so keyAdapter can parse it, e.g. the name "7"
            // read as Integer 7.
            if(flag)
                jsonreader.beginArray();
            else
                JsonReaderInternalAccess.INSTANCE.promoteNameToValue(jsonreader);
            Object obj = keyAdapter.read(jsonreader);
            // The check rests on put's return, so it fires when the key already held a non-null
            // value.
            if(map.put(obj, valueAdapter.read(jsonreader)) != null)
                throw new JsonSyntaxException("duplicate key: " + obj);
            if(flag)
                jsonreader.endArray();
        }
        if(flag)
            jsonreader.endArray();
        else
            jsonreader.endObject();
        return map;
    }

    /**
     * Writes an object named by the keys' strings, or, with complex keys enabled and a key that is a
     * JSON array or object, an array of [key, value] arrays.
     */
    @Override
    public void write(JsonWriter jsonwriter, Map map) throws IOException
    {
        if(map == null)
        {
            jsonwriter.nullValue();
            return;
        }
        // Plain form: every key becomes its String.valueOf text, so a null key is written as the
        // name "null".
        if(!factory.complexMapKeySerialization)
        {
            jsonwriter.beginObject();
            for(Object obj : map.entrySet())
            {
                Map.Entry entry = (Map.Entry)obj;
                jsonwriter.name(String.valueOf(entry.getKey()));
                valueAdapter.write(jsonwriter, entry.getValue());
            }
            jsonwriter.endObject();
            return;
        }
        // Keys are turned into trees first because the output form depends on all of them; list
        // and list1 stay aligned by index.
        List<JsonElement> list = new ArrayList<JsonElement>();
        List<Object> list1 = new ArrayList<Object>();
        boolean flag = false;
        for(Object obj1 : map.entrySet())
        {
            Map.Entry entry1 = (Map.Entry)obj1;
            JsonElement jsonelement = keyAdapter.toJsonTree(entry1.getKey());
            list.add(jsonelement);
            list1.add(entry1.getValue());
            flag |= jsonelement.isJsonArray() || jsonelement.isJsonObject();
        }
        if(flag)
            jsonwriter.beginArray();
        else
            jsonwriter.beginObject();
        for(int i = 0; i < list.size(); i++)
        {
            JsonElement jsonelement1 = list.get(i);
            // Example: key {"x":1} with value "a" gives [[{"x":1},"a"]]; a key 7 in a map with no
            // structured keys gives {"7":"a"}, and a JSON null key gets the name "null".
            if(flag)
            {
                jsonwriter.beginArray();
                Streams.write(jsonelement1, jsonwriter);
            }
            else
                jsonwriter.name(jsonelement1.isJsonNull() ? "null" : jsonelement1.getAsString());
            valueAdapter.write(jsonwriter, list1.get(i));
            if(flag)
                jsonwriter.endArray();
        }
        if(flag)
            jsonwriter.endArray();
        else
            jsonwriter.endObject();
    }
}
