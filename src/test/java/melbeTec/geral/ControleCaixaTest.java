/*
 * Takes a cash register from opening to closing. ControleCaixa opens it with an amount typed in a
 * dialog, and CaixaMovimentoActivity records a deposit and a withdrawal. A sale row is saved
 * directly, and CaixaFechamentoActivity shows the totals and closes the register. The listener
 * flags mark each finished step. The register id read after opening ties the steps together and is
 * reloaded at the end to check who closed it and when.
 */
package melbeTec.geral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCaixa;
import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.util.br.Formatadores;

import melbeTec.model.geral.Caixa;
import melbeTec.model.pedido.CaixaItem;
import melbeTec.view.CaixaFechamentoActivity;
import melbeTec.view.CaixaMovimentoActivity;

@RunWith(RobolectricTestRunner.class)
public class ControleCaixaTest extends TesteFuturaMobile {

    /**
     * Set by the opening and closing listeners; both start false for each test.
     */
    private boolean mAberto;
    private boolean mFechado;

    /**
     * Opens the movement screen and picks withdrawal when asked, otherwise leaves the screen's
     * default. It then types the value and saves; the screen finishing shows the save was
     * accepted.
     */
    private void movimentar(boolean sangria, String valor) {
        CaixaMovimentoActivity movimento = abrirTela(CaixaMovimentoActivity.class, null);
        if (sangria) {
            movimento.findViewById(R.id.CaixaMovimento_rbSangria).performClick();
        }
        ((EditText) movimento.findViewById(R.id.CaixaMovimento_edValor)).setText(valor);
        movimento.findViewById(R.id.CaixaMovimento_btnSalvar).performClick();
        assertTrue(movimento.isFinishing());
    }

    @Test
    public void caixaAbertoMovimentadoEFechadoComOsTotais() throws Exception {
        DadosTeste.gravarCadastrosBasicos();
        gravarTerminal();
        ligarControleDeCaixa();
        // sem rede: o caixa fica gravado para a sincronização posterior
        ConnectivityManager rede = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(rede).setActiveNetworkInfo(null);

        AppCompatActivity tela = abrirTela(AppCompatActivity.class, null);
        ControleCaixa.execute(tela, new ControleCaixa.Listener() {
            @Override
            public void onSucesso() {
                mAberto = true;
            }

            @Override
            public void onErro(Exception e) {
                // Rethrowing as AssertionError fails the test from inside the callback.
                throw new AssertionError(e);
            }
        });
        ociosa();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.DialogCaixaAbertura_edValor)).setText("100,00");
        // Confirms the opening amount 100,00, written with the comma decimal the app reads.
        responder(DialogInterface.BUTTON_POSITIVE);
        assertTrue(mAberto);
        int caixaId = ControleCaixa.getConfig().getCaixaId();
        // A nonzero id means a register row is now open; the later steps use it.
        assertNotEquals(0, caixaId);
        assertEquals(5, ControleCaixa.getConfig().getTerminalId());

        movimentar(false, "50");
        movimentar(true, "30");
        // uma venda recebida no caixa, como a baixa do pedido grava
        CaixaItem venda = new CaixaItem();
        venda.Novo();
        venda.setFk_caixaInteger(caixaId);
        venda.setUsuarioInteger(DadosTeste.USUARIO);
        venda.setCaixaItemTipo(TiposComum.TipoCaixaItem.VENDA);
        venda.setMovimentoTipo(TiposCaixa.TipoMovimento.ENTRADA);
        venda.setTipoPagamentoInteger(CaixaItem.getTipoPagamentoDinheiro());
        // A 25 cash sale recorded as an entry of type VENDA in this register.
        venda.setValor(25f);
        venda.Save();

        CaixaFechamentoActivity.execute(tela, new CaixaFechamentoActivity.Listener() {
            @Override
            public void onSucesso() {
                mFechado = true;
            }

            @Override
            public void onErro(Exception e) {
                throw new AssertionError(e);
            }
        });
        // The closing screen is started, not launched, under Robolectric, so the test launches it
        // from the recorded Intent.
        Intent aberta = shadowOf(tela).getNextStartedActivity();
        CaixaFechamentoActivity fechamento = abrirTela(CaixaFechamentoActivity.class, aberta);
        Formatadores f = Formatadores.getInstance();
        assertEquals(f.formataMoeda(25f), texto(fechamento, R.id.CaixaFechamento_txtVendas));
        // Entries are 150, the 100 opening plus the 50 deposit. Exits are 30, and the balance is
        // 150 − 30 + 25 = 145, with the sale counted separately under sales.
        assertEquals(f.formataMoeda(150f), texto(fechamento, R.id.CaixaFechamento_txtEntradas));
        assertEquals(f.formataMoeda(30f), texto(fechamento, R.id.CaixaFechamento_txtSaidas));
        assertEquals(f.formataMoeda(145f), texto(fechamento, R.id.CaixaFechamento_txtSaldo));

        fechamento.findViewById(R.id.CaixaFechamento_btnFechar).performClick();
        ociosa();
        assertTrue(mFechado);
        Caixa caixa = new Caixa();
        assertTrue(caixa.LoadDB(caixaId));
        // The closing user and closing time are written to the register row.
        assertEquals(Integer.valueOf(DadosTeste.USUARIO), caixa.getUsuarioFechamentoInteger());
        assertNotNull(caixa.getData_hora_fechamento());
        ControleCaixa.loadCaixaEmAberto(tela);
        // After closing, loading the open register finds none and the id returns to 0.
        assertEquals(0, ControleCaixa.getConfig().getCaixaId());
    }
}
