// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid): chamada de um método do servidor ("Classe.Metodo") com seus parâmetros.
package com.lanronia.javaandroid;

import java.util.ArrayList;
import java.util.List;

public class DSRESTCommand {
    private DSHTTPRequestType mRequestType = DSHTTPRequestType.GET;
    private String mText;
    final List<DSRESTParameter> mParameters = new ArrayList<DSRESTParameter>();

    DSRESTCommand() {
    }

    public void setRequestType(DSHTTPRequestType requestType) {
        mRequestType = requestType;
    }

    DSHTTPRequestType getRequestType() {
        return mRequestType;
    }

    public void setText(String text) {
        mText = text;
    }

    String getText() {
        return mText;
    }

    public void prepare(DSRESTParameterMetaData[] metaData) {
        mParameters.clear();
        for (DSRESTParameterMetaData item : metaData) {
            mParameters.add(new DSRESTParameter(item));
        }
    }

    public DSRESTParameter getParameter(int index) {
        return mParameters.get(index);
    }
}
