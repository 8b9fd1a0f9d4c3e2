/*
 * Logs in through LoginDialog on a bare activity, then checks the current user and the per-module
 * permissions held by ControleAcesso. A second test checks that a blank password is refused. Setup
 * writes one user with three module grants and turns user control on. Each test then opens the
 * dialog, takes it as the latest shown dialog, and fills it with the base helper entrar.
 */
package melbeTec.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.controleacesso.FuturaMobileModulo;
import br.com.syrotix.genericmodel.R;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

// O login pelo diálogo e as permissões do usuário por módulo
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest extends TesteFuturaMobile {

    @Before
    public void prepararUsuario() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        // User MARIA, password 123, gets permission 1 on FuturaMobile and AjustaEstoque and 0 on
        // Aparencia. The first test expects these as allowed, allowed and denied.
        naBase("insert into sys_usuario (_id, nome, senha, fk_funcionario, status) values (5, 'MARIA', '123', 1, 0)",
                "insert into sys_modulo (_id, modulo, descricao) values (1, 'SysModulo_FuturaMobile', 'FUTURA MOBILE')",
                "insert into sys_modulo (_id, modulo, descricao) values (2, 'SysModulo_AjustaEstoque', 'AJUSTA ESTOQUE')",
                "insert into sys_modulo (_id, modulo, descricao) values (3, 'SysModulo_Aparencia', 'APARENCIA')",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (1, 5, 1, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (2, 5, 2, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (3, 5, 3, 0)");
        Parametros.getInstace().setControla_usuario(ParametrosTipos.ControlaUsuarioTipo.SIM);
    }

    private Dialog abrirLogin() {
        // The login and access-code layouts are passed in together with the module being entered.
        new LoginDialog().ShowLogin(abrirTela(AppCompatActivity.class, null), R.layout.activity_login, R.layout.activity_login_codigo_acesso,
                FuturaMobileModulo.SysModulo_FuturaMobile);
        ociosa();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void usuarioEntraEOsModulosSeguemSuasPermissoes() {
        Dialog dialogo = abrirLogin();
        // The name is typed in lower case while MARIA is stored, and the login still succeeds.
        entrar(dialogo, "maria", "123");

        // A successful login closes the dialog.
        assertFalse(dialogo.isShowing());
        assertEquals("MARIA", ControleAcesso.getInstance().getUser_current().getNome());
        assertTrue(ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_AjustaEstoque));
        assertFalse(ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_Aparencia));
    }

    @Test
    public void senhaVaziaRecusada() {
        Dialog dialogo = abrirLogin();
        // Two spaces count as an empty password.
        entrar(dialogo, "maria", "  ");

        assertTrue(dialogo.isShowing());
        // The refused login leaves no current user, and the password field carries an error.
        assertNull(ControleAcesso.getInstance().getUser_current());
        assertNotNull(((EditText) dialogo.findViewById(R.id.Login_txtSenhaAcesso)).getError());
    }
}
