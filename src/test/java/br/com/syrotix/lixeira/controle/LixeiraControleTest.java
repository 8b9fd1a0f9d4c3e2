package br.com.syrotix.lixeira.controle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.database.Cursor;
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

import futura.android.basedados.br.BaseDados;


// A lixeira lista o pedido gravado no aparelho e ainda não enviado, e o descarta quando marcado
@RunWith(RobolectricTestRunner.class)
public class LixeiraControleTest extends TesteFuturaMobile {

    private int contarPedidos() throws Exception {
        Cursor c = BaseDados.getInstance().selectOrThrow("select count(*) from pedido", null);
        c.moveToFirst();
        int total = c.getInt(0);
        c.close();
        return total;
    }

    @Test
    public void pedidoNaoEnviadoListadoEDescartado() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        DadosTeste.gravarPedidoNaoEnviado();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView lista = new RecyclerView(activity);
        lista.setId(R.id.RecyclerViewLixeira);
        lista.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(lista);

        LixeiraControle controle = new LixeiraControle();
        controle.setActivity(activity);
        controle.consultar(false);

        RecyclerView.Adapter adapter = lista.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals(LixeiraControle.LixeiraTipo.LIXEIRA_VENDA.ordinal(), adapter.getItemViewType(0));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(lista, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals("CLIENTE", ((TextView) holder.itemView.findViewById(R.id.LAYOUT_VENDA_CADASTRO)).getText().toString());
        assertEquals(activity.getString(R.string.AguardandoEnvio),
                ((TextView) holder.itemView.findViewById(R.id.LAYOUT_VENDA_STATUS_ENVIO)).getText().toString());

        // toque no cartão marca o pedido; excluir descarta só os marcados
        holder.itemView.performClick();
        assertEquals(1, controle.getQuantMarcados());
        controle.excluir();
        assertEquals(0, contarPedidos());

        controle.consultar(false);
        assertNull(lista.getAdapter());
        assertEquals(0, controle.getQuantMarcados());
    }
}
