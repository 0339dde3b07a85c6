package com.jz.meerkat.model.bean;

import java.util.LinkedHashMap;

/**
 * The parameters of one analytics event, in the order they were added.
 */
public class MeerkatMap extends LinkedHashMap<String, Object> {

    public MeerkatMap append(String key, Object value) {
        put(key, value);
        return this;
    }
}
