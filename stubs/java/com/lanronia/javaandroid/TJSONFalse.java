// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid), parte JSON.
package com.lanronia.javaandroid;

public class TJSONFalse extends TJSONValue {

    @Override
    public JSONValueType getJsonValueType() {
        return JSONValueType.JSONFalse;
    }

    @Override
    Object getInternalObject() {
        return Boolean.FALSE;
    }

    @Override
    public String toString() {
        return "false";
    }
}
