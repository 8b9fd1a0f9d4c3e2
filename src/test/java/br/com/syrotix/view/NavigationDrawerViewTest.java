package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.controle.ControleActivityFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCaixa;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.servidor.ServidorSubstituto;

import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;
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

    private ServidorSubstituto mServidor;
    private Parametros mParametros;

    @Before
    public void iniciar() throws Exception {
        ControleAcesso.getInstance().logout();
        mServidor = new ServidorSubstituto();
        mParametros = DadosTeste.gravarImportacaoInicial(mServidor.start(0), false);
        ligarRede();
    }

    @After
    public void encerrar() {
        ControleAcesso.getInstance().logout();
        mServidor.stop();
    }

    // O aparelho já deu as permissões que o MainView pede: ele carrega o acesso e a replicação ao voltar à frente
    private static void concederPermissoes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    // A próxima tela aberta, sem os pedidos de permissão do MainView; null se nenhuma
    private static Intent proximaTela() {
        Intent aberta;
        do {
            aberta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (aberta != null && aberta.getComponent() == null);
        return aberta;
    }

    private static void entrar(Dialog pLogin, String pUsuario, String pSenha) {
        ((EditText) pLogin.findViewById(R.id.Login_txtNomeUsuario)).setText(pUsuario);
        ((EditText) pLogin.findViewById(R.id.Login_txtSenhaAcesso)).setText(pSenha);
        pLogin.findViewById(R.id.Login_btnConfirmar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuLateralAbreCadaModuloListado() throws Exception {
        shadowOf(abrirMainView()).clickMenuItem(R.id.menu_replicacao);
        ReplicacaoView replicacao = abrirProxima(ReplicacaoView.class);
        Menu menu = ((NavigationView) replicacao.findViewById(R.id.nav_view)).getMenu();
        proximaTela();

        int abertos = 0;
        for (ControleActivityFuturaMobile.AppMenuItem item : ControleActivityFuturaMobile.ITEMS) {
            MenuItem opcao = menu.findItem(item.getMenuItemId());
            assertTrue(String.valueOf(opcao.getTitle()), opcao.isVisible());
            replicacao.onNavigationItemSelected(opcao);
            shadowOf(Looper.getMainLooper()).idle();
            Intent aberta = proximaTela();
            if (item.getActivityClass() == ReplicacaoView.class) {
                assertEquals(null, aberta); // a tela atual não abre de novo
                continue;
            }
            assertNotNull(String.valueOf(opcao.getTitle()), aberta);
            assertEquals(String.valueOf(opcao.getTitle()), item.getActivityClass().getName(), aberta.getComponent().getClassName());
            if (item.getActivityClass() == ConsultaOnLineView.class)
                assertNotNull(aberta.getSerializableExtra("consulta_cliente"));
            abertos++;
        }
        assertEquals(ControleActivityFuturaMobile.ITEMS.length - 1, abertos);
    }

    @Test
    public void sairDoMenuTrocaOUsuarioEOsModulosDele() throws Exception {
        String[] comandos = {
                "insert into sys_usuario (_id, nome, senha, fk_funcionario, status) values (5, 'MARIA', '123', 1, 0)",
                "insert into sys_usuario (_id, nome, senha, fk_funcionario, status) values (6, 'JOSE', '456', 1, 0)",
                "insert into sys_modulo (_id, modulo, descricao) values (1, 'SysModulo_FuturaMobile', 'FUTURA MOBILE')",
                "insert into sys_modulo (_id, modulo, descricao) values (3, 'SysModulo_Venda', 'VENDAS')",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (1, 5, 1, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (2, 5, 3, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (3, 6, 1, 1)",
                "insert into sys_usuario_modulo (_id, fk_usuario, fk_modulo, permissao) values (4, 6, 3, 0)"};
        for (String comando : comandos)
            BaseDados.getInstance().execRawSQL(comando);
        mParametros.setControla_usuario(melbeTec.model.geral.ParametrosTipos.ControlaUsuarioTipo.SIM);
        melbeTec.bd.cadastro.ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), mParametros);
        concederPermissoes();

        SelecaoOperacaoActivity entrada = abrirEntrada();
        entrar(ShadowDialog.getLatestDialog(), "maria", "123");
        entrada.findViewById(R.id.btnConfirmar).performClick();
        MainView principal = abrirProxima(MainView.class);
        assertEquals("versão: 2026.06.01", ((TextView) principal.findViewById(R.id.tvVersion)).getText().toString());
        assertTrue(principal.findViewById(R.id.menu_vendas).isEnabled());

        shadowOf(principal).clickMenuItem(R.id.menu_Logout);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        entrar(login, "jose", "123");
        assertEquals(principal.getString(R.string.UsuarioSenhaInvalido),
                String.valueOf(((EditText) login.findViewById(R.id.Login_txtNomeUsuario)).getError()));
        entrar(login, "jose", "456");

        assertFalse(login.isShowing());
        assertEquals("JOSE", ControleAcesso.getInstance().getUser_current().getNome());
        assertFalse(principal.findViewById(R.id.menu_vendas).isEnabled());
    }

    @Test
    public void registrosPendentesDoCaixaEnviadosPelaTelaPrincipal() throws Exception {
        BaseDados.getInstance().execRawSQL("insert into tipo_pagamento (_id, descricao, tipo, status) values (1, 'DINHEIRO', "
                + TiposComum.TipoPgto.DINHEIRO.ordinal() + ", 0)");
        BaseDados.getInstance().execRawSQL("insert into terminal (_id, cod_terminal, fk_empresa) values (5, 7, " + DadosTeste.EMPRESA + ")");
        mServidor.executar("insert into terminal (id, cod_terminal, fk_empresa) values (5, 7, 1)");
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
        CaixaDB.save(caixa);

        abrirEntrada().findViewById(R.id.btnConfirmar).performClick();
        ActivityController<MainView> controle = Robolectric.buildActivity(MainView.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // as configurações ligam o controle de caixa e voltam ao menu
        mParametros.setPedidoBaixaUtiliza(true);
        mParametros.setTipoPedidoBaixa(Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA);
        mParametros.setControleCaixa(true);
        MainView principal = controle.pause().resume().get();
        View pendentes = principal.findViewById(R.id.Main_lyCaixaRegistrosPendentes);
        assertEquals(View.VISIBLE, pendentes.getVisibility());

        pendentes.performClick();
        for (int i = 0; i < 100 && pendentes.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, pendentes.getVisibility());
        assertEquals(1, mServidor.consultar("select id from caixa where fk_terminal = 5").size());
        assertEquals(1, mServidor.consultar("select id from caixa_item where historico = 'TROCO INICIAL'").size());
    }

    @Test
    public void telaDoTokenSemTokenAvisa() throws Exception {
        shadowOf(abrirMainView()).clickMenuItem(R.id.menu_replicacao);
        abrirProxima(ReplicacaoView.class).getToken();
        LoginTokenActivity token = abrirProxima(LoginTokenActivity.class);
        token.findViewById(R.id.Token_btnOkNew).performClick();

        assertEquals(token.getString(R.string.informe_codigo_liberacao), ShadowToast.getTextOfLatestToast());
    }
}
