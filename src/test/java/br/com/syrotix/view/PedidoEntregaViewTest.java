package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;

// Retira na loja, entrega própria e entrega por transportadora (menu): o envio dos pedidos e a entrega
// assinada, gravados no servidor
@RunWith(RobolectricTestRunner.class)
public class PedidoEntregaViewTest extends TestePedidosServidor {

    @Before
    public void funcionario() throws Exception {
        // o usuário do aparelho é o funcionário que entrega
        BaseDados.getInstance().execRawSQL("insert into cadastro (_id, chk_funcionario, razao_social, fantasia, status, data_cadastro) values (5, 'S', 'JOSE ENTREGADOR', 'JOSE', 0, '2024-01-02')");
        BaseDados.getInstance().execRawSQL("update sys_usuario set fk_funcionario = 5 where _id = 1");
    }

    // Na tela de entrega: quem recebeu, a assinatura no quadro e a gravação
    private void entregar(Activity pEntrega) throws Exception {
        EditText entreguePara = pEntrega.findViewById(R.id.PedidoEntregaGeral_edEntreguePara);
        entreguePara.setText("MARIA DA SILVA");
        // o campo grava ao perder o foco, quando o usuário passa adiante
        entreguePara.getOnFocusChangeListener().onFocusChange(entreguePara, false);
        pEntrega.findViewById(R.id.PedidoEntregaGeral_btAssinatura).performClick();
        Intent pedida = shadowOf(pEntrega).getNextStartedActivityForResult().intent;
        AssinaturaDigitalView assinatura = Robolectric.buildActivity(AssinaturaDigitalView.class, pedida).setup().get();
        assinatura.findViewById(R.id.assinatura_fab).performClick();
        shadowOf(pEntrega).receiveResult(pedida, shadowOf(assinatura).getResultCode(), shadowOf(assinatura).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        pEntrega.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void retiraNaLojaEntregueNoServidor() throws Exception {
        PedidoRetiraLojaConsultaView consulta = abrirConsulta(R.id.menu_retira, PedidoRetiraLojaConsultaView.class);
        abrirCartao(consulta, 0);
        PedidoRetiraLojaView entrega = esperarProxima(consulta, PedidoRetiraLojaView.class);
        entregar(entrega);
        esperarServidor(entrega, 2, "select entrega_status from pedido where id = 701");
        assertTrue(entrega.isFinishing());
    }

    // Escolha -> envio: marca o pedido 701 na consulta, confere, informa previsão e número e envia
    private Activity enviar(int pMenu, Class<? extends Activity> pEscolha, Class<? extends Activity> pConsulta, Class<? extends Activity> pEnvio, int pLista) throws Exception {
        abrirMainView().findViewById(pMenu).performClick();
        abrirProxima(pEscolha).findViewById(R.id.buttonEnviarTransp).performClick();
        Activity consulta = abrirProxima(pConsulta);
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogFiltros_btFiltrar).performClick();
        RecyclerView lista = consulta.findViewById(pLista);
        esperar(() -> lista.getAdapter().getItemCount() > 0);
        dispor(lista);
        lista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pedido_card_linearlayout_id).performClick();
        consulta.findViewById(R.id.fab).performClick();
        Activity envio = esperarProxima(consulta, pEnvio);

        envio.findViewById(R.id.envio_pedido_geral_frag_datainicio_getlookupdate_id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText numero = envio.findViewById(R.id.envio_geral_frag_numero_edittext_id);
        numero.setText("E-1");
        numero.getOnFocusChangeListener().onFocusChange(numero, false);
        envio.findViewById(R.id.fab).performClick();
        esperarServidor(envio, 3, "select entrega_status from pedido where id = 701");
        return consulta;
    }

    @Test
    public void entregaPropriaEnviaEEntrega() throws Exception {
        Activity envio = enviar(R.id.menu_entrega_propria, PedidoEntregaPropriaEscolhaView.class, PedidoEntregaPropriaEnvioConsultaView.class, PedidoEntregaPropriaEnvioView.class,
                R.id.recycler_pedidoentregapropriaconsultaview_id);
        assertEquals(1, ((Number) servidor("select fk_sys_controle_entrega_tipo from pedido where id = 701")).intValue());
        // de volta à escolha, a entrega
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        envio.onBackPressed();
        abrirProxima(PedidoEntregaPropriaEscolhaView.class).findViewById(R.id.buttonEntregar).performClick();
        PedidoEntregaPropriaEntregaConsultaView consulta = abrirProxima(PedidoEntregaPropriaEntregaConsultaView.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogFiltros_btFiltrar).performClick();
        RecyclerView lista = consulta.findViewById(R.id.recyclerView);
        esperar(() -> lista.getAdapter().getItemCount() > 0);
        assertEquals(1, lista.getAdapter().getItemCount());
        abrirCartao(consulta, 0);
        PedidoEntregaPropriaView entrega = esperarProxima(consulta, PedidoEntregaPropriaView.class);
        entregar(entrega);
        esperarServidor(entrega, 2, "select entrega_status from pedido where id = 701");
    }

    @Test
    public void entregaPorTransportadoraEnviaEEntrega() throws Exception {
        abrirMainView().findViewById(R.id.menu_entrega_transportadora).performClick();
        abrirProxima(PedidoEntregaTranspEscolhaView.class).findViewById(R.id.buttonEnviarTransp).performClick();
        PedidoEntregaTranspEnvioConsultaView consulta = abrirProxima(PedidoEntregaTranspEnvioConsultaView.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogFiltros_btFiltrar).performClick();
        RecyclerView lista = consulta.findViewById(R.id.consulta_principal_recycler_view);
        esperar(() -> lista.getAdapter().getItemCount() > 0);
        dispor(lista);
        lista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_movimentacao_principal_div_icones).performClick();
        consulta.findViewById(R.id.fab).performClick();
        PedidoEntregaTranspEnvioView envio = esperarProxima(consulta, PedidoEntregaTranspEnvioView.class);

        // o envio do pedido: a previsão de entrega na transportadora do pedido
        RecyclerView pedidos = envio.findViewById(R.id.recyvlerViewListaPedidos);
        dispor(pedidos);
        pedidos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu).performClick();
        RecyclerView envios = envio.findViewById(R.id.recyvlerViewListaItens);
        dispor(envios);
        envios.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.get_data_agendamento).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        envio.findViewById(R.id.buttonVoltar).performClick();
        envio.findViewById(R.id.buttonConcluir).performClick();
        esperarServidor(envio, 3, "select entrega_status from pedido where id = 701");
        assertEquals(2, ((Number) servidor("select fk_sys_controle_entrega_tipo from pedido where id = 701")).intValue());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        consulta.onBackPressed();
        abrirProxima(PedidoEntregaTranspEscolhaView.class).findViewById(R.id.buttonEntregar).performClick();
        PedidoEntregaTranspEntregaConsultaView entregas = abrirProxima(PedidoEntregaTranspEntregaConsultaView.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogFiltros_btFiltrar).performClick();
        RecyclerView aEntregar = entregas.findViewById(R.id.recyclerView);
        esperar(() -> aEntregar.getAdapter().getItemCount() > 0);
        abrirCartao(entregas, 0);
        PedidoEntregaTranspView entrega = esperarProxima(entregas, PedidoEntregaTranspView.class);
        entregar(entrega);
        esperarServidor(entrega, 2, "select entrega_status from pedido where id = 701");
    }

    @Test
    public void enviarSemPedidoMarcadoAvisa() throws Exception {
        abrirMainView().findViewById(R.id.menu_entrega_propria).performClick();
        abrirProxima(PedidoEntregaPropriaEscolhaView.class).findViewById(R.id.buttonEnviarTransp).performClick();
        PedidoEntregaPropriaEnvioConsultaView consulta = abrirProxima(PedidoEntregaPropriaEnvioConsultaView.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.DialogFiltros_btFiltrar).performClick();
        RecyclerView lista = consulta.findViewById(R.id.recycler_pedidoentregapropriaconsultaview_id);
        esperar(() -> lista.getAdapter().getItemCount() > 0);
        consulta.findViewById(R.id.fab).performClick();
        String texto = esperarMensagem(consulta.findViewById(android.R.id.content));
        assertTrue(texto, texto.endsWith(consulta.getString(R.string.selecione_pedido)));
    }
}
