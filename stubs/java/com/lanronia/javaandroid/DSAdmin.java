// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid): base das classes de métodos do servidor (DSProxy).
package com.lanronia.javaandroid;

public class DSAdmin {
    private final DSRESTConnection mConnection;

    public DSAdmin(DSRESTConnection connection) {
        mConnection = connection;
    }

    public DSRESTConnection getConnection() {
        return mConnection;
    }
}
