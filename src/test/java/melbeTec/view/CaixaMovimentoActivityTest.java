package melbeTec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCaixa;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.servidor.ServidorSubstituto;
import br.com.syrotix.view.MainView;

import futura.android.basedados.br.BaseDados;
import futura.android.geral.Tipos;
import futura.android.util.br.Formatadores;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.Parametros;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

// O caixa pelo menu principal (parâmetros com controle de caixa): abertura pedida ao entrar no movimento, uma sangria
// e o fechamento com os totais; abertura e fechamento vão ao servidor substituto
@RunWith(RobolectricTestRunner.class)
public class CaixaMovimentoActivityTest extends TesteFuturaMobile {

    private ServidorSubstituto mServidor;
    private MainView mPrincipal;

    @Before
    public void iniciar() throws Exception {
        ControleAcesso.getInstance().logout();
        mServidor = new ServidorSubstituto();
        Parametros parametros = DadosTeste.gravarImportacaoInicial(mServidor.start(0), false);
        BaseDados.getInstance().execRawSQL("insert into tipo_pagamento (_id, descricao, tipo, status) values (1, 'DINHEIRO', "
                + TiposComum.TipoPgto.DINHEIRO.ordinal() + ", 0)");
        BaseDados.getInstance().execRawSQL("insert into terminal (_id, cod_terminal, fk_empresa) values (5, 7, " + DadosTeste.EMPRESA + ")");
        mServidor.executar("insert into terminal (id, cod_terminal, fk_empresa) values (5, 7, 1)");
        ligarRede();
        abrirEntrada().findViewById(R.id.btnConfirmar).performClick();
        ActivityController<MainView> principal = Robolectric.buildActivity(MainView.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // a entrada no modo servidor põe a baixa no Futura Server; as configurações passam ao controle de caixa e voltam ao menu
        parametros.setPedidoBaixaUtiliza(true);
        parametros.setTipoPedidoBaixa(Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA);
        parametros.setControleCaixa(true);
        parametros.setEmpresaInteger(DadosTeste.EMPRESA);
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        mPrincipal = principal.pause().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void encerrar() {
        ControleAcesso.getInstance().logout();
        mServidor.stop();
    }

    // Espera (até 10 s) o app abrir a tela da classe dada e a abre
    private static <T extends Activity> T esperarTela(Class<T> pClasse) throws InterruptedException {
        Intent proxima = null;
        for (int i = 0; i < 100 && proxima == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            proxima = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (proxima != null && proxima.getComponent() == null)
                proxima = null; // o pedido de permissões do MainView
        }
        assertNotNull("nenhuma tela aberta", proxima);
        assertEquals(pClasse.getName(), proxima.getComponent().getClassName());
        T tela = Robolectric.buildActivity(pClasse, proxima).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tela;
    }

    private CaixaMovimentoActivity abrirCaixaEMovimento() throws Exception {
        mPrincipal.findViewById(R.id.menu_movimento_caixa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog abertura = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("sem abertura: " + esperarMensagem(mPrincipal.findViewById(android.R.id.content)), abertura);
        ((EditText) abertura.findViewById(R.id.DialogCaixaAbertura_edValor)).setText("100,00");
        abertura.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return esperarTela(CaixaMovimentoActivity.class);
    }

    @Test
    public void caixaAbertoNoMenuRecebeSangriaEFechaComOsTotais() throws Exception {
        assertEquals(mPrincipal.getString(R.string.fechado), ((TextView) mPrincipal.findViewById(R.id.menu_Controlecaixa_Status)).getText().toString());
        CaixaMovimentoActivity movimento = abrirCaixaEMovimento();
        List<Map<String, Object>> caixas = mServidor.consultar("select id, fk_terminal, fk_fechamento_usuario from caixa");
        assertEquals(1, caixas.size());
        assertEquals(5, ((Number) caixas.get(0).get("FK_TERMINAL")).intValue());
        assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) mServidor.consultar("select valor from caixa_item where historico = 'TROCO INICIAL'").get(0).get("VALOR")));

        movimento.findViewById(R.id.CaixaMovimento_rbSangria).performClick();
        ((EditText) movimento.findViewById(R.id.CaixaMovimento_edValor)).setText("30");
        ((EditText) movimento.findViewById(R.id.CaixaMovimento_edHistorico)).setText("DEPOSITO BANCO");
        movimento.findViewById(R.id.CaixaMovimento_btnSalvar).performClick();
        assertTrue(movimento.isFinishing());

        mPrincipal.findViewById(R.id.menu_fechamento_caixa).performClick();
        CaixaFechamentoActivity fechamento = esperarTela(CaixaFechamentoActivity.class);
        Formatadores f = Formatadores.getInstance();
        assertEquals("7", ((TextView) fechamento.findViewById(R.id.CaixaFechamento_txtTerminal)).getText().toString());
        assertEquals(f.formataMoeda(100f), ((TextView) fechamento.findViewById(R.id.CaixaFechamento_txtEntradas)).getText().toString());
        assertEquals(f.formataMoeda(30f), ((TextView) fechamento.findViewById(R.id.CaixaFechamento_txtSaidas)).getText().toString());
        assertEquals(f.formataMoeda(70f), ((TextView) fechamento.findViewById(R.id.CaixaFechamento_txtSaldo)).getText().toString());

        fechamento.findViewById(R.id.CaixaFechamento_btnFechar).performClick();
        for (int i = 0; i < 100 && !fechamento.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(fechamento.isFinishing());
        Map<String, Object> caixa = mServidor.consultar("select fk_fechamento_usuario, fechamento_data_hora from caixa").get(0);
        assertEquals(DadosTeste.USUARIO, ((Number) caixa.get("FK_FECHAMENTO_USUARIO")).intValue());
        assertNotNull(caixa.get("FECHAMENTO_DATA_HORA"));
        Map<String, Object> sangria = mServidor.consultar("select entrada_saida, valor from caixa_item where historico = 'DEPOSITO BANCO'").get(0);
        assertEquals(TiposCaixa.TipoMovimento.SAIDA.ordinal(), ((Number) sangria.get("ENTRADA_SAIDA")).intValue());
    }

    @Test
    public void movimentoSemValorAvisa() throws Exception {
        CaixaMovimentoActivity movimento = abrirCaixaEMovimento();
        movimento.findViewById(R.id.CaixaMovimento_btnSalvar).performClick();

        String texto = esperarMensagem(movimento.findViewById(android.R.id.content));
        assertNotNull(texto);
        assertTrue(texto, texto.endsWith(movimento.getString(R.string.caixa_valor_invalido)));
        assertFalse(movimento.isFinishing());
    }
}
