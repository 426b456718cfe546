package com.google.gson.b.a;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

final class y
{

    /**
     * Reads and writes booleans as strings, as map keys are.
     */
    static final TypeAdapter<Boolean> f = TypeAdapters.BOOLEAN_AS_STRING;
}
