package br.com.syrotix.view;

import static br.com.syrotix.view.PedidoVendaViewTest.idle;
import static br.com.syrotix.view.PedidoVendaViewTest.linhas;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;
import br.com.syrotix.view.fragment.dialog.common.ErrorDialogFragment;

import futura.android.basedados.br.BaseDados;

import melbeTec.bd.cadastro.ParametrosDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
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

    @Test
    public void clienteEscolhidoPeloCpfDigitadoVaiParaOPedidoGravado() throws Exception {
        // o cliente padrão do PDV (consumidor) e um cliente com CPF, como o servidor os tem
        mParametros.setClienteInteger(DadosTeste.CLIENTE);
        BaseDados.getInstance().execRawSQL("insert into cadastro (_id, chk_cliente, fisica_juridica, cnpj_cpf, razao_social, fantasia, status, data_cadastro)"
                + " values (4, 'S', 'F', '111.444.777-35', 'JOAO PEREIRA', 'JOAO', 0, '2026-01-02')");
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        pdv.findViewById(R.id.actionClienteConsulta).performClick();
        idle();
        SelecionarClienteDialogFragment escolha = dialogo(pdv, SelecionarClienteDialogFragment.class);
        View cpf = escolha.getView().findViewById(R.id.cnpjCPFInput);

        // um CPF que nenhum cliente tem: o aviso
        digitar(cpf, "39053344705");
        escolha.getView().findViewById(R.id.bntConfirmar).performClick();
        assertEquals(pdv.getString(R.string.cliente_nao_encontrado), mensagemDoErro(pdv));

        for (int i = 0; i < 14; i++)
            teclar(cpf, KeyEvent.KEYCODE_DEL);
        digitar(cpf, "11144477735");
        escolha.getView().findViewById(R.id.bntConfirmar).performClick();
        for (int i = 0; i < 50 && escolha.isAdded(); i++)
            esperar();
        assertEquals("JOAO", ((TextView) pdv.findViewById(R.id.PDVActivity_nomedestinatario)).getText().toString());

        pdv.findViewById(R.id.actionSalvar).performClick();
        assertEquals("4;", esperarLinhas("select fk_cadastro from pedido"));
    }

    @Test
    public void clienteCadastradoNaEscolhaFicaNaBaseENoPedido() throws Exception {
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        pdv.findViewById(R.id.actionClienteConsulta).performClick();
        idle();
        SelecionarClienteDialogFragment escolha = dialogo(pdv, SelecionarClienteDialogFragment.class);
        digitar(escolha.getView().findViewById(R.id.cnpjCPFInput), "39053344705");
        escolha.getView().findViewById(R.id.imgAddCliente).performClick();
        idle();
        CadastroClienteDialogFragment cadastro = dialogo(pdv, CadastroClienteDialogFragment.class);
        assertEquals("390.533.447-05", ((EditText) cadastro.getView().findViewById(R.id.edCNPJ)).getText().toString());

        // sem a razão social o cadastro é recusado com o aviso
        cadastro.getView().findViewById(R.id.btnSAV).performClick();
        idle();
        Dialog aviso = ShadowDialog.getLatestDialog();
        assertEquals(pdv.getString(R.string.informe_razao_social), ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        aviso.dismiss();

        escrever(cadastro.getView().findViewById(R.id.edRazaoSocial), "MARIA SOUZA");
        escrever(cadastro.getView().findViewById(R.id.edEndCEP), "01001000");
        cadastro.getView().findViewById(R.id.btnSAV).performClick();
        for (int i = 0; i < 50 && cadastro.isAdded(); i++)
            esperar();
        // gravado na base (com o id que o servidor deu ao recebê-lo) e de volta na escolha, que o confirma
        String cliente = esperarLinhas("select _id from cadastro where cnpj_cpf = '390.533.447-05' and razao_social = 'MARIA SOUZA' and chk_cliente = 'S'");
        escolha.getView().findViewById(R.id.bntConfirmar).performClick();
        for (int i = 0; i < 50 && escolha.isAdded(); i++)
            esperar();
        assertEquals("MARIA SOUZA", ((TextView) pdv.findViewById(R.id.PDVActivity_nomedestinatario)).getText().toString());
        pdv.findViewById(R.id.actionSalvar).performClick();
        assertEquals(cliente, esperarLinhas("select fk_cadastro from pedido"));
    }

    @Test
    public void descontosEAcrescimosDoItemEDoPedidoVaoAoTotalEAoPagamento() throws Exception {
        mParametros.setClienteInteger(DadosTeste.CLIENTE);
        mParametros.setCasasDecimais(2);
        mParametros.setDesconto(ParametrosTipos.DescontoTipo.CLIENTE);
        BaseDados.getInstance().execRawSQL("update cadastro set limite_desconto_percentual = 10 where _id = " + DadosTeste.CLIENTE);
        PDVActivity pdv = abrirPDV();
        lerCodigo(pdv, "7890000000010");
        lerCodigo(pdv, "7890000000011");
        TextView total = pdv.findViewById(R.id.PDVActivity_totalLabel);
        assertEquals("R$ 14,50", total.getText().toString());

        // no item (toque longo na lista): desconto e acréscimo em valor
        ListView lista = pdv.findViewById(R.id.PDVActivity_lista);
        shadowOf(lista).populateItems();
        lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(0), 0, 0);
        idle();
        Dialog item = ShadowDialog.getLatestDialog();
        escrever(item.findViewById(R.id.VendaCadastroItem_edDesconto), "2");
        escrever(item.findViewById(R.id.VendaCadastroItem_edAcrescimo), "1");
        item.findViewById(R.id.VendaCadastroItem_btnVoltar).performClick();
        idle();
        assertEquals("R$ 13,50", total.getText().toString());

        // no pedido (toque no total): 20% passa do limite do cliente e é recusado no campo; depois valores aceitos
        total.performClick();
        idle();
        Dialog pedido = ShadowDialog.getLatestDialog();
        EditText percentual = pedido.findViewById(R.id.PDVAcrescimosDescontos_edDescontoPerc);
        escrever(percentual, "20");
        assertEquals(pdv.getString(R.string.desconto_maximo_cliente_x, 10f), String.valueOf(percentual.getError()));
        escrever(pedido.findViewById(R.id.PDVAcrescimosDescontos_edDesconto), "1");
        escrever(pedido.findViewById(R.id.PDVAcrescimosDescontos_edAcrescimo), "0,5");
        pedido.findViewById(R.id.PDVAcrescimosDescontos_btnVoltar).performClick();
        idle();
        assertEquals("R$ 14,00", total.getText().toString());

        pdv.findViewById(R.id.actionPagamento).performClick();
        idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent() == null)
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PDVPedidoVendaPagamentoView pagamento = abrirProxima(PDVPedidoVendaPagamentoView.class);
        esperar();
        pagar(pagamento, "14", 0);
        pagamento.findViewById(R.id.PDVPagamento_btnFinalizar).performClick();
        for (int i = 0; i < 100 && !pagamento.isFinishing(); i++)
            esperar();
        assertEquals("14,1,0.5;", linhas("select total_pedido, total_desconto, total_acrescimo from pedido"));
        assertEquals("2,14,0;", linhas("select fk_tipo_pagamento, valor, entrada_saida from caixa_item"));
    }

    // A janela (DialogFragment) da classe dada aberta no PDV
    private static <T> T dialogo(PDVActivity pPdv, Class<T> pClasse) {
        for (Fragment fragmento : pPdv.getSupportFragmentManager().getFragments())
            if (pClasse.isInstance(fragmento))
                return pClasse.cast(fragmento);
        throw new AssertionError("sem " + pClasse.getSimpleName());
    }

    // O texto do erro que a escolha do cliente mostra (ErrorDialogFragment), fechado em seguida
    private static String mensagemDoErro(PDVActivity pPdv) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            esperar();
            for (Fragment fragmento : pPdv.getSupportFragmentManager().getFragments())
                if (fragmento instanceof ErrorDialogFragment) {
                    Dialog erro = ((ErrorDialogFragment) fragmento).getDialog();
                    String texto = ((TextView) erro.findViewById(android.R.id.message)).getText().toString();
                    erro.dismiss();
                    idle();
                    return texto;
                }
        }
        return null;
    }

    // As teclas do teclado numérico no campo focado
    private static void digitar(View pCampo, String pDigitos) {
        pCampo.requestFocus();
        for (char digito : pDigitos.toCharArray())
            teclar(pCampo, KeyEvent.KEYCODE_0 + digito - '0');
        idle();
    }

    private static void teclar(View pCampo, int pTecla) {
        pCampo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pTecla));
        pCampo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pTecla));
    }

    // O texto digitado no campo e o foco que sai dele (o que grava o valor no pedido/cadastro)
    private static void escrever(View pCampo, String pTexto) {
        pCampo.requestFocus();
        ((EditText) pCampo).setText(pTexto);
        pCampo.clearFocus();
        idle();
    }

    private static String esperarLinhas(String pSQL) throws Exception {
        String linhas = "";
        for (int i = 0; i < 50 && linhas.isEmpty(); i++) {
            esperar();
            linhas = linhas(pSQL);
        }
        return linhas;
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
