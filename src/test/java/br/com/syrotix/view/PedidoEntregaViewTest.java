/*
 * Robolectric tests of three delivery paths: pickup at the store, own delivery, and delivery by
 * carrier, each checked against the server row of order 701. Before each test, the device user is
 * linked to employee record 5. The enviar helper marks order 701 on a send list, fills a date and
 * the number "E-1", and waits until entrega_status is 3. The entregar helper fills in the
 * recipient, collects a signature from AssinaturaDigitalView, and saves. The own-delivery and
 * carrier tests must send first; they then drain the queued activities, press back, and call
 * entregarPelaEscolha, which delivers and waits for entrega_status 2.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

// Retira na loja, entrega própria e entrega por transportadora (menu): o envio dos pedidos e a entrega
// assinada, gravados no servidor
@RunWith(RobolectricTestRunner.class)
public class PedidoEntregaViewTest extends TestePedidosServidor {

    /**
     * Inserts cadastro 5 with chk_funcionario 'S' and points sys_usuario 1 at it through
     * fk_funcionario.
     */
    @Before
    public void funcionario() throws Exception {
        // o usuário do aparelho é o funcionário que entrega
        naBase("insert into cadastro (_id, chk_funcionario, razao_social, fantasia, status, data_cadastro) values (5, 'S', 'JOSE ENTREGADOR', 'JOSE', 0, '2024-01-02')",
                "update sys_usuario set fk_funcionario = 5 where _id = 1");
    }

    // Na tela de entrega: quem recebeu, a assinatura no quadro e a gravação
    private void entregar(Activity pEntrega) throws Exception {
        EditText entreguePara = pEntrega.findViewById(R.id.PedidoEntregaGeral_edEntreguePara);
        // Setting the text alone does not store the value; the focus-loss call on the next line
        // does.
        entreguePara.setText("MARIA DA SILVA");
        // o campo grava ao perder o foco, quando o usuário passa adiante
        entreguePara.getOnFocusChangeListener().onFocusChange(entreguePara, false);
        pEntrega.findViewById(R.id.PedidoEntregaGeral_btAssinatura).performClick();
        // The signature button starts an activity for a result; the queued intent is taken from
        // the delivery activity's shadow.
        Intent pedida = shadowOf(pEntrega).getNextStartedActivityForResult().intent;
        // The signature screen is built and set up with that same intent, because Robolectric does
        // not run it on its own.
        AssinaturaDigitalView assinatura = Robolectric.buildActivity(AssinaturaDigitalView.class, pedida).setup().get();
        assinatura.findViewById(R.id.assinatura_fab).performClick();
        // Hands the signature screen's result code and intent back to the delivery activity, as
        // the system would when the signature screen finished.
        shadowOf(pEntrega).receiveResult(pedida, shadowOf(assinatura).getResultCode(), shadowOf(assinatura).getResultIntent());
        // Runs the posted work from the returned signature before the save button is pressed.
        ociosa();
        pEntrega.findViewById(R.id.fab).performClick();
        ociosa();
    }

    @Test
    public void retiraNaLojaEntregueNoServidor() throws Exception {
        PedidoRetiraLojaConsultaView consulta = abrirConsulta(R.id.menu_retira, PedidoRetiraLojaConsultaView.class);
        abrirCartao(consulta, 0);
        PedidoRetiraLojaView entrega = esperarProxima(consulta, PedidoRetiraLojaView.class);
        entregar(entrega);
        esperarServidor(entrega, 2, "select entrega_status from pedido where id = 701");
        // After a successful save, the pickup screen is closing.
        assertTrue(entrega.isFinishing());
    }

    // Escolha -> envio: marca o pedido 701 na consulta, confere, informa previsão e número e envia
    private Activity enviar(int pMenu, Class<? extends Activity> pEscolha, Class<? extends Activity> pConsulta, Class<? extends Activity> pEnvio, int pLista) throws Exception {
        // Both the own-delivery and the carrier choice screens use buttonEnviarTransp to open
        // their send lists.
        Activity consulta = abrirPelaEscolha(pMenu, pEscolha, R.id.buttonEnviarTransp, pConsulta, pLista);
        RecyclerView lista = consulta.findViewById(pLista);
        dispor(lista);
        // Clicking the card's layout marks order 701; without a marked order, the fab shows the
        // selecione_pedido warning tested below.
        lista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pedido_card_linearlayout_id).performClick();
        consulta.findViewById(R.id.fab).performClick();
        Activity envio = esperarProxima(consulta, pEnvio);

        envio.findViewById(R.id.envio_pedido_geral_frag_datainicio_getlookupdate_id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ociosa();
        EditText numero = envio.findViewById(R.id.envio_geral_frag_numero_edittext_id);
        numero.setText("E-1");
        // The number is committed the same way as the recipient name, through a simulated loss of
        // focus.
        numero.getOnFocusChangeListener().onFocusChange(numero, false);
        envio.findViewById(R.id.fab).performClick();
        esperarServidor(envio, 3, "select entrega_status from pedido where id = 701");
        // Returns the list activity, not the send screen, so the caller's back press starts from
        // there.
        return consulta;
    }

    @Test
    public void entregaPropriaEnviaEEntrega() throws Exception {
        Activity envio = enviar(R.id.menu_entrega_propria, PedidoEntregaPropriaEscolhaView.class, PedidoEntregaPropriaEnvioConsultaView.class, PedidoEntregaPropriaEnvioView.class,
                R.id.recycler_pedidoentregapropriaconsultaview_id);
        // Own delivery records fk_sys_controle_entrega_tipo 1, and the carrier path records 2.
        assertEquals(1, ((Number) servidor("select fk_sys_controle_entrega_tipo from pedido where id = 701")).intValue());
        // de volta à escolha, a entrega
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        envio.onBackPressed();
        entregarPelaEscolha(PedidoEntregaPropriaEscolhaView.class, PedidoEntregaPropriaEntregaConsultaView.class, PedidoEntregaPropriaView.class);
    }

    // De volta à escolha: a consulta dos enviados (só o 701) e a entrega dele
    private void entregarPelaEscolha(Class<? extends Activity> pEscolha, Class<? extends Activity> pConsulta, Class<? extends Activity> pEntrega) throws Exception {
        // From the choice screen, buttonEntregar leads to the list of orders already sent.
        abrirProxima(pEscolha).findViewById(R.id.buttonEntregar).performClick();
        Activity consulta = filtrar(abrirProxima(pConsulta), R.id.recyclerView);
        // Exactly one order is listed: 701, the one sent just before.
        assertEquals(1, ((RecyclerView) consulta.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        abrirCartao(consulta, 0);
        Activity entrega = esperarProxima(consulta, pEntrega);
        entregar(entrega);
        // Delivery moves entrega_status from 3, set by the send, to 2.
        esperarServidor(entrega, 2, "select entrega_status from pedido where id = 701");
    }

    @Test
    public void entregaPorTransportadoraEnviaEEntrega() throws Exception {
        PedidoEntregaTranspEnvioConsultaView consulta = abrirPelaEscolha(R.id.menu_entrega_transportadora, PedidoEntregaTranspEscolhaView.class,
                R.id.buttonEnviarTransp, PedidoEntregaTranspEnvioConsultaView.class, R.id.consulta_principal_recycler_view);
        RecyclerView lista = consulta.findViewById(R.id.consulta_principal_recycler_view);
        dispor(lista);
        // On the carrier list, an order is marked by clicking its icons area rather than the card
        // layout.
        lista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_movimentacao_principal_div_icones).performClick();
        consulta.findViewById(R.id.fab).performClick();
        PedidoEntregaTranspEnvioView envio = esperarProxima(consulta, PedidoEntregaTranspEnvioView.class);

        // o envio do pedido: a previsão de entrega na transportadora do pedido
        RecyclerView pedidos = envio.findViewById(R.id.recyvlerViewListaPedidos);
        dispor(pedidos);
        // The first order's menu button fills the item list used on the next lines.
        pedidos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu).performClick();
        RecyclerView envios = envio.findViewById(R.id.recyvlerViewListaItens);
        dispor(envios);
        // Opens the scheduling date picker for the first item; the next line accepts the date it
        // shows.
        envios.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.get_data_agendamento).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ociosa();
        // buttonVoltar closes the item list, and only then does buttonConcluir send.
        envio.findViewById(R.id.buttonVoltar).performClick();
        envio.findViewById(R.id.buttonConcluir).performClick();
        esperarServidor(envio, 3, "select entrega_status from pedido where id = 701");
        assertEquals(2, ((Number) servidor("select fk_sys_controle_entrega_tipo from pedido where id = 701")).intValue());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        consulta.onBackPressed();
        entregarPelaEscolha(PedidoEntregaTranspEscolhaView.class, PedidoEntregaTranspEntregaConsultaView.class, PedidoEntregaTranspView.class);
    }

    @Test
    public void enviarSemPedidoMarcadoAvisa() throws Exception {
        PedidoEntregaPropriaEnvioConsultaView consulta = abrirPelaEscolha(R.id.menu_entrega_propria, PedidoEntregaPropriaEscolhaView.class,
                R.id.buttonEnviarTransp, PedidoEntregaPropriaEnvioConsultaView.class, R.id.recycler_pedidoentregapropriaconsultaview_id);
        // The fab is pressed with no order marked, which must produce the warning instead of a
        // send screen.
        consulta.findViewById(R.id.fab).performClick();
        String texto = esperarMensagem(consulta);
        assertTrue(texto, texto.endsWith(consulta.getString(R.string.selecione_pedido)));
    }
}
