/*
 * Tests the main screen and the side drawer after the initial import. The first test selects every
 * ControleActivityFuturaMobile.ITEMS entry from the replication screen and expects each to start
 * its activity, except the replication screen itself. The logout test turns on user control with
 * two users who differ only in sales permission, and checks that switching user changes the
 * current user and the sales button. Other tests send an offline cash register from the main
 * screen's pending panel and check the token screen's empty-code warning.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCaixa;
import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.CaixaDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.Caixa;
import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.CaixaItem;

// O menu lateral e a tela principal: cada módulo do menu lateral, troca de usuário, a versão, os registros
// pendentes do caixa e a tela do token
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerViewTest extends TesteFuturaMobile {

    private Parametros mParametros;

    @Before
    public void iniciar() throws Exception {
        // The returned Parametros object is changed and saved by the login test.
        mParametros = iniciarComImportacao();
    }

    @Test
    public void menuLateralAbreCadaModuloListado() throws Exception {
        ReplicacaoView replicacao = abrirReplicacao(abrirMainView());
        Menu menu = ((NavigationView) replicacao.findViewById(R.id.nav_view)).getMenu();
        // Drains the start left by opening the replication screen, so the loop sees only the
        // starts its selections cause.
        proximaTela();

        int abertos = 0;
        for (ControleActivityFuturaMobile.AppMenuItem item : ControleActivityFuturaMobile.ITEMS) {
            MenuItem opcao = menu.findItem(item.getMenuItemId());
            assertTrue(String.valueOf(opcao.getTitle()), opcao.isVisible());
            replicacao.onNavigationItemSelected(opcao);
            ociosa();
            Intent aberta = proximaTela();
            if (item.getActivityClass() == ReplicacaoView.class) {
                // Selecting the screen already shown starts nothing.
                assertEquals(null, aberta); // a tela atual não abre de novo
                continue;
            }
            assertNotNull(String.valueOf(opcao.getTitle()), aberta);
            assertEquals(String.valueOf(opcao.getTitle()), item.getActivityClass().getName(), aberta.getComponent().getClassName());
            if (item.getActivityClass() == ConsultaOnLineView.class)
                assertNotNull(aberta.getSerializableExtra("consulta_cliente"));
            abertos++;
        }
        // Every item except the replication screen opened something, which assumes it appears once
        // in ITEMS.
        assertEquals(ControleActivityFuturaMobile.ITEMS.length - 1, abertos);
    }

    @Test
    public void sairDoMenuTrocaOUsuarioEOsModulosDele() throws Exception {
        // Both users get module 1 with permission 1. Module 3 has permission 1 for the first user
        // and 0 for the second, which is what turns menu_vendas from enabled to disabled after
        // switching.
        naBase("insert into sys_usuario (_id, nome, senha, fk_funcionario, status) values (5, 'MARIA', '123', 1, 0)",
                "insert into sys_usuario (_id, nome, senha, fk_funcionario, status) values (6, 'JOSE', '456', 1, 0)",
                "insert into sys_modulo (_id, modulo, descricao) values (1, 'SysModulo_FuturaMobile', 'FUTURA MOBILE')",
                "insert into sys_modulo (_id, modulo, descricao) values (3, 'SysModulo_Venda', 'VENDAS')",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (1, 5, 1, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (2, 5, 3, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (3, 6, 1, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (4, 6, 3, 0)");
        // With user control on, entry and logout both go through the login dialog.
        mParametros.setControla_usuario(melbeTec.model.geral.ParametrosTipos.ControlaUsuarioTipo.SIM);
        gravarParametros();
        concederPermissoes();

        SelecaoOperacaoActivity entrada = abrirEntrada();
        // The lower-case name is accepted for the upper-case stored name.
        entrar(ShadowDialog.getLatestDialog(), "maria", "123");
        entrada.findViewById(R.id.btnConfirmar).performClick();
        MainView principal = abrirProxima(MainView.class);
        assertEquals("versão: 2026.06.01", texto(principal, R.id.tvVersion));
        assertTrue(principal.findViewById(R.id.menu_vendas).isEnabled());

        shadowOf(principal).clickMenuItem(R.id.menu_Logout);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        entrar(login, "jose", "123");
        // A wrong password keeps the dialog open with an error on the name field.
        assertEquals(principal.getString(R.string.UsuarioSenhaInvalido),
                String.valueOf(((EditText) login.findViewById(R.id.Login_txtNomeUsuario)).getError()));
        entrar(login, "jose", "456");

        assertFalse(login.isShowing());
        assertEquals("JOSE", ControleAcesso.getInstance().getUser_current().getNome());
        // The sales button follows the new user's permission 0 for module 3.
        assertFalse(principal.findViewById(R.id.menu_vendas).isEnabled());
    }

    @Test
    public void registrosPendentesDoCaixaEnviadosPelaTelaPrincipal() throws Exception {
        gravarTerminal();
        // Terminal id 5 exists on the server so the saved cash register, which uses terminal 5,
        // can be accepted there.
        noServidor("insert into terminal (id, cod_terminal, fk_empresa) values (5, 7, 1)");
        // um caixa aberto sem rede: fica na fila de envio
        Caixa caixa = new Caixa();
        caixa.Novo();
        caixa.setEmpresaInteger(DadosTeste.EMPRESA);
        caixa.setTerminalInteger(5);
        caixa.setUsuarioAberturaInteger(DadosTeste.USUARIO);
        caixa.setData_hora_abertura(FuncoesUteis.getCurrentDate());
        CaixaItem troco = new CaixaItem();
        troco.Novo();
        troco.setUsuarioInteger(DadosTeste.USUARIO);
        troco.setCaixaItemTipo(TiposComum.TipoCaixaItem.MOVIMENTO);
        troco.setMovimentoTipo(TiposCaixa.TipoMovimento.ENTRADA);
        troco.setTipoPagamentoInteger(CaixaItem.getTipoPagamentoDinheiro());
        troco.setValor(80f);
        troco.setHistorico("TROCO INICIAL");
        caixa.addCaixaItem(troco);
        // Saved only on the device; the main screen then lists it as pending.
        CaixaDB.save(caixa);

        MainView principal = abrirMainViewComCaixa().get();
        View pendentes = principal.findViewById(R.id.Main_lyCaixaRegistrosPendentes);
        assertEquals(View.VISIBLE, pendentes.getVisibility());

        pendentes.performClick();
        // The send runs in the background, so the panel hiding marks its end.
        esperar(() -> pendentes.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, pendentes.getVisibility());
        assertEquals(1, mServidor.consultar("select id from caixa where fk_terminal = 5").size());
        // Exactly one cash register for terminal 5 and one item with this history reached the
        // server.
        assertEquals(1, mServidor.consultar("select id from caixa_item where historico = 'TROCO INICIAL'").size());
    }

    @Test
    public void telaDoTokenSemTokenAvisa() throws Exception {
        abrirReplicacao(abrirMainView()).getToken();
        LoginTokenActivity token = abrirProxima(LoginTokenActivity.class);
        token.findViewById(R.id.Token_btnOkNew).performClick();

        // Confirming with no code shows this toast on the token screen.
        assertEquals(token.getString(R.string.informe_codigo_liberacao), ShadowToast.getTextOfLatestToast());
    }
}
