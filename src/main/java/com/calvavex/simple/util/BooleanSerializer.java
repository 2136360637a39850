/*
 * Writes a Boolean as the JSON number 1 or 0, the form BooleanDeserializer reads back, so true
 * round-trips through 1.
 */
package com.calvavex.simple.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanSerializer implements JsonSerializer<Boolean> {

	public BooleanSerializer() {
	}

	@Override
	public JsonElement serialize(Boolean paramT, Type typeOfT, JsonSerializationContext context) {
		// Unboxing paramT here requires a non-null Boolean.
		return new JsonPrimitive(paramT ? 1 : 0);
	}
}
