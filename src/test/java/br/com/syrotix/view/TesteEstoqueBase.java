package br.com.syrotix.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import br.com.syrotix.DadosTeste;
import br.com.syrotix.TesteFuturaMobile;

import melbeTec.model.geral.Parametros;

// Base dos testes do estoque, das listas de produtos, da reposição e das imagens: a base como a primeira importação
// a deixa, com o usuário padrão do aparelho e o leitor de código de barras da câmera; o servidor substituto no ar
public abstract class TesteEstoqueBase extends TesteFuturaMobile {

    // A tela do módulo aberta pelo menu, para voltar a ela depois do cadastro
    protected ActivityController<? extends Activity> mModulo;

    @Before
    public void prepararEstoque() throws Exception {
        Parametros parametros = iniciarComImportacao();
        // Set before gravarParametros so the default user is saved with the other parameters.
        parametros.setUsuarioPadraoInteger(DadosTeste.USUARIO);
        usarCamera();
        gravarParametros();
    }

    // Do menu à tela do módulo
    protected <T extends Activity> T abrirModulo(int pMenuId, Class<T> pClasse) {
        tocar(abrirMainView(), pMenuId);
        // The intent from the menu is checked against pClasse before building. A wrong menu fails
        // here, and the built screen receives that intent's extras.
        Intent proxima = proximaTela();
        assertEquals(pClasse.getName(), proxima.getComponent().getClassName());
        ActivityController<T> modulo = Robolectric.buildActivity(pClasse, proxima).setup();
        // Kept so voltarAoModulo can pause and resume this same screen. It is null until
        // abrirModulo runs.
        mModulo = modulo;
        ociosa();
        return modulo.get();
    }

    // De volta à tela do módulo, que se refaz ao voltar
    protected void voltarAoModulo() {
        // Pause then resume runs onResume again, which is where the module rebuilds its screen.
        mModulo.pause().resume();
        ociosa();
    }
}
