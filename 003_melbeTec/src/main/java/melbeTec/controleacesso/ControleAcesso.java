/*
 * Keeps the logged-in user in a process-wide singleton and answers module permission checks. The
 * three login paths load a sys_usuario row by name or access code, the name-and-password path also
 * checks the password, and all three end in efetuarLogin, which checks the module permission and a
 * linked employee before storing the user and notifying the listener. Permissions come from
 * sys_usuario_modulo joined to sys_modulo by module name. When the controla_usuario parameter is
 * off, the public permicao passes for any module and a default user is returned.
 */
package melbeTec.controleacesso;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.Usuario;

import java.math.BigInteger;
import java.security.MessageDigest;

// Controle de login do usuário e das permissões por módulo (sys_usuario, sys_modulo, sys_usuario_modulo)
public class ControleAcesso {

    public enum LoginResultado {
        OK, SEM_PERMICAO, LOGIN_INVALIDO, SEM_FUNCIONARIO
    }

    public interface OnLoginListener {
        void Onlogin(Usuario user);
    }

    private static ControleAcesso sInstance;

    /**
     * Set only by a successful efetuarLogin and cleared by logout.
     */
    private Usuario mUser_current;
    private OnLoginListener mOnLogin;

    private ControleAcesso() {
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized ControleAcesso getInstance() {
        if (sInstance == null) {
            sInstance = new ControleAcesso();
        }
        return sInstance;
    }

    public void setOnLogin(OnLoginListener pOnLogin) {
        mOnLogin = pOnLogin;
    }

    public boolean isControla_user() {
        Boolean controla = Parametros.getInstace().getControla_usuario();
        // A null parameter counts as no user control.
        return controla != null && controla;
    }

    public Usuario getUser_current() {
        // Without user control and no login, callers get the configured default user, or an empty
        // Usuario if none is configured; with user control it stays null until a login succeeds.
        if (!isControla_user() && mUser_current == null) {
            Usuario padrao = Parametros.getInstace().getUsuarioPadrao();
            return padrao != null ? padrao : new Usuario();
        }
        return mUser_current;
    }

    public void logout() {
        mUser_current = null;
    }

    public LoginResultado login(String pNome, String pSenha, ModuloAcesso pModulo) {
        // Name matching is case-insensitive, since both the column and the typed name are
        // upper-cased.
        Usuario usuario = carregarUsuario("upper(nome) = ?", pNome.toUpperCase());
        if (usuario == null || !senhaValida(usuario, pSenha)) {
            return LoginResultado.LOGIN_INVALIDO;
        }
        return efetuarLogin(usuario, pModulo);
    }

    public LoginResultado login(String pCodigoAcesso, ModuloAcesso pModulo) {
        Usuario usuario = carregarUsuario("upper(codigo_validacao) = ?", pCodigoAcesso.toUpperCase());
        if (usuario == null) {
            return LoginResultado.LOGIN_INVALIDO;
        }
        return efetuarLogin(usuario, pModulo);
    }

    /**
     * Same lookup as the name login, but with no password check.
     */
    public LoginResultado loginSemValidacao(String pNome, ModuloAcesso pModulo) {
        Usuario usuario = carregarUsuario("upper(nome) = ?", pNome.toUpperCase());
        if (usuario == null) {
            return LoginResultado.LOGIN_INVALIDO;
        }
        return efetuarLogin(usuario, pModulo);
    }

    public boolean permicao(ModuloAcesso pModulo) {
        // A null module or user control switched off lets everything through; with control on and
        // nobody logged in, every module is refused.
        if (pModulo == null || !isControla_user()) {
            return true;
        }
        if (mUser_current == null) {
            return false;
        }
        return permicao(mUser_current.getId(), pModulo);
    }

    private LoginResultado efetuarLogin(Usuario pUsuario, ModuloAcesso pModulo) {
        // The module permission is checked before the employee link, so a user lacking both gets
        // SEM_PERMICAO.
        if (pModulo != null && !permicao(pUsuario.getId(), pModulo)) {
            return LoginResultado.SEM_PERMICAO;
        }
        // A null or zero fk_funcionario refuses the login and leaves the current user unchanged.
        if (pUsuario.getFk_funcionario() == null || pUsuario.getFk_funcionario() == 0) {
            return LoginResultado.SEM_FUNCIONARIO;
        }
        mUser_current = pUsuario;
        if (mOnLogin != null) {
            mOnLogin.Onlogin(pUsuario);
        }
        return LoginResultado.OK;
    }

    private boolean permicao(Integer pUsuarioId, ModuloAcesso pModulo) {
        Cursor cursor = null;
        try {
            cursor = BaseDados.getInstance().select(
                    "select um.permissao from sys_usuario_modulo um"
                            + " inner join sys_modulo m on (m._id = um.fk_modulo)"
                            + " where um.fk_usuario = ? and upper(m.modulo) = upper(?)",
                    new String[]{String.valueOf(pUsuarioId), pModulo.getModulo()});
            if (cursor == null) {
                return false;
            }
            // Any row with a non-null permissao above 0 grants access; no matching row or a lookup
            // error refuses.
            do {
                if (!cursor.isNull(0) && cursor.getInt(0) > 0) {
                    return true;
                }
            } while (cursor.moveToNext());
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private Usuario carregarUsuario(String pWhere, String pValor) {
        try {
            Usuario usuario = new Usuario();
            // The searched value goes as a bound parameter; only the fixed where text is
            // concatenated.
            if (BaseDados.getInstance().ORMPopular("select * from sys_usuario where " + pWhere, new String[]{pValor}, usuario)) {
                return usuario;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private boolean senhaValida(Usuario pUsuario, String pSenha) {
        String novaSenha = pUsuario.getNew_senha();
        // A filled new_senha takes precedence: the typed password plus the salt (empty when null)
        // is hashed and compared ignoring case; otherwise the senha column is compared directly,
        // ignoring case.
        if (novaSenha != null && !novaSenha.isEmpty()) {
            String salt = pUsuario.getNew_salt() != null ? pUsuario.getNew_salt() : "";
            return novaSenha.equalsIgnoreCase(hash(pSenha + salt));
        }
        return pUsuario.getSenha() != null && pUsuario.getSenha().equalsIgnoreCase(pSenha);
    }

    private String hash(String pTexto) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(pTexto.getBytes("UTF-8"));
            // The digest becomes lowercase hex zero-padded to 32 digits, since BigInteger drops
            // leading zeros; a hashing failure yields an empty string, which cannot equal the
            // non-empty new_senha it is compared with.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
