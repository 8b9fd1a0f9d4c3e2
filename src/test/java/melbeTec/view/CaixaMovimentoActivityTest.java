/*
 * Drives the cash-register screens under Robolectric, starting from the main view with cash
 * control on and a terminal row (id 5, code 7) on the test server. Both tests first go through
 * abrirCaixaEMovimento, which answers the opening dialog with 100,00 and returns the movement
 * activity that opens next. The full test then follows the state through the server rows, the
 * local base and the menu labels: opening, a 30 withdrawal, the closing screen's totals and the
 * closing itself. The short test saves with no value and expects a warning while the activity
 * stays open.
 */
package melbeTec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCaixa;
import br.com.syrotix.view.MainView;

import futura.android.util.br.Formatadores;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

// O caixa pelo menu principal (parâmetros com controle de caixa): abertura pedida ao entrar no movimento, uma sangria
// e o fechamento com os totais; abertura e fechamento vão ao servidor substituto
@RunWith(RobolectricTestRunner.class)
public class CaixaMovimentoActivityTest extends TesteFuturaMobile {

    /**
     * Kept as a controller, not just the activity, so the tests can push the menu through
     * lifecycle calls and make it show the current register status again.
     */
    private ActivityController<MainView> mMenu;
    private MainView mPrincipal;

    @Before
    public void iniciar() throws Exception {
        iniciarComImportacao();
        gravarTerminal();
        // The id 5 is what the server's caixa row points to in FK_TERMINAL, while the code 7 is
        // what the closing screen prints as the terminal.
        noServidor("insert into terminal (id, cod_terminal, fk_empresa) values (5, 7, 1)");
        mMenu = abrirMainViewComCaixa();
        mPrincipal = mMenu.get();
    }

    /**
     * Taps the movement menu item, types 100,00 into the opening dialog and confirms; the 100,00
     * later turns into the 100 opening item and the 100 entries on the closing screen.
     */
    private CaixaMovimentoActivity abrirCaixaEMovimento() throws Exception {
        tocar(mPrincipal, R.id.menu_movimento_caixa);
        AlertDialog abertura = (AlertDialog) ShadowDialog.getLatestDialog();
        // The failure text carries the message the main view showed, so a missing dialog reports
        // why it did not open.
        assertNotNull("sem abertura: " + esperarMensagem(mPrincipal), abertura);
        ((EditText) abertura.findViewById(R.id.DialogCaixaAbertura_edValor)).setText("100,00");
        responder(DialogInterface.BUTTON_POSITIVE);
        return esperarProxima(CaixaMovimentoActivity.class);
    }

    @Test
    public void caixaAbertoNoMenuRecebeSangriaEFechaComOsTotais() throws Exception {
        // Before any opening the status label must read closed, so the later open label comes from
        // this test's opening.
        assertEquals(mPrincipal.getString(R.string.fechado), texto(mPrincipal, R.id.menu_Controlecaixa_Status));
        CaixaMovimentoActivity movimento = abrirCaixaEMovimento();
        // Exactly one register row must exist on the server after the opening; the result maps are
        // read with upper-case column keys.
        List<Map<String, Object>> caixas = mServidor.consultar("select id, fk_terminal, fk_fechamento_usuario, fechamento_data_hora from caixa");
        assertEquals(1, caixas.size());
        assertEquals(5, ((Number) caixas.get(0).get("FK_TERMINAL")).intValue());
        // aberto, sem data de fechamento, lá e aqui; o menu, de volta, mostra o caixa aberto com a abertura
        assertNull(caixas.get(0).get("FECHAMENTO_DATA_HORA"));
        assertNull(lerBase("select fechamento_data_hora from caixa"));
        // A full stop and restart cycle brings the menu back to the front so its labels can be
        // read again with the open status.
        mMenu.pause().stop().restart().start().resume();
        ociosa();
        assertEquals(mPrincipal.getString(R.string.Aberto), texto(mPrincipal, R.id.menu_Controlecaixa_Status));
        String abertura = lerBase("select abertura_data_hora from caixa");
        assertNotNull(abertura);
        // The label must equal the local SQLite opening time run through the same formatter, so
        // both sides use one format.
        assertEquals(Formatadores.getInstance().formataDataHoraSqliteStringToDate(abertura), texto(mPrincipal, R.id.menu_Controlecaixa_DataHoraAbertura));
        // compareTo is used because BigDecimal.equals also compares scale, so 100 and 100.00 would
        // not be equal.
        assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) mServidor.consultar("select valor from caixa_item where historico = 'TROCO INICIAL'").get(0).get("VALOR")));

        // Picks withdrawal, enters 30 with a history text and saves; a finished activity shows the
        // entry was accepted.
        movimento.findViewById(R.id.CaixaMovimento_rbSangria).performClick();
        ((EditText) movimento.findViewById(R.id.CaixaMovimento_edValor)).setText("30");
        ((EditText) movimento.findViewById(R.id.CaixaMovimento_edHistorico)).setText("DEPOSITO BANCO");
        movimento.findViewById(R.id.CaixaMovimento_btnSalvar).performClick();
        assertTrue(movimento.isFinishing());

        // Expected totals: entries 100 from the opening, exits 30 from the withdrawal, balance 100
        // - 30 = 70.
        mPrincipal.findViewById(R.id.menu_fechamento_caixa).performClick();
        CaixaFechamentoActivity fechamento = esperarProxima(CaixaFechamentoActivity.class);
        Formatadores f = Formatadores.getInstance();
        assertEquals("7", texto(fechamento, R.id.CaixaFechamento_txtTerminal));
        assertEquals(f.formataMoeda(100f), texto(fechamento, R.id.CaixaFechamento_txtEntradas));
        assertEquals(f.formataMoeda(30f), texto(fechamento, R.id.CaixaFechamento_txtSaidas));
        assertEquals(f.formataMoeda(70f), texto(fechamento, R.id.CaixaFechamento_txtSaldo));

        fechamento.findViewById(R.id.CaixaFechamento_btnFechar).performClick();
        // Waits on isFinishing and then asserts it, so a wait that ends without the activity
        // finishing still fails the test.
        esperar(fechamento::isFinishing);
        assertTrue(fechamento.isFinishing());
        // Closing must store the test user as the closing user and fill in the closing time that
        // was null after opening.
        Map<String, Object> caixa = mServidor.consultar("select fk_fechamento_usuario, fechamento_data_hora from caixa").get(0);
        assertEquals(DadosTeste.USUARIO, ((Number) caixa.get("FK_FECHAMENTO_USUARIO")).intValue());
        assertNotNull(caixa.get("FECHAMENTO_DATA_HORA"));
        // Here a pause and resume is enough for the menu to show closed again.
        mMenu.pause().resume();
        ociosa();
        assertEquals(mPrincipal.getString(R.string.fechado), texto(mPrincipal, R.id.menu_Controlecaixa_Status));
        Map<String, Object> sangria = mServidor.consultar("select entrada_saida, valor from caixa_item where historico = 'DEPOSITO BANCO'").get(0);
        // The withdrawal is stored as an exit, with entrada_saida holding the ordinal of SAIDA.
        assertEquals(TiposCaixa.TipoMovimento.SAIDA.ordinal(), ((Number) sangria.get("ENTRADA_SAIDA")).intValue());
    }

    @Test
    public void movimentoSemValorAvisa() throws Exception {
        CaixaMovimentoActivity movimento = abrirCaixaEMovimento();
        // Saves right after opening, with the value field still empty.
        movimento.findViewById(R.id.CaixaMovimento_btnSalvar).performClick();

        String texto = esperarMensagem(movimento);
        assertNotNull(texto);
        // Only the end of the message is checked, so any prefix before the invalid-value text is
        // accepted.
        assertTrue(texto, texto.endsWith(movimento.getString(R.string.caixa_valor_invalido)));
        assertFalse(movimento.isFinishing());
    }
}
