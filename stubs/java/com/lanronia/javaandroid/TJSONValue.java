// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid), parte JSON.
package com.lanronia.javaandroid;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TJSONValue {

    abstract Object getInternalObject();

    public abstract JSONValueType getJsonValueType();

    static TJSONValue fromInternalObject(Object o) {
        if (o == null || o == JSONObject.NULL) {
            return new TJSONNull();
        } else if (o instanceof JSONObject) {
            return new TJSONObject((JSONObject) o);
        } else if (o instanceof JSONArray) {
            return new TJSONArray((JSONArray) o);
        } else if (o instanceof Boolean) {
            return ((Boolean) o) ? new TJSONTrue() : new TJSONFalse();
        } else if (o instanceof Number) {
            return new TJSONNumber((Number) o);
        } else if (o instanceof TJSONValue) {
            return (TJSONValue) o;
        }
        return new TJSONString(o.toString());
    }
}
