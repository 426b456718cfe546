/*
 * Builds reflection-based type adapters for classes that are not primitive. create pairs an object
 * constructor for the requested type with a map of bound fields, gathered from the class and then
 * each superclass up to Object. A declared field is kept when the excluder allows it in at least
 * one direction. A kept field is made accessible, named from SerializedName or the naming
 * strategy, and has its generic type resolved against the concrete type before it is wrapped. The
 * map keeps subclass fields first and rejects a second field with the same JSON name.
 */
package com.google.gson.b.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

public final class ReflectiveTypeAdapterFactory
    implements TypeAdapterFactory
{

    private final ConstructorConstructor a;
    private final Excluder c;
    /**
     * Consulted only for fields that carry no SerializedName annotation.
     */
    private final FieldNamingStrategy fieldNamingPolicy;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorconstructor, FieldNamingStrategy fieldnamingstrategy, Excluder excluder1)
    {
        a = constructorconstructor;
        fieldNamingPolicy = fieldnamingstrategy;
        c = excluder1;
    }

    /**
     * Wraps one field. flag is whether it serializes and flag1 whether it deserializes. The last
     * argument records whether the resolved raw type is primitive: true for int, false for
     * Integer.
     */
    private BoundField a(Gson gson, Field field, String s, TypeToken<?> typetoken, boolean flag, boolean flag1)
    {
        boolean flag2 = Primitives.isPrimitive(typetoken.getRawType());
        return new AdapterBoundField(this, s, flag, flag1, gson, typetoken, field, flag2);
    }

    /**
     * A SerializedName annotation overrides the naming strategy.
     */
    private String a(Field field)
    {
        String s;
        SerializedName serialized = (SerializedName)field.getAnnotation(SerializedName.class);
        if(serialized != null)
            s = serialized.value();
        else
            s = fieldNamingPolicy.translateName(field);

        return s;
    }

    /**
     * Collects bound fields keyed by JSON name, subclass fields first; an interface yields an
     * empty map.
     */
    private Map<String, BoundField> a(Gson gson, TypeToken<?> typetoken, Class<?> class1)
    {
        // LinkedHashMap keeps insertion order, so entries follow the walk: the subclass first, and
        // within a class the order getDeclaredFields returns.
        LinkedHashMap linkedhashmap = new LinkedHashMap();
        if(!class1.isInterface())
        {
            // The originally requested type, used only in the duplicate-name message, because
            // typetoken is reassigned on every step up the hierarchy.
            Type type = typetoken.getType();
            Class class3;
            // Walk up the hierarchy, resolving each superclass against the declared type
            for(class3 = class1; class3 != Object.class; class3 = typetoken.getRawType())
            {
                Field afield[] = class3.getDeclaredFields();
                int i = afield.length;
                int k = 0;
                int l;
                for(; k < i; k = l)
                {
                    Field field = afield[k];
                    boolean flag;
                    boolean flag2;
                    Type type2;
                    BoundField boundfield;
                    BoundField boundfield1;
                    // a(field, true) asks about serialization and a(field, false) about
                    // deserialization.
                    if(a(field, true))
                        flag = true;
                    else
                        flag = false;
                    if(a(field, false))
                        flag2 = true;
                    else
                        flag2 = false;
                    // A field is bound if it takes part in serialization or deserialization; flag
                    // and flag2 record which.
                    if(flag || flag2)
                    {
                        // Only bound fields are made accessible, which lets reflection reach
                        // private ones.
                        field.setAccessible(true);
                        // Resolves type variables in the field's type against the concrete type,
                        // so a field of type T in a generic superclass gets the actual type
                        // argument.
                        type2 = $Gson$Types.resolve(typetoken.getType(), class3, field.getGenericType());
                        boundfield1 = a(gson, field, a(field), TypeToken.get(type2), flag, flag2);
                        // put returns the entry previously held under that name, so a non-null
                        // result means two fields share one JSON name.
                        boundfield = (BoundField)linkedhashmap.put(boundfield1.name, boundfield1);
                        // Duplicate JSON names fail, also when a superclass field maps to a name a
                        // subclass field already took.
                        if(boundfield != null)
                            throw new IllegalArgumentException((new StringBuilder()).append(type).append(" declares multiple JSON fields named ").append(boundfield.name).toString());
                    }
                    l = k + 1;
                }

                // Moves to the superclass with its resolved type arguments; the loop stops at
                // Object, whose fields are never bound.
                typetoken = TypeToken.get($Gson$Types.resolve(typetoken.getType(), class3, class3.getGenericSuperclass()));
            }
        }
        
            return linkedhashmap;
        
    }

    /**
     * Returns null for primitive types, which tells Gson that this factory does not handle them
     * and another must.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typetoken)
    {
        Class<? super T> class1;
        ReflectiveTypeAdapter<T> adapter;
        class1 = typetoken.getRawType();
        adapter = null;
        // False only for primitive types, which get no adapter here.
        if(Object.class.isAssignableFrom(class1))
        {
            ObjectConstructor<T> objectconstructor = a.get(typetoken);
            // The field map is built once here, when the adapter is created, and not for every
            // value it later reads or writes.
            adapter = new ReflectiveTypeAdapter<T>(this, objectconstructor, a(gson, typetoken, class1));
        }

        return adapter;
        
    }

    /**
     * True when neither the field's type nor the field is excluded for the given direction, where
     * true means serialization.
     */
    public boolean a(Field field, boolean flag)
    {
        // The class check runs first, and && skips the field check once the class is excluded.
        return !c.excludeClass(field.getType(), flag) && !c.excludeField(field, flag);
    }
}
