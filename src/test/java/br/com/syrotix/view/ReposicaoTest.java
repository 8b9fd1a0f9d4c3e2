/*
 * Tests the restock module on an empty restock that @Before opens from the menu into mCadastro for
 * each test. One test adds items by typed code and by camera, saves, and checks the query row and
 * the reopened restock. It then syncs and checks that the row now starts with the server's id. The
 * other test shows that saving with no company writes nothing.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.syrotix.barcodereader.ui.cameraNew.ReposicaoBarcodeCaptureActivity;
import br.com.syrotix.genericmodel.R;

import java.util.List;
import java.util.Map;

// Reposição: a consulta das reposições salvas e o cadastro com os itens pelo código e pela câmera, gravada no
// aparelho, reaberta e enviada ao servidor pela replicação
@RunWith(RobolectricTestRunner.class)
public class ReposicaoTest extends TesteEstoqueBase {

    private ReposicaoCadastroView mCadastro;

    @Before
    public void novaReposicao() {
        abrirModulo(R.id.menu_reposicao, ReposicaoConsultaView.class);
        tocar(mModulo.get(), R.id.ReposicaoConsultaView_fabNovo);
        mCadastro = abrirProxima(ReposicaoCadastroView.class);
    }

    /**
     * Reads the first row of the restock list as texts joined with |; it needs the query on top as
     * mModulo, hence the voltarAoModulo calls before it.
     */
    private String linhaDaConsulta() {
        ListView reposicoes = mModulo.get().findViewById(R.id.ReposicaoConsultaView_lvLista);
        return textos(reposicoes.getAdapter().getView(0, null, reposicoes));
    }

    @Test
    public void reposicaoGravadaReabertaEEnviada() throws Exception {
        digitar(mCadastro, R.id.reposicao_cadastro_geral_empresa, "1");
        digitar(mCadastro, R.id.etProdutoCodigo, "7890000000010");
        // Typing the code fills the description by lookup before any quantity is entered.
        assertEquals("CANETA", texto(mCadastro, R.id.lkpItemPedidoDescricao));
        digitar(mCadastro, R.id.etQuantidadePedido, "4");
        tocar(mCadastro, R.id.btnAdicionarItem);
        tocar(mCadastro, R.id.llImgCodBarra);
        // The product read by the camera gets quantity 1, as the 11=1 below shows.
        lerCodigos(abrirProxima(ReposicaoBarcodeCaptureActivity.class), "7890000000011").findViewById(R.id.BarcodeCaptureLista_fabConcluir).performClick();
        salvar(mCadastro);
        assertEquals("10=4,11=1", lerBase("select group_concat(fk_produto || '=' || quantidade, ',') from"
                + " (select fk_produto, quantidade from reposicao_item order by fk_produto)"));

        voltarAoModulo();
        // situação, data da gravação, empresa, solicitante
        String[] linha = linhaDaConsulta().split("\\|");
        assertEquals("Aguardando envio", linha[0]);
        // The saved date must not show the epoch start, as a zero timestamp would.
        assertFalse(linha[1], linha[1].startsWith("01/01/1970"));
        assertEquals("LOJA|VENDEDOR", linha[2] + "|" + linha[3]);
        ListView reposicoes = mModulo.get().findViewById(R.id.ReposicaoConsultaView_lvLista);
        reposicoes.performItemClick(null, 0, reposicoes.getAdapter().getItemId(0));
        escolher("Visualizar");
        ReposicaoCadastroView reaberta = abrirProxima(ReposicaoCadastroView.class);
        // Reopening for viewing loads both saved items.
        assertEquals(2, ((ListView) reaberta.findViewById(R.id.lvItemPedido)).getAdapter().getCount());

        assertEquals("Aviso\nRegistros replicados com sucesso", sincronizar(mModulo.get()));
        List<Map<String, Object>> enviadas = mServidor.consultar("select id, fk_empresa from reposicao");
        assertEquals(1, enviadas.size());
        assertEquals(1, enviadas.get(0).get("FK_EMPRESA"));
        assertEquals(2, mServidor.consultar("select id from reposicao_item where fk_reposicao = ?", enviadas.get(0).get("ID")).size());
        // enviada: a consulta mostra o id do servidor
        voltarAoModulo();
        // Once sent, the row's first field is the server id followed by |, cut out up to the first
        // |.
        assertEquals(enviadas.get(0).get("ID") + "|", linhaDaConsulta().substring(0, linhaDaConsulta().indexOf('|') + 1));
    }

    @Test
    public void semEmpresaNaoGrava() throws Exception {
        tocarMenu(mCadastro, R.id.menu_cadastro_salvar);
        assertEquals("Erro\nDigite a empresa", esperarMensagem(mCadastro));
        // The refused save leaves the reposicao table empty.
        assertEquals("0", lerBase("select count(*) from reposicao"));
    }
}
