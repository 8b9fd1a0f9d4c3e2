// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid), parte JSON.
package com.lanronia.javaandroid;

public class TJSONTrue extends TJSONValue {

    @Override
    Object getInternalObject() {
        return Boolean.TRUE;
    }

    @Override
    public String toString() {
        return "true";
    }
}
