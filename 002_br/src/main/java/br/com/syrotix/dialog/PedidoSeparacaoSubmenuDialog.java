/*
 * Shows a list dialog titled with the separation string, with one item per submenu constant, and
 * passes the constant the user taps to the caller's listener. The list is built from values(), so
 * the tap position maps straight back to a constant.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import br.com.syrotix.R;

// Opções de um pedido na consulta de separação: iniciar, editar ou visualizar a separação
public class PedidoSeparacaoSubmenuDialog
{
    /**
     * Constants are listed in declaration order, so reordering them reorders the menu items.
     */
    public enum PedidoSeparacaoSubmenuSubMenuTipo
    {
        INICIAR(R.string.submenu_iniciar),
        EDITAR(R.string.submenu_editar),
        VISUALIZAR(R.string.submenu_visualizar);

        /**
         * String resource id, resolved to text with getString when the dialog is built.
         */
        private final int mDescricao;

        PedidoSeparacaoSubmenuSubMenuTipo(int pDescricao)
        {
            mDescricao = pDescricao;
        }
    }

    public interface Listener
    {
        void onSubMenuClick(PedidoSeparacaoSubmenuSubMenuTipo pTipo);
    }

    public static void show(Activity pActivity, final Listener pListener)
    {
        // The same array supplies the labels and the click lookup, so an index always matches its
        // constant. For example, tapping the second item gives EDITAR.
        final PedidoSeparacaoSubmenuSubMenuTipo[] opcoes = PedidoSeparacaoSubmenuSubMenuTipo.values();
        CharSequence[] descricoes = new CharSequence[opcoes.length];
        for (int i = 0; i < opcoes.length; i++)
            descricoes[i] = pActivity.getString(opcoes[i].mDescricao);

        new AlertDialog.Builder(pActivity)
                .setTitle(R.string.separacao)
                .setItems(descricoes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The listener is called without a null check, so passing null fails here
                        // when an item is tapped.
                        pListener.onSubMenuClick(opcoes[which]);
                    }
                })
                .show();
    }
}
