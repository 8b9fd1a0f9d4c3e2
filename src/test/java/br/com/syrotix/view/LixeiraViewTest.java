package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;

// Lixeira (menu): o pedido gravado no aparelho e não enviado listado pelo filtro, marcado e excluído na confirmação
@RunWith(RobolectricTestRunner.class)
public class LixeiraViewTest extends TesteFuturaMobile {

    private LixeiraView mLixeira;

    @Before
    public void abrirLixeira() throws Exception {
        // aparelho sem rede: o pedido fica no aparelho, sem envio ao servidor
        DadosTeste.gravarImportacaoInicial(1, false).setEmpresaInteger(DadosTeste.EMPRESA);
        // One order of 2 CADERNO, the single row the query lists.
        gravarPedido(montarItem(DadosTeste.CADERNO, 2f));

        mLixeira = tocarEAbrir(abrirMainView(), R.id.menu_lixeira, LixeiraView.class);
    }

    @Test
    public void marcaTodosEExcluiNaConfirmacao() throws Exception {
        // The query fills the list; the count of 1 is the order saved in setUp.
        tocar(mLixeira, R.id.btn_consultar);
        RecyclerView lista = mLixeira.findViewById(R.id.RecyclerViewLixeira);
        assertEquals(1, lista.getAdapter().getItemCount());

        tocarMenu(mLixeira, R.id.Lixeira_menuMarcarTodos);
        // o registro marcado ganha o fundo do item marcado do tema, não o branco do cartão
        dispor(lista);
        ColorDrawable fundo = (ColorDrawable) lista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.LinearLayoutCardLixeiraItem).getBackground();
        assertNotEquals(Color.WHITE, fundo.getColor());
        tocar(mLixeira, R.id.Lixeira_fabExcluir);
        responder(DialogInterface.BUTTON_POSITIVE);
        // Counts the test client's orders straight from the database; "0" means the confirmed
        // deletion removed the order.
        assertEquals("0", BaseDados.getInstance().getLoockup(String.valueOf(DadosTeste.CLIENTE), "pedido", "fk_cadastro", "count(*)", null));
    }

    @Test
    public void excluirSemMarcadoAvisa() throws Exception {
        // Nothing was queried or marked, so deleting only warns.
        mLixeira.findViewById(R.id.Lixeira_fabExcluir).performClick();
        String texto = esperarMensagem(mLixeira);
        assertTrue(texto, texto.endsWith(mLixeira.getString(R.string.lixeira_nenhum_marcado)));
    }
}
