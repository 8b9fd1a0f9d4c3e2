// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid): erro de um comando (resposta de erro do servidor ou falha de conexão).
package com.lanronia.javaandroid;

public class DBXException extends Exception {

    public DBXException(String message) {
        super(message);
    }

    public DBXException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
