package melbeTec.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.controleacesso.FuturaMobileModulo;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;
import br.com.syrotix.view.TokenView;

import futura.android.basedados.br.BaseDados;
import futura.android.replicador.br.controle.ReplicadorConfig;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

// O login pelo diálogo e as permissões do usuário por módulo; a tela de token recusada pelo servidor substituto
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest extends TesteFuturaMobile {

    private ServidorSubstituto mServidor;

    @Before
    public void prepararUsuario() throws Exception {
        ControleAcesso.getInstance().logout();
        DadosTeste.gravarCadastrosBasicos();
        String[] comandos = {
                "insert into sys_usuario (_id, nome, senha, fk_funcionario, status) values (5, 'MARIA', '123', 1, 0)",
                "insert into sys_modulo (_id, modulo, descricao) values (1, 'SysModulo_FuturaMobile', 'FUTURA MOBILE')",
                "insert into sys_modulo (_id, modulo, descricao) values (2, 'SysModulo_AjustaEstoque', 'AJUSTA ESTOQUE')",
                "insert into sys_modulo (_id, modulo, descricao) values (3, 'SysModulo_Aparencia', 'APARENCIA')",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (1, 5, 1, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (2, 5, 2, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (3, 5, 3, 0)"};
        for (String comando : comandos) {
            BaseDados.getInstance().execRawSQL(comando);
        }
        Parametros.getInstace().setControla_usuario(ParametrosTipos.ControlaUsuarioTipo.SIM);
    }

    @After
    public void encerrar() {
        ControleAcesso.getInstance().logout();
        if (mServidor != null)
            mServidor.stop();
    }

    private Dialog abrirLogin() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.FuturaLight);
        controller.setup();
        new LoginDialog().ShowLogin(controller.get(), R.layout.activity_login, R.layout.activity_login_codigo_acesso,
                FuturaMobileModulo.SysModulo_FuturaMobile);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void entrar(Dialog pDialogo, String pUsuario, String pSenha) {
        ((EditText) pDialogo.findViewById(R.id.Login_txtNomeUsuario)).setText(pUsuario);
        ((EditText) pDialogo.findViewById(R.id.Login_txtSenhaAcesso)).setText(pSenha);
        pDialogo.findViewById(R.id.Login_btnConfirmar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void usuarioEntraEOsModulosSeguemSuasPermissoes() {
        Dialog dialogo = abrirLogin();
        entrar(dialogo, "maria", "123");

        assertFalse(dialogo.isShowing());
        assertEquals("MARIA", ControleAcesso.getInstance().getUser_current().getNome());
        assertTrue(ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_AjustaEstoque));
        assertFalse(ControleAcesso.getInstance().permicao(FuturaMobileModulo.SysModulo_Aparencia));
    }

    @Test
    public void senhaVaziaRecusada() {
        Dialog dialogo = abrirLogin();
        entrar(dialogo, "maria", "  ");

        assertTrue(dialogo.isShowing());
        assertNull(ControleAcesso.getInstance().getUser_current());
        assertNotNull(((EditText) dialogo.findViewById(R.id.Login_txtSenhaAcesso)).getError());
    }

    // O texto do aviso sobreposto da BaseActivity quando mostra uma mensagem (o progresso já oculto), ou null.
    // Lê os dois TextView do TextSwitcher: o ShadowViewAnimator do Robolectric guarda o filho exibido à parte
    // do showNext real, então o filho "atual" sob o Robolectric não é o que o setText preencheu
    private static String mensagemSobreposta(View pView) {
        if (pView instanceof TextSwitcher) {
            ViewGroup linha = (ViewGroup) pView.getParent();
            boolean progresso = linha.getChildAt(0) instanceof ProgressBar && linha.getChildAt(0).getVisibility() == View.VISIBLE;
            if (!pView.isShown() || progresso)
                return null;
            StringBuilder texto = new StringBuilder();
            for (int i = 0; i < ((TextSwitcher) pView).getChildCount(); i++)
                texto.append(((TextView) ((TextSwitcher) pView).getChildAt(i)).getText());
            return texto.toString();
        }
        if (pView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
                String texto = mensagemSobreposta(((ViewGroup) pView).getChildAt(i));
                if (texto != null)
                    return texto;
            }
        }
        return null;
    }

    @Test
    public void tokenRecusadoPeloServidorSubstituto() throws Exception {
        mServidor = new ServidorSubstituto();
        int porta = mServidor.start(0);
        Parametros parametros = Parametros.getInstace();
        parametros.LoadDB(1);
        parametros.setServidor_ip("127.0.0.1");
        parametros.setServidor_porta(porta);
        parametros.setServidor_iplocal("127.0.0.1");
        parametros.setServidor_portalocal(porta);
        parametros.setServidor_Preferencial(ReplicadorConfig.ServidorPreferencial.SOMENTE_LOCAL);
        ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), parametros);
        // aparelho com rede: o replicador só chama o servidor quando a rede ativa tem acesso à internet
        ConnectivityManager rede = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capacidades = ShadowNetworkCapabilities.newInstance();
        shadowOf(capacidades).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(rede).setNetworkCapabilities(rede.getActiveNetwork(), capacidades);

        ActivityController<TokenView> controller = Robolectric.buildActivity(TokenView.class);
        controller.get().setTheme(R.style.FuturaLight);
        controller.setup();
        TokenView tela = controller.get();
        ((EditText) tela.findViewById(R.id.Token_edToken)).setText("ABC123XYZ");
        tela.findViewById(R.id.Token_btnOk).performClick();

        // a recusa chega pelo MensagemView, que na BaseActivity sem diálogo aberto a mostra no aviso sobreposto
        String texto = null;
        for (int i = 0; i < 100 && texto == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            texto = mensagemSobreposta(tela.findViewById(android.R.id.content));
        }
        assertNotNull(texto);
        assertTrue(texto, texto.contains("Licença não validada"));
        assertFalse(tela.isFinishing());
        assertNull(shadowOf(tela).getNextStartedActivity());
    }
}
