/*
 * Robolectric tests of AparenciaView, reached from the main menu after an import. The theme
 * parameter is set to PADRAO before and after each test, so no test inherits another's theme.
 * Setup advances the preview pager once, onto ESCURO. The tests then either save and confirm, back
 * out and confirm, or step back to PADRAO and save. Each checks the stored parameter, the app
 * theme resource and the activity that opens next.
 */
package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.TesteFuturaMobile;
import br.com.syrotix.genericmodel.R;

import futura.android.application.br.MobileApp;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

// Aparência (menu da tela principal): o tema escolhido na prévia é gravado nos parâmetros e vale nas telas abertas depois
@RunWith(RobolectricTestRunner.class)
public class AparenciaViewTest extends TesteFuturaMobile {

    private AparenciaView mAparencia;

    @Before
    public void abrirAparencia() throws Exception {
        iniciarComImportacao();
        Parametros.getInstace().setTema(ParametrosTipos.TemaTipo.PADRAO);
        mAparencia = tocarEAbrir(abrirMainView(), R.id.menu_aparencia, AparenciaView.class);

        // avança da prévia do tema atual (padrão) para a do escuro
        tocar(mAparencia, R.id.BtnAvancar);
        // The pager index equals the TemaTipo ordinal, so one step forward from PADRAO lands on
        // ESCURO.
        assertEquals(ParametrosTipos.TemaTipo.ESCURO.ordinal(), ((ViewPager) mAparencia.findViewById(R.id.vpTemas)).getCurrentItem());
    }

    @After
    public void encerrar() {
        // Parametros is a shared instance, so without this reset a dark theme saved here would
        // carry into the next test.
        Parametros.getInstace().setTema(ParametrosTipos.TemaTipo.PADRAO);
    }

    private static int temaGravado() throws Exception {
        // The stored value is the TemaTipo ordinal, read back as text from the parameter named
        // "tema".
        return Integer.parseInt(parametroGravado("tema"));
    }

    @Test
    public void temaEscuroGravadoValeNasTelasDepoisDeReiniciar() throws Exception {
        shadowOf(mAparencia).clickMenuItem(R.id.menu_cadastro_salvar);
        // Saving a changed theme asks for confirmation, and accepting it is what applies the
        // change.
        responder(DialogInterface.BUTTON_POSITIVE);

        assertEquals(ParametrosTipos.TemaTipo.ESCURO.ordinal(), temaGravado());
        assertEquals(R.style.FuturaDark, MobileApp.getInstance().getThemes());
        // o app recomeça pela entrada; o menu aberto depois já usa o tema escuro
        abrirProxima(SelecaoOperacaoActivity.class).findViewById(R.id.btnConfirmar).performClick();
        MainView principal = abrirProxima(MainView.class);
        TypedValue claro = new TypedValue();
        assertTrue(principal.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, claro, true));
        // A dark theme resolves isLightTheme with data 0, so zero proves that MainView took
        // FuturaDark.
        assertEquals(0, claro.data);
    }

    @Test
    public void trocaCanceladaNaoGravaOTema() throws Exception {
        mAparencia.onBackPressed();
        // Accepting the leave prompt returns to MainView without saving, so both the stored theme
        // and FuturaLight stay.
        responder(DialogInterface.BUTTON_POSITIVE);

        assertEquals(MainView.class.getName(), shadowOf(mAparencia).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ParametrosTipos.TemaTipo.PADRAO.ordinal(), temaGravado());
        assertEquals(R.style.FuturaLight, MobileApp.getInstance().getThemes());
    }

    @Test
    public void semTrocarOTemaSalvarNaoPedeReinicio() throws Exception {
        // Stepping back brings the preview to the current theme, so saving has nothing to change.
        mAparencia.findViewById(R.id.BtnVoltar).performClick();
        shadowOf(mAparencia).clickMenuItem(R.id.menu_cadastro_salvar);
        ociosa();

        // Passes when there is no dialog at all or when the latest one is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainView.class.getName(), shadowOf(mAparencia).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ParametrosTipos.TemaTipo.PADRAO.ordinal(), temaGravado());
    }
}
