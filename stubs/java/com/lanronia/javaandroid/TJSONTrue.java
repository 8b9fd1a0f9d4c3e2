// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid), parte JSON.
package com.lanronia.javaandroid;

public class TJSONTrue extends TJSONValue {

    @Override
    public JSONValueType getJsonValueType() {
        return JSONValueType.JSONTrue;
    }

    @Override
    Object getInternalObject() {
        return Boolean.TRUE;
    }

    @Override
    public String toString() {
        return "true";
    }
}
