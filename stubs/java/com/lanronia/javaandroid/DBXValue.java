// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid): valor de um parâmetro, guardado como valor JSON.
package com.lanronia.javaandroid;

public class DBXValue {
    private TJSONValue mValor = new TJSONNull();

    public void SetAsString(String value) {
        mValor = value == null ? new TJSONNull() : new TJSONString(value);
    }

    public void SetAsInt16(int value) {
        mValor = new TJSONNumber(value);
    }

    public void SetAsInt32(int value) {
        mValor = new TJSONNumber(value);
    }

    public void SetAsCurrency(double value) {
        mValor = new TJSONNumber(value);
    }

    public void SetAsBoolean(boolean value) {
        mValor = value ? new TJSONTrue() : new TJSONFalse();
    }

    public void SetAsJSONValue(TJSONValue value) {
        mValor = value == null ? new TJSONNull() : value;
    }

    TJSONValue getJSONValue() {
        return mValor;
    }
}
