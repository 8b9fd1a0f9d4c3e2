// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid), parte JSON.
package com.lanronia.javaandroid;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TJSONObject extends TJSONValue {
    protected List<TJSONPair> Elements = new ArrayList<TJSONPair>();

    public TJSONObject() {
    }

    public TJSONObject(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Elements.add(new TJSONPair(key, fromInternalObject(json.opt(key))));
        }
    }

    public static TJSONObject Parse(String value) throws JSONException {
        return new TJSONObject(new JSONObject(value));
    }

    public TJSONObject addPairs(TJSONPair pair) {
        Elements.add(pair);
        return this;
    }

    public TJSONObject addPairs(String name, TJSONValue value) {
        return addPairs(new TJSONPair(name, value));
    }

    public TJSONObject addPairs(String name, String value) {
        return addPairs(name, value == null ? new TJSONNull() : new TJSONString(value));
    }

    public TJSONObject addPairs(String name, int value) {
        return addPairs(name, new TJSONNumber(value));
    }

    public TJSONObject addPairs(String name, long value) {
        return addPairs(name, new TJSONNumber(value));
    }

    public TJSONObject addPairs(String name, double value) {
        return addPairs(name, new TJSONNumber(value));
    }

    public TJSONObject addPairs(String name, boolean value) {
        return addPairs(name, value ? new TJSONTrue() : new TJSONFalse());
    }

    public List<TJSONPair> values() {
        return Elements;
    }

    public TJSONPair get(String name) {
        for (TJSONPair pair : Elements) {
            if (pair.name.equals(name)) {
                return pair;
            }
        }
        return null;
    }

    private TJSONValue valor(String name) {
        TJSONPair pair = get(name);
        if (pair == null || pair.value == null || pair.value instanceof TJSONNull) {
            return null;
        }
        return pair.value;
    }

    public String getString(String name) {
        TJSONValue value = valor(name);
        return value == null ? null : value.toString();
    }

    public Integer getInt(String name) {
        TJSONValue value = valor(name);
        if (value instanceof TJSONNumber) {
            return ((TJSONNumber) value).getValue().intValue();
        }
        return value == null ? null : Integer.valueOf(value.toString());
    }

    public Double getDouble(String name) {
        TJSONValue value = valor(name);
        if (value instanceof TJSONNumber) {
            return ((TJSONNumber) value).getValue();
        }
        return value == null ? null : Double.valueOf(value.toString());
    }

    public Boolean getBoolean(String name) {
        TJSONValue value = valor(name);
        if (value == null) {
            return null;
        }
        return value instanceof TJSONTrue || value.toString().equalsIgnoreCase("true");
    }

    public TJSONObject getJSONObject(String name) {
        return (TJSONObject) valor(name);
    }

    public TJSONArray getJSONArray(String name) {
        return (TJSONArray) valor(name);
    }

    @Override
    public JSONValueType getJsonValueType() {
        return JSONValueType.JSONObject;
    }

    @Override
    JSONObject getInternalObject() {
        JSONObject json = new JSONObject();
        try {
            for (TJSONPair pair : Elements) {
                json.put(pair.name, pair.value == null ? JSONObject.NULL : pair.value.getInternalObject());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json;
    }

    @Override
    public String toString() {
        return getInternalObject().toString();
    }
}
