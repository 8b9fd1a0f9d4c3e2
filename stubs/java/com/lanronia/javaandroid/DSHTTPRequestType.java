// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid): verbo HTTP do comando.
package com.lanronia.javaandroid;

public enum DSHTTPRequestType {
    GET,
    POST,
    PUT,
    DELETE
}
