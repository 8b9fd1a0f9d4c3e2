/*
 * Starts the app from its entry activity against a local test server, whose port @Before keeps in
 * mPorta, with the network turned on. What the base holds decides where the entry leads. An empty
 * base goes to token import, which a local cloud server refuses. An imported base goes to MainView
 * with its module menus enabled. User control adds a login dialog, and modules without permission
 * are blocked. The PDV setup goes to the PDV screen.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.NuvemSubstituta;

import futura.android.util.br.FuncoesUteis;

import melbeTec.replicador.api.NetworkUtils;
import melbeTec.view.ImportDataActivity;

// A partida do programa: o FuturaMobile e a activity de entrada (SelecaoOperacaoActivity), que leva ao token,
// ao MainView (servidor) ou ao PDVActivity (PDV)
@RunWith(RobolectricTestRunner.class)
public class SelecaoOperacaoActivityTest extends TesteFuturaMobile {

    private int mPorta;

    @Before
    public void partir() throws Exception {
        // The server's port is kept for gravarImportacaoInicial, which points the base at this
        // server.
        mPorta = iniciarServidor();
        ligarRede();
    }

    @Test
    public void semParametrosAbreOTokenQueANuvemRecusa() throws Exception {
        // aparelho novo: sem parâmetros na base; a API de nuvem da importação é a substituta, pelo ajuste do app
        NuvemSubstituta nuvem = new NuvemSubstituta();
        // start(0) takes a free port and returns it, and the preference points the import's cloud
        // API there; finally stops it even when an assert fails.
        FuncoesUteis.setStringSharedPreferences(NetworkUtils.PREF_URL_API, "http://127.0.0.1:" + nuvem.start(0) + "/");
        try {
            abrirEntrada();
            TokenView token = abrirProxima(TokenView.class);
            ((EditText) token.findViewById(R.id.Token_edToken)).setText("12345");
            token.findViewById(R.id.Token_btnOkNew).performClick();

            ImportDataActivity importacao = abrirProxima(ImportDataActivity.class);
            String texto = esperarMensagem(importacao.findViewById(android.R.id.content));
            assertNotNull(texto);
            // The cloud server's refusal of the token shows up as a message on the import screen.
            assertTrue(texto, texto.contains("Token não liberado"));
        } finally {
            nuvem.stop();
        }
    }

    @Test
    public void servidorChegaAoMainViewComOsModulos() throws Exception {
        // The second argument is false here, so the entry goes straight to MainView with no login
        // dialog.
        DadosTeste.gravarImportacaoInicial(mPorta, false);
        MainView principal = abrirMainView();
        assertTrue(principal.findViewById(R.id.menu_cliente).isEnabled());
        assertTrue(principal.findViewById(R.id.menu_vendas).isEnabled());

        tocar(principal, R.id.menu_cliente);
        assertEquals(ClientesConsultaView.class.getName(),
                shadowOf(principal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void comControleDeUsuarioPedeLoginEBloqueiaModuloSemDireito() throws Exception {
        DadosTeste.gravarImportacaoInicial(mPorta, true);
        // User 5 gets permission 1 on modules 1 and 2 and permission 0 on the sales module, which
        // should stay blocked.
        naBase("insert into sys_usuario (_id, nome, senha, fk_funcionario, status) values (5, 'MARIA', '123', 1, 0)",
                "insert into sys_modulo (_id, modulo, descricao) values (1, 'SysModulo_FuturaMobile', 'FUTURA MOBILE')",
                "insert into sys_modulo (_id, modulo, descricao) values (2, 'SysModulo_Cliente', 'CLIENTES')",
                "insert into sys_modulo (_id, modulo, descricao) values (3, 'SysModulo_Venda', 'VENDAS')",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (1, 5, 1, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (2, 5, 2, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (3, 5, 3, 0)");
        SelecaoOperacaoActivity entrada = abrirEntrada();

        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull("o login não veio primeiro", login);
        // The lowercase name is accepted for the stored user, and the dialog closes once login
        // succeeds.
        entrar(login, "maria", "123");
        assertFalse(login.isShowing());
        entrada.findViewById(R.id.btnConfirmar).performClick();

        MainView principal = abrirProxima(MainView.class);
        assertTrue(principal.findViewById(R.id.menu_cliente).isEnabled());
        // With permission 0 the sales menu is both disabled and unclickable, while the customers
        // menu stays enabled.
        assertFalse(principal.findViewById(R.id.menu_vendas).isEnabled());
        assertFalse(principal.findViewById(R.id.menu_vendas).isClickable());
    }

    @Test
    public void pdvChegaAoPDVActivity() throws Exception {
        DadosTeste.gravarImportacaoInicial(mPorta, false);
        // The PDV screen stays open and shows its barcode field.
        PDVActivity pdv = abrirPDV();
        assertFalse(pdv.isFinishing());
        assertNotNull(pdv.findViewById(R.id.PDVActivity_editCodigoBarras));
    }
}
