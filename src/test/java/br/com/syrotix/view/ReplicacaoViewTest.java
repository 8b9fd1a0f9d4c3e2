/*
 * Exercises the replication screen reached from the main menu, working against the test server in
 * mServidor and the local BaseDados. Each test starts from an imported base, opens MainView and
 * then ReplicacaoView through abrirReplicacao, clicks a button and checks the screen, the local
 * tables and the server. The pending-send test follows a row inserted into cadastro from the
 * waiting list to the server and to an emptied change table. The receive test relies on MainView
 * starting automatic replication once permissions exist, and reads the status that replication
 * stores in shared preferences.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;

import java.util.Map;

// Replicação (menu principal): registros aguardando envio, envio, mensagens do recebimento e limpeza dos dados
@RunWith(RobolectricTestRunner.class)
public class ReplicacaoViewTest extends TesteFuturaMobile {

    @Before
    public void iniciar() throws Exception {
        // semRegistrosAguardandoAvisa expects nothing waiting right after this import, so the
        // import itself must leave no pending records.
        iniciarComImportacao();
    }

    @Test
    public void clienteAguardandoEnvioVaiParaOServidor() throws Exception {
        ContentValues cliente = new ContentValues();
        cliente.put("_id", 50);
        cliente.put("chk_cliente", "S");
        cliente.put("razao_social", "PADARIA NOVA LTDA");
        cliente.put("fantasia", "PADARIA NOVA");
        cliente.put("status", 0);
        cliente.put("data_cadastro", "2026-01-02");
        // insert returns the row id, so 50 confirms the explicit _id was kept; this insert alone
        // is what makes the waiting list hold one row below.
        assertEquals(50, BaseDados.getInstance().insert("cadastro", cliente));

        ReplicacaoView replicacao = abrirReplicacao(abrirMainView());
        ListView aguardando = replicacao.findViewById(R.id.ReplicacaoOutrasAguardandoEnvioInfo_lstMensagens);
        assertEquals(1, aguardando.getAdapter().getCount());
        Cursor linha = (Cursor) aguardando.getAdapter().getItem(0);
        // Each waiting entry is a cursor row whose table_name column names the table it came from.
        assertEquals("cadastro", linha.getString(linha.getColumnIndex("table_name")));

        replicacao.findViewById(R.id.main_replicacao_btnEnviarAguardandoEnvio).performClick();
        String texto = esperarMensagem(replicacao);
        assertNotNull(texto);
        // Only the ending of the message is fixed, so any prefix before the success text is
        // accepted.
        assertTrue(texto, texto.endsWith(replicacao.getString(R.string.registros_replicados_sucesso)));
        assertEquals(1, mServidor.consultar("select id from cadastro where fantasia = 'PADARIA NOVA'").size());
        // After a successful send the change table is empty, and the waiting list is hidden rather
        // than shown empty.
        assertEquals("0", lerBase("select count(*) from change"));
        assertEquals(View.GONE, aguardando.getVisibility());
    }

    @Test
    public void semRegistrosAguardandoAvisa() throws Exception {
        ReplicacaoView replicacao = abrirReplicacao(abrirMainView());
        replicacao.findViewById(R.id.main_replicacao_btnEnviarAguardandoEnvio).performClick();

        String texto = esperarMensagem(replicacao);
        assertNotNull(texto);
        // With nothing waiting, the button still produces a message, ending with the
        // sem_registros_para_envio text.
        assertTrue(texto, texto.endsWith(replicacao.getString(R.string.sem_registros_para_envio)));
    }

    @Test
    public void alteracoesDoServidorChegamEAMensagemApareceNosRecebidos() throws Exception {
        // como a importação por token deixa: a última mudança recebida da base 01 e a marca de finalizada
        gravarImportacaoFinalizada();
        noServidor("update cadastro set fantasia = 'MARIA SILVA' where id = 2");
        // o aparelho já deu as permissões: o MainView liga a replicação automática
        concederPermissoes();
        MainView principal = abrirMainView();

        // First wait for the server change to reach the local base, then check that it landed on
        // _id 2 and that the local cadastro row count equals the server's.
        esperar(() -> !"0".equals(lerBase("select count(*) from cadastro where fantasia = 'MARIA SILVA'")));
        assertEquals("1", lerBase("select count(*) from cadastro where _id = 2 and fantasia = 'MARIA SILVA'"));
        // The server result keys the alias in upper case, hence "TOTAL"; the count is turned into
        // a string to compare with what lerBase returns.
        assertEquals(String.valueOf(((Number) mServidor.consultar("select count(*) as total from cadastro").get(0).get("TOTAL")).intValue()),
                lerBase("select count(*) from cadastro"));
        // o aviso do recebimento, gravado ao fim do ciclo da replicação
        esperar(() -> RuntimeEnvironment.getApplication().getSharedPreferences("receber_status_preferences", Context.MODE_PRIVATE)
                .getString("status", "").contains("registros recebidos do servidor"));

        ReplicacaoView replicacao = abrirReplicacao(principal);
        // The status was stored after MainView opened, and Atualizar is clicked before the
        // received list is read.
        replicacao.findViewById(R.id.main_replicacao_btnAtualizar).performClick();
        ListView recebidos = replicacao.findViewById(R.id.ReplicacaoReceberInfo_lstMensagens);
        assertNotNull(recebidos.getAdapter());
        boolean achou = false;
        // With |=, achou stays true once any message in the list ends with the receive text,
        // whatever its position.
        for (int i = 0; i < recebidos.getAdapter().getCount(); i++)
            achou |= String.valueOf(((Map<?, ?>) recebidos.getAdapter().getItem(i)).get("Mensagem")).endsWith("registros recebidos do servidor");
        assertTrue("a mensagem do recebimento não apareceu", achou);
    }

    @Test
    public void limparDadosConfirmadoReiniciaOApp() throws Exception {
        ReplicacaoView replicacao = abrirReplicacao(abrirMainView());
        replicacao.findViewById(R.id.main_replicacao_btnLimparDados).performClick();
        assertEquals(replicacao.getString(R.string.limpar_dados_aplicativo_confirmacao),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Confirming restarts the app rather than only closing the dialog.
        responder(DialogInterface.BUTTON_POSITIVE);

        // o ActivityManager do Robolectric não registra a limpeza no SDK 35: confere o reinício pela entrada
        Intent reinicio = proximaTela();
        // The restart shows as the next started intent, which must target SelecaoOperacaoActivity,
        // while the replication screen itself finishes.
        assertEquals(SelecaoOperacaoActivity.class.getName(), reinicio.getComponent().getClassName());
        assertTrue(replicacao.isFinishing());
    }
}
