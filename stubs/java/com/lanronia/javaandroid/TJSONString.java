// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid), parte JSON.
package com.lanronia.javaandroid;

import org.json.JSONObject;

public class TJSONString extends TJSONValue {
    protected String value;

    public TJSONString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public JSONValueType getJsonValueType() {
        return JSONValueType.JSONString;
    }

    @Override
    Object getInternalObject() {
        return value == null ? JSONObject.NULL : value;
    }

    @Override
    public String toString() {
        return value;
    }
}
