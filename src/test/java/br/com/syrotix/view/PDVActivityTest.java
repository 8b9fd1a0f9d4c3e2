package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;

import melbeTec.model.geral.Parametros;
import melbeTec.view.PDVPedidoVendaPagamentoView;

// PDV: da escolha do PDV na entrada à venda paga em duas formas com troco, gravada com o movimento do caixa e baixada no servidor
@RunWith(RobolectricTestRunner.class)
public class PDVActivityTest extends TesteFuturaMobile {

    private static final int VENDEDOR = 3;
    private Parametros mParametros;

    @Before
    public void iniciar() throws Exception {
        mParametros = iniciarComImportacao();
        naBase("insert into cadastro (_id, chk_vendedor, tipo_vendedor, razao_social, fantasia, status, data_cadastro) values (" + VENDEDOR + ", 'S', 0, 'JOAO VENDEDOR', 'JOAO', 0, '2026-01-02')",
                "insert into tipo_pagamento (_id, descricao, tipo, status, venda_utiliza) values (1, 'DINHEIRO', 0, 0, 'S')",
                "insert into tipo_pagamento (_id, descricao, tipo, status, venda_utiliza) values (2, 'CARTAO DEBITO', 3, 0, 'S')",
                // o terminal da loja com o caixa aberto hoje
                "insert into terminal (_id, cod_terminal, fk_empresa) values (1, 1, 1)",
                "insert into caixa (_id, fk_empresa, fk_terminal, fk_abertura_usuario, abertura_data_hora) values (1, 1, 1, 1, strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime'))");
        mParametros.setEmpresaInteger(DadosTeste.EMPRESA);
        mParametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        mParametros.setVendedorInteger(VENDEDOR);
        mParametros.setTipoPedidoInteger(DadosTeste.TIPO_PEDIDO);
        mParametros.setPedidoBaixaUtiliza(true);
    }

    @Test
    public void vendaPagaEmDuasFormasComTrocoGravaOCaixaEBaixaNoServidor() throws Exception {
        mParametros.setClienteInteger(DadosTeste.CLIENTE);
        gravarParametros();
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        lerCodigo(pdv, "7890000000011");
        tocar(pdv, R.id.actionPagamento);

        // a tela de pagamento (o pedido de permissões que o PDV faz ao voltar à frente não é uma tela do app)
        PDVPedidoVendaPagamentoView pagamento = abrirProxima(PDVPedidoVendaPagamentoView.class);
        pausa();
        pagar(pagamento, "10", 1);
        pagar(pagamento, "10", 0);
        pagamento.findViewById(R.id.PDVPagamento_btnFinalizar).performClick();
        esperar(pagamento::isFinishing);
        assertTrue(pagamento.isFinishing());

        assertEquals("1,2,10,0;1,1,10,0;1,1,5.5,1;", linhas("select fk_caixa, fk_tipo_pagamento, valor, entrada_saida from caixa_item order by entrada_saida, fk_tipo_pagamento desc"));
        // o pedido chega ao servidor e é baixado lá (status 2)
        String baixado = "select id from pedido where fk_cadastro = ? and status = 2";
        esperar(() -> !mServidor.consultar(baixado, DadosTeste.CLIENTE).isEmpty());
        assertEquals(1, mServidor.consultar(baixado, DadosTeste.CLIENTE).size());
    }

    @Test
    public void semClienteOPagamentoNaoAbreEAvisa() throws Exception {
        gravarParametros();
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        pdv.findViewById(R.id.actionPagamento).performClick();

        String mensagem = esperarMensagem(pdv);
        assertTrue(mensagem, mensagem.endsWith(pdv.getString(R.string.digite_o_cliente)));
    }
}
