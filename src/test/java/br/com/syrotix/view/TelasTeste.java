package br.com.syrotix.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;

import br.com.syrotix.genericmodel.R;

import futura.android.util.br.customizacoes.Getlookup;

// Gestos do usuário nas telas dos testes de clientes, catálogo e lista escolar
final class TelasTeste {

    private TelasTeste() {
    }

    static void ociosa() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A view do fragmento (página) da classe dada, dentro da tela
    static View pagina(FragmentActivity pTela, Class<? extends Fragment> pClasse) {
        for (Fragment fragmento : pTela.getSupportFragmentManager().getFragments()) {
            if (pClasse.isInstance(fragmento))
                return fragmento.getView();
        }
        throw new AssertionError("página não criada: " + pClasse.getSimpleName());
    }

    // Digita num campo como o usuário: entra nele, escreve e sai (os campos gravam no modelo ao perder o foco)
    static void digitar(View pRaiz, int pId, String pTexto) {
        View vista = pRaiz.findViewById(pId);
        EditText campo = vista instanceof Getlookup ? ((Getlookup) vista).getEditText() : (EditText) vista;
        campo.requestFocus();
        campo.setText(pTexto);
        campo.clearFocus();
        ociosa();
    }

    // Toca um botão habilitado
    static void tocar(View pRaiz, int pId) {
        View botao = pRaiz.findViewById(pId);
        assertTrue("botão desabilitado", botao.isEnabled());
        botao.performClick();
        ociosa();
    }

    // Toca um item do menu da toolbar da tela
    static void menu(Activity pTela, int pId) {
        Menu menu = ((Toolbar) pTela.findViewById(R.id.toolbar)).getMenu();
        assertNotNull("item de menu não disponível", menu.findItem(pId));
        menu.performIdentifierAction(pId, 0);
        ociosa();
    }

    // Toca um item da gaveta (menu lateral) da tela
    static void gaveta(Activity pTela, int pId) {
        ((NavigationView) pTela.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(pId, 0);
        ociosa();
    }
}
