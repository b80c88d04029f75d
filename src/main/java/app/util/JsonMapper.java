/*
 * Wraps one shared Gson whose field naming uses each field's JsonKey value and falls back to the
 * Java field name. The instance methods work on JSON text, while the static ones convert a map or
 * any other object by passing it through a JSON tree.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import json.JsonKey;

/**
 * Turns objects into JSON and back, and fills objects from the maps that the servers send.
 * A field marked with {@link JsonKey} is stored under that key.
 */
public class JsonMapper {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                JsonKey key = field.getAnnotation(JsonKey.class);
                return key != null ? key.value() : field.getName();
            })
            .create();

    public String toJson(Object value) {
        return GSON.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromMap(Map<?, ?> map, Class<T> type) {
        return convert(map, type);
    }

    /** Copies a map (or any object) into a new object of the given type, key by key. */
    public static <T> T convert(Object value, Class<T> type) {
        // Going through a tree avoids writing text; keys that match no field of the target type
        // are dropped.
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), type);
    }
}
