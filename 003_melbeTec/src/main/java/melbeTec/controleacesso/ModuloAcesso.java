package melbeTec.controleacesso;

// Módulo do sistema (sys_modulo.modulo) cujo acesso é controlado por usuário (sys_usuario_modulo)
public class ModuloAcesso {
    /**
     * Compared case-insensitively with sys_modulo.modulo in ControleAcesso.
     */
    private final String mModulo;

    public ModuloAcesso(String pModulo) {
        mModulo = pModulo;
    }

    public String getModulo() {
        return mModulo;
    }

    @Override
    public String toString() {
        return mModulo;
    }
}
