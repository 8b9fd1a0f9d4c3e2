package melbeTec.interfaces;

import melbeTec.model.geral.ParametrosServidor;

// Implementada pela aplicação que usa uma classe própria para os parâmetros do servidor
public interface IOnGetParametros {
    /**
     * Returns a class, not an instance: ParametrosServidor or a subclass.
     */
    Class<? extends ParametrosServidor> getParametrosServidor();
}
