// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid): parâmetro de um comando (descrição + valor).
package com.lanronia.javaandroid;

public class DSRESTParameter {
    final DSRESTParameterMetaData mMetaData;
    private final DBXValue mValue = new DBXValue();

    DSRESTParameter(DSRESTParameterMetaData metaData) {
        mMetaData = metaData;
    }

    public DBXValue getValue() {
        return mValue;
    }
}
