package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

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

import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;

// Aparência (menu da tela principal): o tema escolhido na prévia é gravado nos parâmetros e vale nas telas abertas depois
@RunWith(RobolectricTestRunner.class)
public class AparenciaViewTest extends TesteFuturaMobile {

    private ServidorSubstituto mServidor;
    private AparenciaView mAparencia;

    @Before
    public void abrirAparencia() throws Exception {
        mServidor = new ServidorSubstituto();
        DadosTeste.gravarImportacaoInicial(mServidor.start(0), false);
        Parametros.getInstace().setTema(ParametrosTipos.TemaTipo.PADRAO);
        MainView principal = abrirMainView();
        principal.findViewById(R.id.menu_aparencia).performClick();
        mAparencia = abrirProxima(AparenciaView.class);

        // avança da prévia do tema atual (padrão) para a do escuro
        mAparencia.findViewById(R.id.BtnAvancar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ParametrosTipos.TemaTipo.ESCURO.ordinal(), ((ViewPager) mAparencia.findViewById(R.id.vpTemas)).getCurrentItem());
    }

    @After
    public void encerrar() {
        Parametros.getInstace().setTema(ParametrosTipos.TemaTipo.PADRAO);
        mServidor.stop();
    }

    private static int temaGravado() throws Exception {
        Cursor c = BaseDados.getInstance().select("select tema from parametros", null);
        try {
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    private static void responder(int pBotao) {
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        dialogo.getButton(pBotao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void temaEscuroGravadoValeNasTelasDepoisDeReiniciar() throws Exception {
        shadowOf(mAparencia).clickMenuItem(R.id.menu_cadastro_salvar);
        responder(DialogInterface.BUTTON_POSITIVE);

        assertEquals(ParametrosTipos.TemaTipo.ESCURO.ordinal(), temaGravado());
        assertEquals(R.style.FuturaDark, MobileApp.getInstance().getThemes());
        // o app recomeça pela entrada; o menu aberto depois já usa o tema escuro
        abrirProxima(SelecaoOperacaoActivity.class).findViewById(R.id.btnConfirmar).performClick();
        MainView principal = abrirProxima(MainView.class);
        TypedValue claro = new TypedValue();
        assertTrue(principal.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, claro, true));
        assertEquals(0, claro.data);
    }

    @Test
    public void trocaCanceladaNaoGravaOTema() throws Exception {
        mAparencia.onBackPressed();
        responder(DialogInterface.BUTTON_POSITIVE);

        assertEquals(MainView.class.getName(), shadowOf(mAparencia).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ParametrosTipos.TemaTipo.PADRAO.ordinal(), temaGravado());
        assertEquals(R.style.FuturaLight, MobileApp.getInstance().getThemes());
    }

    @Test
    public void semTrocarOTemaSalvarNaoPedeReinicio() throws Exception {
        mAparencia.findViewById(R.id.BtnVoltar).performClick();
        shadowOf(mAparencia).clickMenuItem(R.id.menu_cadastro_salvar);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainView.class.getName(), shadowOf(mAparencia).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ParametrosTipos.TemaTipo.PADRAO.ordinal(), temaGravado());
    }
}
