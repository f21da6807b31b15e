/*
 * Turns JSON text into objects and objects into JSON text through one shared Gson instance.
 * Malformed input gives null instead of an exception.
 */
package com.talrinex.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to object and back; text that cannot be read gives null.
 */
public class GsonUtils {

    /**
     * A Gson instance can be shared across calls and threads once built.
     */
    private static final Gson GSON = new Gson();

    public static <T> T toObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            // JsonParseException covers Gson's syntax errors, so malformed text ends up here.
            return null;
        }
    }

    /**
     * A TypeToken keeps the element type that erasure would drop, so items are built as T.
     */
    public static <T> List<T> toList(String json, TypeToken<List<T>> typeToken) {
        try {
            return GSON.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String fromObject(Object object) {
        return GSON.toJson(object);
    }
}
