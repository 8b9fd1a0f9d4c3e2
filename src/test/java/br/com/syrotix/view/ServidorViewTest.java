package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;

import melbeTec.model.geral.Parametros;
import melbeTec.replicador.controle.ControleReplicacaoGetRegistros;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Servidor (menu da tela principal): endereço e porta do servidor do ERP gravados nos parâmetros; as consultas do app
// vão ao servidor gravado
@RunWith(RobolectricTestRunner.class)
public class ServidorViewTest extends TesteFuturaMobile {

    private ServidorSubstituto mNovo;
    private int mPorta;
    private MainView mPrincipal;
    private ServidorView mTela;

    @Before
    public void abrirServidor() throws Exception {
        iniciarComImportacao();
        // The first server's port is kept so that teardown can restore it and the cancel test can
        // check that it was not overwritten.
        mPorta = mServidor.getPorta();
        mNovo = new ServidorSubstituto();
        // The second server's port is read back with getPorta instead of being fixed in the test.
        mNovo.start(0);
        // só o servidor novo tem esta tabela de preço
        mNovo.executar("insert into tabela_preco (id, descricao, status) values (9, 'ATACADO NOVO', 0)");

        mPrincipal = abrirMainView();
        shadowOf(mPrincipal).clickMenuItem(R.id.menu_servidor);
        mTela = abrirProxima(ServidorView.class);
    }

    @After
    public void encerrar() throws Exception {
        Parametros.getInstace().setServidor_iplocal("127.0.0.1");
        Parametros.getInstace().setServidor_portalocal(mPorta);
        mNovo.stop();
    }

    // A consulta de tabelas de preço no servidor, pelo diálogo padrão do replicador na tela principal
    private ControleReplicacaoGetRegistros consultar(final boolean[] pFim) {
        // Both callbacks set the same flag, so the caller's wait ends whether the query succeeds
        // or fails. The one-element array lets the anonymous class write to a value the caller
        // owns.
        ControleReplicacaoGetRegistros consulta = new ControleReplicacaoGetRegistros();
        consulta.setSQL("select id, descricao from tabela_preco where id = 9");
        consulta.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                pFim[0] = true;
            }

            @Override
            public void OnErro(String pErro) {
                pFim[0] = true;
            }
        });
        consulta.execute(mPrincipal);
        return consulta;
    }

    @Test
    public void novoEnderecoGravadoLevaAsConsultasAoNovoServidor() throws Exception {
        digitar(mTela, R.id.sfc_txtServidor_iplocal, "localhost");
        digitar(mTela, R.id.sfc_txtServidor_portalocal, String.valueOf(mNovo.getPorta()));
        shadowOf(mTela).clickMenuItem(R.id.menu_cadastro_salvar);
        ociosa();

        assertEquals(MainView.class.getName(), shadowOf(mTela).getNextStartedActivity().getComponent().getClassName());
        // The address typed as "localhost" is stored as "LOCALHOST", so the screen upper-cases it
        // before saving.
        assertEquals("LOCALHOST", parametroGravado("servidor_iplocal"));
        assertEquals(String.valueOf(mNovo.getPorta()), parametroGravado("servidor_portalocal"));

        boolean[] fim = {false};
        ControleReplicacaoGetRegistros consulta = consultar(fim);
        // Waits until one of the two callbacks has set fim[0].
        esperar(() -> fim[0]);
        assertNotNull(consulta.getResult());
        assertEquals(1, consulta.getResult().size());
        // Only the new server has the row with id 9, so finding 'ATACADO NOVO' proves the query
        // used the saved address and port. Column keys come back in upper case.
        assertEquals("ATACADO NOVO", consulta.getResult().getAsJsonObject(0).getString("DESCRICAO"));
    }

    @Test
    public void enderecoVazioNaoConecta() throws Exception {
        digitar(mTela, R.id.sfc_txtServidor_iplocal, "");
        shadowOf(mTela).clickMenuItem(R.id.menu_cadastro_salvar);
        ociosa();
        // An empty address is stored as it is, not rejected by the save.
        assertEquals("", parametroGravado("servidor_iplocal"));

        // The flag is not needed here, because the outcome is read from the error dialog instead.
        consultar(new boolean[1]);
        // With an empty address the query ends in an error dialog on the main screen rather than
        // in a result.
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog erro = ShadowDialog.getLatestDialog();
        assertTrue("a consulta não avisou o erro", erro != null && erro.isShowing());
        String texto = ((TextView) erro.findViewById(android.R.id.message)).getText().toString();
        assertTrue(texto, texto.contains(mTela.getString(R.string.impossivel_conectar)));
    }

    @Test
    public void alteracaoCanceladaNaoGrava() throws Exception {
        digitar(mTela, R.id.sfc_txtServidor_portalocal, String.valueOf(mNovo.getPorta()));
        mTela.onBackPressed();
        // Going back with an unsaved change asks for confirmation. The positive answer leaves
        // without saving, so the stored port stays at mPorta.
        responder(DialogInterface.BUTTON_POSITIVE);

        assertEquals(MainView.class.getName(), shadowOf(mTela).getNextStartedActivity().getComponent().getClassName());
        assertEquals(String.valueOf(mPorta), parametroGravado("servidor_portalocal"));
    }
}
