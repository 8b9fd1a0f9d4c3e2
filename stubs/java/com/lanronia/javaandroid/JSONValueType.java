// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid): tipo de um TJSONValue.
package com.lanronia.javaandroid;

public enum JSONValueType {
    JSONObject,
    JSONArray,
    JSONString,
    JSONNumber,
    JSONTrue,
    JSONFalse,
    JSONNull
}
