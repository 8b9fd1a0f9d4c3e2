// Substituto pequeno e funcional da biblioteca cliente DataSnap REST (com.lanronia.javaandroid): descrição de um parâmetro de método do servidor.
package com.lanronia.javaandroid;

public class DSRESTParameterMetaData {
    final String Name;
    final int Direction;
    final int DBXType;
    final String TypeName;

    public DSRESTParameterMetaData(String name, int direction, int dbxType, String typeName) {
        Name = name;
        Direction = direction;
        DBXType = dbxType;
        TypeName = typeName;
    }

    /** Direções do DataSnap: 1 entrada, 2 saída, 3 entrada/saída, 4 retorno. */
    boolean isEntrada() {
        return Direction == 1 || Direction == 3;
    }
}
