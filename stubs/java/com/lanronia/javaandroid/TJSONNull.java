// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid), parte JSON.
package com.lanronia.javaandroid;

import org.json.JSONObject;

public class TJSONNull extends TJSONValue {

    @Override
    public JSONValueType getJsonValueType() {
        return JSONValueType.JSONNull;
    }

    @Override
    Object getInternalObject() {
        return JSONObject.NULL;
    }

    @Override
    public String toString() {
        return "null";
    }
}
