/*
 * One shared Gson instance does all JSON conversion. jsonToList builds the List-of-clazz type at
 * run time, so elements are parsed as clazz. A plain List class would give Gson's generic maps
 * instead.
 */
package com.jz.basic.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** JSON through Gson. */
public class JsonProxy {

    private static final JsonProxy INSTANCE = new JsonProxy();
    private final Gson gson = new Gson();

    public static JsonProxy instance() {
        return INSTANCE;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> List<T> jsonToList(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
