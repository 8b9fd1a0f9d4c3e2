// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid), parte JSON.
package com.lanronia.javaandroid;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class TJSONArray extends TJSONValue {
    protected List<TJSONValue> Elements = new ArrayList<TJSONValue>();

    public TJSONArray() {
    }

    public TJSONArray(JSONArray json) {
        for (int i = 0; i < json.length(); i++) {
            Elements.add(fromInternalObject(json.opt(i)));
        }
    }

    public static TJSONArray Parse(String value) throws JSONException {
        return new TJSONArray(new JSONArray(value));
    }

    public TJSONArray add(TJSONValue value) {
        Elements.add(value);
        return this;
    }

    public long size() {
        return Elements.size();
    }

    public TJSONValue get(int index) {
        return Elements.get(index);
    }

    public TJSONObject getAsJsonObject(int index) {
        return (TJSONObject) Elements.get(index);
    }

    public TJSONObject getJSONObject(int index) {
        return getAsJsonObject(index);
    }

    @Override
    public JSONValueType getJsonValueType() {
        return JSONValueType.JSONArray;
    }

    @Override
    JSONArray getInternalObject() {
        JSONArray json = new JSONArray();
        for (TJSONValue value : Elements) {
            json.put(value == null ? org.json.JSONObject.NULL : value.getInternalObject());
        }
        return json;
    }

    @Override
    public String toString() {
        return getInternalObject().toString();
    }
}
