/*
 * Reads a JSON number as a Boolean, mapping exactly 1 to true; any other integer, such as 0 or 2,
 * becomes false.
 */
package com.calvavex.simple.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {
	@Override
	public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return json.getAsInt() == 1;
	}
}
