package com.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for an Answers custom event: a name and its attributes (a(key, value) is
 * putCustomAttribute).
 */
public final class r {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();

    public r(String name) {
        this.name = name;
    }

    public r a(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
