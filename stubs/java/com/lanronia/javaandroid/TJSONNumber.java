// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid), parte JSON.
package com.lanronia.javaandroid;

public class TJSONNumber extends TJSONValue {
    protected Number value;

    public TJSONNumber(Number value) {
        this.value = value;
    }

    public TJSONNumber(int value) {
        this.value = value;
    }

    public TJSONNumber(long value) {
        this.value = value;
    }

    public TJSONNumber(double value) {
        this.value = value;
    }

    public TJSONNumber(String value) {
        this.value = Double.valueOf(value);
    }

    public Double getValue() {
        return value == null ? null : value.doubleValue();
    }

    @Override
    public JSONValueType getJsonValueType() {
        return JSONValueType.JSONNumber;
    }

    @Override
    Object getInternalObject() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
