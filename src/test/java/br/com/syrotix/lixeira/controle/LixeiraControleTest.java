/*
 * Robolectric tests of the trash screen controller. One test seeds the basic records and one saved
 * order, then builds a bare activity whose only content is a RecyclerView with the id the
 * controller looks up. It drives consultar, a click on the bound card, excluir and a second
 * consultar against that list. The other test checks that LixeiraConsulta takes and returns a null
 * company.
 */
package br.com.syrotix.lixeira.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;

// A lixeira lista o pedido gravado no aparelho e ainda não enviado, e o descarta quando marcado
@RunWith(RobolectricTestRunner.class)
public class LixeiraControleTest extends TesteFuturaMobile {

    @Test
    public void pedidoNaoEnviadoListadoEDescartado() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        // The order holds one item of two units, and it is the single row the first consultar is
        // expected to list.
        gravarPedido(montarItem(DadosTeste.CADERNO, 2f));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView lista = new RecyclerView(activity);
        // The id must match the resource the controller searches for, or no adapter would ever
        // reach this list.
        lista.setId(R.id.RecyclerViewLixeira);
        lista.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(lista);

        LixeiraControle controle = new LixeiraControle();
        controle.setActivity(activity);
        controle.consultar(false);

        RecyclerView.Adapter adapter = lista.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The view type equals the LIXEIRA_VENDA ordinal, so the row is drawn with the sales order
        // card layout.
        assertEquals(LixeiraControle.LixeiraTipo.LIXEIRA_VENDA.ordinal(), adapter.getItemViewType(0));
        // The holder is created and bound by hand because no layout pass runs here, so the list
        // has no child rows yet.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(lista, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("CLIENTE", ((TextView) holder.itemView.findViewById(R.id.LAYOUT_VENDA_CADASTRO)).getText().toString());
        assertEquals(activity.getString(R.string.AguardandoEnvio),
                ((TextView) holder.itemView.findViewById(R.id.LAYOUT_VENDA_STATUS_ENVIO)).getText().toString());

        // toque no cartão marca o pedido; excluir descarta só os marcados
        holder.itemView.performClick();
        assertEquals(1, controle.getQuantMarcados());
        controle.excluir();
        assertEquals("0", lerBase("select count(*) from pedido"));

        controle.consultar(false);
        // With its only order deleted, the second query leaves the list with no adapter at all
        // rather than an empty one, and the marked count goes back to zero.
        assertNull(lista.getAdapter());
        assertEquals(0, controle.getQuantMarcados());
    }

    // Sem empresa escolhida (nula, como o filtro a devolve), a consulta fica sem empresa
    @Test
    public void empresaNulaDeixaAConsultaSemEmpresa() throws Exception {
        LixeiraConsulta consulta = new LixeiraConsulta();
        consulta.setEmpresaInteger(null);
        assertNull(consulta.getEmpresaInteger());
    }
}
