package br.com.syrotix.view;

import static br.com.syrotix.view.PedidoVendaViewTest.idle;
import static br.com.syrotix.view.PedidoVendaViewTest.linhas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;

import futura.android.basedados.br.BaseDados;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Parametros;
import melbeTec.view.PDVPedidoVendaPagamentoView;

// PDV: da escolha do PDV na entrada à venda paga em duas formas com troco, gravada com o movimento do caixa e baixada no servidor
@RunWith(RobolectricTestRunner.class)
public class PDVActivityTest extends TesteFuturaMobile {

    private static final int VENDEDOR = 3;
    private ServidorSubstituto mServidor;
    private Parametros mParametros;

    @Before
    public void iniciar() throws Exception {
        ControleAcesso.getInstance().logout();
        mServidor = new ServidorSubstituto();
        mParametros = DadosTeste.gravarImportacaoInicial(mServidor.start(0), false);
        String[] comandos = {
                "insert into cadastro (_id, chk_vendedor, tipo_vendedor, razao_social, fantasia, status, data_cadastro) values (" + VENDEDOR + ", 'S', 0, 'JOAO VENDEDOR', 'JOAO', 0, '2026-01-02')",
                "insert into tipo_pagamento (_id, descricao, tipo, status, venda_utiliza) values (1, 'DINHEIRO', 0, 0, 'S')",
                "insert into tipo_pagamento (_id, descricao, tipo, status, venda_utiliza) values (2, 'CARTAO DEBITO', 3, 0, 'S')",
                // o terminal da loja com o caixa aberto hoje
                "insert into terminal (_id, cod_terminal, fk_empresa) values (1, 1, 1)",
                "insert into caixa (_id, fk_empresa, fk_terminal, fk_abertura_usuario, abertura_data_hora) values (1, 1, 1, 1, strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime'))"};
        for (String comando : comandos)
            BaseDados.getInstance().execRawSQL(comando);
        mParametros.setEmpresaInteger(DadosTeste.EMPRESA);
        mParametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        mParametros.setVendedorInteger(VENDEDOR);
        mParametros.setTipoPedidoInteger(DadosTeste.TIPO_PEDIDO);
        mParametros.setPedidoBaixaUtiliza(true);
        ligarRede();
    }

    @After
    public void encerrar() {
        ControleAcesso.getInstance().logout();
        PedidoWTF.limparPedidoEmDigitacao();
        mServidor.stop();
    }

    @Test
    public void vendaPagaEmDuasFormasComTrocoGravaOCaixaEBaixaNoServidor() throws Exception {
        mParametros.setClienteInteger(DadosTeste.CLIENTE);
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        lerCodigo(pdv, "7890000000011");
        pdv.findViewById(R.id.actionPagamento).performClick();
        idle();
        // o pedido de permissões que o PDV faz ao voltar à frente não é uma tela do app
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent() == null)
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        PDVPedidoVendaPagamentoView pagamento = abrirProxima(PDVPedidoVendaPagamentoView.class);
        esperar();
        pagar(pagamento, "10", 1);
        pagar(pagamento, "10", 0);
        pagamento.findViewById(R.id.PDVPagamento_btnFinalizar).performClick();
        for (int i = 0; i < 100 && !pagamento.isFinishing(); i++)
            esperar();
        assertTrue(pagamento.isFinishing());

        assertEquals("1,2,10,0;1,1,10,0;1,1,5.5,1;", linhas("select fk_caixa, fk_tipo_pagamento, valor, entrada_saida from caixa_item order by entrada_saida, fk_tipo_pagamento desc"));
        // o pedido chega ao servidor e é baixado lá (status 2)
        List<Map<String, Object>> baixado = null;
        for (int i = 0; i < 100 && (baixado == null || baixado.isEmpty()); i++) {
            esperar();
            baixado = mServidor.consultar("select id from pedido where fk_cadastro = ? and status = 2", DadosTeste.CLIENTE);
        }
        assertEquals(1, baixado.size());
    }

    @Test
    public void semClienteOPagamentoNaoAbreEAvisa() throws Exception {
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        pdv.findViewById(R.id.actionPagamento).performClick();

        String mensagem = esperarMensagem(pdv.getWindow().getDecorView());
        assertTrue(mensagem, mensagem.endsWith(pdv.getString(R.string.digite_o_cliente)));
    }

    private PDVActivity abrirPDV() throws Exception {
        ParametrosDB.getInstance().save(RuntimeEnvironment.getApplication(), mParametros);
        SelecaoOperacaoActivity entrada = abrirEntrada();
        entrada.findViewById(R.id.cardPdv).performClick();
        entrada.findViewById(R.id.btnConfirmar).performClick();
        return abrirProxima(PDVActivity.class);
    }

    // O código digitado (ou lido por um leitor de teclado) e o Enter
    private static void lerCodigo(PDVActivity pPdv, String pCodigo) {
        EditText codigo = pPdv.findViewById(R.id.PDVActivity_editCodigoBarras);
        codigo.requestFocus();
        codigo.setText(pCodigo);
        codigo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    // O valor digitado e a forma de pagamento tocada na lista
    private static void pagar(PDVPedidoVendaPagamentoView pTela, String pValor, int pForma) throws InterruptedException {
        ((EditText) pTela.findViewById(R.id.PDVPagamento_edValor)).setText(pValor);
        ListView formas = pTela.findViewById(R.id.PDVPagamento_lvFormas);
        formas.performItemClick(null, pForma, pForma);
        esperar();
    }

    private static void esperar() throws InterruptedException {
        Thread.sleep(100);
        idle();
    }
}
