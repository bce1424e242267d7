/*
 * Replacement for the Firebase Realtime Database (stubs/): a JSON tree read from the file that the
 * system property "firebase.data" names (default stubs/data/firebase.json). Listeners are answered
 * on the main thread with what the file holds; an unreadable file answers onCancelled.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String name = keys.next();
                children.add(new DataSnapshot(name, object.opt(name)));
            }
        }
        return children;
    }

    /** A plain value as it is, or a bean filled through its setters from the node's fields. */
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof JSONObject)) {
            return type.cast(value);
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            JSONObject object = (JSONObject) value;
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (name.length() > 3 && name.startsWith("set") && method.getParameterTypes().length == 1) {
                    Object field = object.opt(Character.toLowerCase(name.charAt(3)) + name.substring(4));
                    if (field != null && field != JSONObject.NULL) {
                        method.invoke(bean, field);
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot convert " + key + " to " + type.getName(), e);
        }
    }
}
