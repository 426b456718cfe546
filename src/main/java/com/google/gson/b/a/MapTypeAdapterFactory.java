/*
 * Supplies a MapTypeAdapter for any type whose raw class is a Map, after resolving its key and
 * value types and their adapters. Gson calls create for each type it needs, and this factory
 * answers only for maps. The flag given at construction decides whether keys may be written as
 * JSON structures.
 */
package com.google.gson.b.a;

import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

public final class MapTypeAdapterFactory
    implements TypeAdapterFactory
{

    /**
     * Source of constructors for the requested concrete map classes.
     */
    private final ConstructorConstructor a;
    final boolean complexMapKeySerialization;
    
    public MapTypeAdapterFactory(ConstructorConstructor constructorconstructor, boolean flag)
    {
        a = constructorconstructor;
        complexMapKeySerialization = flag;
    }

    /**
     * Boolean and boolean key types take TypeAdapters.BOOLEAN_AS_STRING instead of the adapter
     * Gson would look up; every other key type goes through gson.
     */
    private TypeAdapter<?> a(Gson gson, Type type)
    {
        if(type == boolean.class || type == Boolean.class)
            return TypeAdapters.BOOLEAN_AS_STRING;
        else
            return gson.getAdapter(TypeToken.get(type));
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typetoken)
    {
        TypeAdapter typeadapter;
        Type type = typetoken.getType();
        // Returning null for non-Map types lets Gson try its other factories.
        if(!Map.class.isAssignableFrom(typetoken.getRawType()))
            typeadapter = null;
        else
        {
            // Index 0 is the map's key type, index 1 its value type.
            Type atype[] = $Gson$Types.getMapKeyAndValueTypes(type, $Gson$Types.getRawType(type));
            // Adapters are resolved once here and shared by every read and write of this map type.
            TypeAdapter typeadapter1 = a(gson, atype[0]);
            TypeAdapter typeadapter2 = gson.getAdapter(TypeToken.get(atype[1]));
            // Built from the full type token, so the requested map type decides what read will
            // construct.
            ObjectConstructor objectconstructor = a.get(typetoken);
            typeadapter = new MapTypeAdapter(this, gson, atype[0], typeadapter1, atype[1], typeadapter2, objectconstructor);
        }
        return typeadapter;
    }
}
