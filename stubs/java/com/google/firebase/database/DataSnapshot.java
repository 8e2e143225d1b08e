/*
 * Unlike Firebase, this snapshot converts only to String and int; any other target type throws
 * DatabaseException. Objects map onto public non-static fields only, never through setters. There
 * is no getKey, child, exists or getChildrenCount.
 */
package com.google.firebase.database;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Firebase's DataSnapshot: the data at one location of the JSON tree. Children come
 * in Firebase's key order (integer keys first, by value, then the others by text); getValue maps
 * an object onto a class's public fields by name, converting as Firebase does: a String field
 * takes only text, an int field only a number.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys, DataSnapshot::compareKeys);
            for (String childKey : keys) {
                children.add(new DataSnapshot(object.opt(childKey)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                children.add(new DataSnapshot(array.opt(i)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof JSONObject)) {
            return valueType.cast(convert(value, valueType));
        }
        T result;
        try {
            result = valueType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + valueType.getName()
                    + " does not define a no-argument constructor.");
        }
        JSONObject object = (JSONObject) value;
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String property = it.next();
            Object propertyValue = object.opt(property);
            Field field = publicField(valueType, property);
            if (field == null) {
                if (!valueType.isAnnotationPresent(IgnoreExtraProperties.class)) {
                    Log.w("ClassMapper", "No setter/field for " + property + " found on class "
                            + valueType.getName());
                }
            } else if (propertyValue != JSONObject.NULL) {
                try {
                    field.set(result, convert(propertyValue, field.getType()));
                } catch (IllegalAccessException e) {
                    throw new DatabaseException("Cannot set " + property + " on " + valueType.getName());
                }
            }
        }
        return result;
    }

    private static Field publicField(Class<?> type, String name) {
        try {
            Field field = type.getField(name);
            return Modifier.isStatic(field.getModifiers()) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw new DatabaseException("Failed to convert value of type "
                    + value.getClass().getName() + " to String");
        }
        if (type == int.class || type == Integer.class) {
            if (value instanceof Number) {
                double number = ((Number) value).doubleValue();
                if (number < Integer.MIN_VALUE || number > Integer.MAX_VALUE) {
                    throw new DatabaseException("Numeric value out of 32-bit integer range: " + number);
                }
                return ((Number) value).intValue();
            }
            throw new DatabaseException("Failed to convert a value of type "
                    + value.getClass().getName() + " to int");
        }
        // Firebase also converts to long, double, boolean, lists and maps; here every such type
        // ends at this throw.
        throw new DatabaseException("Class " + type.getName() + " is not supported here");
    }

    /** Firebase's key order: keys that are 32-bit integers first, by value, then the rest. */
    private static int compareKeys(String a, String b) {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE ? (int) number : null;
    }
}
