package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;

import melbeTec.controleacesso.ControleAcesso;

// Lixeira (menu): o pedido gravado no aparelho e não enviado listado pelo filtro, marcado e excluído na confirmação
@RunWith(RobolectricTestRunner.class)
public class LixeiraViewTest extends TesteFuturaMobile {

    private LixeiraView mLixeira;

    @Before
    public void abrirLixeira() throws Exception {
        // aparelho sem rede: o pedido fica no aparelho, sem envio ao servidor
        ControleAcesso.getInstance().logout();
        DadosTeste.gravarImportacaoInicial(1, false).setEmpresaInteger(DadosTeste.EMPRESA);
        DadosTeste.gravarPedidoNaoEnviado();

        abrirMainView().findViewById(R.id.menu_lixeira).performClick();
        mLixeira = abrirProxima(LixeiraView.class);
    }

    @Test
    public void marcaTodosEExcluiNaConfirmacao() throws Exception {
        mLixeira.findViewById(R.id.btn_consultar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lista = mLixeira.findViewById(R.id.RecyclerViewLixeira);
        assertEquals(1, lista.getAdapter().getItemCount());

        TestePedidosServidor.tocarMenu(mLixeira, R.id.Lixeira_menuMarcarTodos);
        mLixeira.findViewById(R.id.Lixeira_fabExcluir).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", BaseDados.getInstance().getLoockup(String.valueOf(DadosTeste.CLIENTE), "pedido", "fk_cadastro", "count(*)", null));
    }

    @Test
    public void excluirSemMarcadoAvisa() throws Exception {
        mLixeira.findViewById(R.id.Lixeira_fabExcluir).performClick();
        String texto = esperarMensagem(mLixeira.findViewById(android.R.id.content));
        assertTrue(texto, texto.endsWith(mLixeira.getString(R.string.lixeira_nenhum_marcado)));
    }
}
