package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
