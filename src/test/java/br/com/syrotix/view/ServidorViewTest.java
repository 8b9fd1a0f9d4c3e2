package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.servidor.ServidorSubstituto;

import futura.android.basedados.br.BaseDados;

import melbeTec.model.geral.Parametros;
import melbeTec.replicador.controle.ControleReplicacaoGetRegistros;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Servidor (menu da tela principal): endereço e porta do servidor do ERP gravados nos parâmetros; as consultas do app
// vão ao servidor gravado
@RunWith(RobolectricTestRunner.class)
public class ServidorViewTest extends TesteFuturaMobile {

    private ServidorSubstituto mServidor;
    private ServidorSubstituto mNovo;
    private int mPorta;
    private MainView mPrincipal;
    private ServidorView mTela;

    @Before
    public void abrirServidor() throws Exception {
        ligarRede();
        mServidor = new ServidorSubstituto();
        mPorta = mServidor.start(0);
        mNovo = new ServidorSubstituto();
        mNovo.start(0);
        // só o servidor novo tem esta tabela de preço
        mNovo.executar("insert into tabela_preco (id, descricao, status) values (9, 'ATACADO NOVO', 0)");
        DadosTeste.gravarImportacaoInicial(mPorta, false);

        mPrincipal = abrirMainView();
        shadowOf(mPrincipal).clickMenuItem(R.id.menu_servidor);
        mTela = abrirProxima(ServidorView.class);
    }

    @After
    public void encerrar() throws Exception {
        Parametros.getInstace().setServidor_iplocal("127.0.0.1");
        Parametros.getInstace().setServidor_portalocal(mPorta);
        mServidor.stop();
        mNovo.stop();
    }

    private void digitar(int pId, String pTexto) {
        EditText campo = mTela.findViewById(pId);
        campo.requestFocus();
        campo.setText(pTexto);
        campo.clearFocus();
    }

    private static String gravado(String pCampo) throws Exception {
        Cursor c = BaseDados.getInstance().select("select " + pCampo + " from parametros", null);
        try {
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    // A consulta de tabelas de preço no servidor, pelo diálogo padrão do replicador na tela principal
    private ControleReplicacaoGetRegistros consultar(final boolean[] pFim) {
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

    private static Dialog esperarDialogo() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialogo = ShadowDialog.getLatestDialog();
            if (dialogo != null && dialogo.isShowing())
                return dialogo;
        }
        return null;
    }

    @Test
    public void novoEnderecoGravadoLevaAsConsultasAoNovoServidor() throws Exception {
        digitar(R.id.sfc_txtServidor_iplocal, "localhost");
        digitar(R.id.sfc_txtServidor_portalocal, String.valueOf(mNovo.getPorta()));
        shadowOf(mTela).clickMenuItem(R.id.menu_cadastro_salvar);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainView.class.getName(), shadowOf(mTela).getNextStartedActivity().getComponent().getClassName());
        assertEquals("LOCALHOST", gravado("servidor_iplocal"));
        assertEquals(String.valueOf(mNovo.getPorta()), gravado("servidor_portalocal"));

        boolean[] fim = {false};
        ControleReplicacaoGetRegistros consulta = consultar(fim);
        for (int i = 0; i < 100 && !fim[0]; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(consulta.getResult());
        assertEquals(1, consulta.getResult().size());
        assertEquals("ATACADO NOVO", consulta.getResult().getAsJsonObject(0).getString("DESCRICAO"));
    }

    @Test
    public void enderecoVazioNaoConecta() throws Exception {
        digitar(R.id.sfc_txtServidor_iplocal, "");
        shadowOf(mTela).clickMenuItem(R.id.menu_cadastro_salvar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", gravado("servidor_iplocal"));

        consultar(new boolean[1]);
        Dialog erro = esperarDialogo();
        assertNotNull("a consulta não avisou o erro", erro);
        String texto = ((TextView) erro.findViewById(android.R.id.message)).getText().toString();
        assertTrue(texto, texto.contains(mTela.getString(R.string.impossivel_conectar)));
    }

    @Test
    public void alteracaoCanceladaNaoGrava() throws Exception {
        digitar(R.id.sfc_txtServidor_portalocal, String.valueOf(mNovo.getPorta()));
        mTela.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainView.class.getName(), shadowOf(mTela).getNextStartedActivity().getComponent().getClassName());
        assertEquals(String.valueOf(mPorta), gravado("servidor_portalocal"));
    }
}
