package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.view.fragment.dialog.common.ErrorDialogFragment;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.view.PDVPedidoVendaPagamentoView;

// PDV: da escolha do PDV na entrada à venda paga em duas formas com troco, gravada com o movimento do caixa e baixada no servidor
@RunWith(RobolectricTestRunner.class)
public class PDVActivityTest extends TesteFuturaMobile {

    private Parametros mParametros;

    @Before
    public void iniciar() throws Exception {
        mParametros = iniciarPDV();
    }

    @Test
    public void vendaPagaEmDuasFormasComTrocoGravaOCaixaEBaixaNoServidor() throws Exception {
        // Without a client the payment screen does not open; see
        // semClienteOPagamentoNaoAbreEAvisa.
        mParametros.setClienteInteger(DadosTeste.CLIENTE);
        gravarParametros();
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        lerCodigo(pdv, "7890000000011");
        tocar(pdv, R.id.actionPagamento);

        // a tela de pagamento (o pedido de permissões que o PDV faz ao voltar à frente não é uma tela do app)
        PDVPedidoVendaPagamentoView pagamento = abrirProxima(PDVPedidoVendaPagamentoView.class);
        pausa();
        // Two payments of 10 for items totalling 14.50 (the same two codes as in the discount
        // test): 20 - 14.50 = 5.50 comes back as change.
        pagar(pagamento, "10", 1);
        pagar(pagamento, "10", 0);
        pagamento.findViewById(R.id.PDVPagamento_btnFinalizar).performClick();
        esperar(pagamento::isFinishing);
        assertTrue(pagamento.isFinishing());

        // Rows are ordered by direction, then payment type descending, so the two entries
        // (entrada_saida 0) come first and the 5.50 change (entrada_saida 1) last.
        assertEquals("1,2,10,0;1,1,10,0;1,1,5.5,1;", linhas("select fk_caixa, fk_tipo_pagamento, valor, entrada_saida from caixa_item order by entrada_saida, fk_tipo_pagamento desc"));
        // o pedido chega ao servidor e é baixado lá (status 2)
        String baixado = "select id from pedido where fk_cadastro = ? and status = 2";
        esperar(() -> !mServidor.consultar(baixado, DadosTeste.CLIENTE).isEmpty());
        assertEquals(1, mServidor.consultar(baixado, DadosTeste.CLIENTE).size());
        // com a resposta da baixa no aparelho, os pagamentos e o troco seguem no pedido, lá e aqui, sem mudança pendente
        esperar(() -> "2".equals(lerBase("select status from pedido")));
        Object pedido = mServidor.consultar(baixado, DadosTeste.CLIENTE).get(0).get("ID");
        assertEquals("[{FK_TIPO_PAGAMENTO=2, VALOR=10.00000, ENTRADA_SAIDA=0}, {FK_TIPO_PAGAMENTO=1, VALOR=10.00000, ENTRADA_SAIDA=0},"
                        + " {FK_TIPO_PAGAMENTO=1, VALOR=5.50000, ENTRADA_SAIDA=1}]",
                mServidor.consultar("select fk_tipo_pagamento, valor, entrada_saida from caixa_item where fk_pedido = ?"
                        + " order by entrada_saida, fk_tipo_pagamento desc", pedido).toString());
        assertEquals("2,10,0;1,10,0;1,5.5,1;", linhas("select fk_tipo_pagamento, valor, entrada_saida from caixa_item where fk_pedido = " + pedido
                + " order by entrada_saida, fk_tipo_pagamento desc"));
        // No pending change rows for caixa_item: the reply updated the rows without queueing them
        // to be sent again.
        assertEquals("", linhas("select _id from change where table_name = 'caixa_item'"));
    }

    @Test
    public void semClienteOPagamentoNaoAbreEAvisa() throws Exception {
        gravarParametros();
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        pdv.findViewById(R.id.actionPagamento).performClick();

        String mensagem = esperarMensagem(pdv);
        // endsWith, because the message may carry text before the warning.
        assertTrue(mensagem, mensagem.endsWith(pdv.getString(R.string.digite_o_cliente)));
    }

    @Test
    public void clienteEscolhidoPeloCpfDigitadoVaiParaOPedidoGravado() throws Exception {
        // o cliente padrão do PDV (consumidor) e um cliente com CPF, como o servidor os tem
        mParametros.setClienteInteger(DadosTeste.CLIENTE);
        gravarParametros();
        naBase("insert into cadastro (_id, chk_cliente, fisica_juridica, cnpj_cpf, razao_social, fantasia, status, data_cadastro)"
                + " values (4, 'S', 'F', '111.444.777-35', 'JOAO PEREIRA', 'JOAO', 0, '2026-01-02')");
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        tocar(pdv, R.id.actionClienteConsulta);
        SelecionarClienteDialogFragment escolha = dialogo(pdv, SelecionarClienteDialogFragment.class);
        View cpf = escolha.getView().findViewById(R.id.cnpjCPFInput);

        // um CPF que nenhum cliente tem: o aviso
        teclarNumeros(cpf, "39053344705");
        tocar(escolha.getView(), R.id.bntConfirmar);
        assertEquals(pdv.getString(R.string.cliente_nao_encontrado), mensagemDoErro(pdv));

        // The field holds the masked CPF, 14 characters (11 digits plus "..-"), so 14 deletes
        // clear it.
        for (int i = 0; i < 14; i++)
            teclar(cpf, KeyEvent.KEYCODE_DEL);
        teclarNumeros(cpf, "11144477735");
        tocar(escolha.getView(), R.id.bntConfirmar);
        esperar(() -> !escolha.isAdded());
        assertEquals("JOAO", texto(pdv, R.id.PDVActivity_nomedestinatario));

        tocar(pdv, R.id.actionSalvar);
        // 4 is the _id of the client inserted above.
        assertEquals("4;", esperarLinhas("select fk_cadastro from pedido"));
    }

    @Test
    public void clienteCadastradoNaEscolhaFicaNaBaseENoPedido() throws Exception {
        gravarParametros();
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        tocar(pdv, R.id.actionClienteConsulta);
        SelecionarClienteDialogFragment escolha = dialogo(pdv, SelecionarClienteDialogFragment.class);
        teclarNumeros(escolha.getView().findViewById(R.id.cnpjCPFInput), "39053344705");
        tocar(escolha.getView(), R.id.imgAddCliente);
        CadastroClienteDialogFragment cadastro = dialogo(pdv, CadastroClienteDialogFragment.class);
        // The 11 digits typed in the selection come into the form already masked as a CPF.
        assertEquals("390.533.447-05", ((EditText) cadastro.getView().findViewById(R.id.edCNPJ)).getText().toString());

        // sem a razão social o cadastro é recusado com o aviso
        tocar(cadastro.getView(), R.id.btnSAV);
        Dialog aviso = ShadowDialog.getLatestDialog();
        assertEquals(pdv.getString(R.string.informe_razao_social), ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        aviso.dismiss();

        digitar(cadastro.getView(), R.id.edRazaoSocial, "MARIA SOUZA");
        digitar(cadastro.getView(), R.id.edEndCEP, "01001000");
        tocar(cadastro.getView(), R.id.btnSAV);
        esperar(() -> !cadastro.isAdded());
        // gravado na base (com o id que o servidor deu ao recebê-lo: o envio em segundo plano troca o id negativo do
        // aparelho pelo dele) e de volta na escolha, que o confirma
        esperar(() -> lerBase("select _id from cadastro where cnpj_cpf = '390.533.447-05' and _id > 0") != null);
        String cliente = esperarLinhas("select _id from cadastro where cnpj_cpf = '390.533.447-05' and razao_social = 'MARIA SOUZA' and chk_cliente = 'S'");
        tocar(escolha.getView(), R.id.bntConfirmar);
        esperar(() -> !escolha.isAdded());
        assertEquals("MARIA SOUZA", texto(pdv, R.id.PDVActivity_nomedestinatario));
        tocar(pdv, R.id.actionSalvar);
        assertEquals(cliente, esperarLinhas("select fk_cadastro from pedido"));
    }

    @Test
    public void descontosEAcrescimosDoItemEDoPedidoVaoAoTotalEAoPagamento() throws Exception {
        mParametros.setClienteInteger(DadosTeste.CLIENTE);
        mParametros.setCasasDecimais(2);
        mParametros.setDesconto(ParametrosTipos.DescontoTipo.CLIENTE);
        gravarParametros();
        // Limits this client's discount to 10%, which is why 20% is refused below.
        naBase("update cadastro set limite_desconto_percentual = 10 where _id = " + DadosTeste.CLIENTE);
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        lerCodigo(pdv, "7890000000011");
        assertEquals("R$ 14,50", texto(pdv, R.id.PDVActivity_totalLabel));

        // no item (toque longo na lista): desconto e acréscimo em valor
        ListView lista = pdv.findViewById(R.id.PDVActivity_lista);
        shadowOf(lista).populateItems();
        lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(0), 0, 0);
        ociosa();
        Dialog item = ShadowDialog.getLatestDialog();
        digitar(item.getWindow().getDecorView(), R.id.VendaCadastroItem_edDesconto, "2");
        digitar(item.getWindow().getDecorView(), R.id.VendaCadastroItem_edAcrescimo, "1");
        tocar(item.getWindow().getDecorView(), R.id.VendaCadastroItem_btnVoltar);
        // 14.50 - 2 discount + 1 surcharge = 13.50.
        assertEquals("R$ 13,50", texto(pdv, R.id.PDVActivity_totalLabel));

        // no pedido (toque no total): 20% passa do limite do cliente e é recusado no campo; depois valores aceitos
        tocar(pdv, R.id.PDVActivity_totalLabel);
        Dialog pedido = ShadowDialog.getLatestDialog();
        EditText percentual = pedido.findViewById(R.id.PDVAcrescimosDescontos_edDescontoPerc);
        digitar(percentual, "20");
        // The error names the client's limit, formatted from 10f.
        assertEquals(pdv.getString(R.string.desconto_maximo_cliente_x, 10f), String.valueOf(percentual.getError()));
        digitar(pedido.getWindow().getDecorView(), R.id.PDVAcrescimosDescontos_edDesconto, "1");
        digitar(pedido.getWindow().getDecorView(), R.id.PDVAcrescimosDescontos_edAcrescimo, "0,5");
        tocar(pedido.getWindow().getDecorView(), R.id.PDVAcrescimosDescontos_btnVoltar);
        assertEquals("R$ 14,00", texto(pdv, R.id.PDVActivity_totalLabel));

        // a tela de pagamento (o pedido de permissões que o PDV faz ao voltar à frente não é uma tela do app)
        tocar(pdv, R.id.actionPagamento);
        PDVPedidoVendaPagamentoView pagamento = abrirProxima(PDVPedidoVendaPagamentoView.class);
        pausa();
        pagar(pagamento, "14", 0);
        pagamento.findViewById(R.id.PDVPagamento_btnFinalizar).performClick();
        esperar(pagamento::isFinishing);
        // The order keeps the order-level discount (1) and surcharge (0.5) apart from the total.
        assertEquals("14,1,0.5;", linhas("select total_pedido, total_desconto, total_acrescimo from pedido"));
        assertEquals("2,14,0;", linhas("select fk_tipo_pagamento, valor, entrada_saida from caixa_item"));
    }

    // A janela (DialogFragment) da classe dada aberta no PDV
    private static <T> T dialogo(PDVActivity pPdv, Class<T> pClasse) {
        // Returns the first fragment of that class; it fails the test if none is attached.
        for (Fragment fragmento : pPdv.getSupportFragmentManager().getFragments())
            if (pClasse.isInstance(fragmento))
                return pClasse.cast(fragmento);
        throw new AssertionError("sem " + pClasse.getSimpleName());
    }

    // Espera (até 10 s) o erro que a escolha do cliente mostra (ErrorDialogFragment); devolve o texto, com o erro fechado
    private static String mensagemDoErro(PDVActivity pPdv) throws Exception {
        // A one-element array, so the lambda can store the dialog it finds.
        Dialog[] erro = {null};
        esperar(() -> {
            for (Fragment fragmento : pPdv.getSupportFragmentManager().getFragments())
                if (fragmento instanceof ErrorDialogFragment)
                    erro[0] = ((ErrorDialogFragment) fragmento).getDialog();
            return erro[0] != null;
        });
        // null when no error appeared within the wait.
        if (erro[0] == null)
            return null;
        String texto = ((TextView) erro[0].findViewById(android.R.id.message)).getText().toString();
        erro[0].dismiss();
        ociosa();
        return texto;
    }

    // As teclas do teclado numérico no campo (NumericInput, que lê teclas e não texto) focado
    private static void teclarNumeros(View pCampo, String pDigitos) {
        pCampo.requestFocus();
        for (char digito : pDigitos.toCharArray())
            teclar(pCampo, KeyEvent.KEYCODE_0 + digito - '0');
        ociosa();
    }

    private static void teclar(View pCampo, int pTecla) {
        // Both down and up are sent, so the field sees a complete key press.
        pCampo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pTecla));
        pCampo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pTecla));
    }

    // Espera (até 10 s) a consulta na base do aparelho trazer linhas; devolve-as
    private static String esperarLinhas(String pSQL) throws Exception {
        // The query runs again after the wait; the returned rows are read at that second run.
        esperar(() -> !linhas(pSQL).isEmpty());
        return linhas(pSQL);
    }
}
