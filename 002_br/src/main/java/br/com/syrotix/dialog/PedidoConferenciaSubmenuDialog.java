/*
 * Lists the submenu types as rows of an AlertDialog, in enum order, and reports the tapped one to
 * the listener. Adding a constant adds a row with no other change.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import br.com.syrotix.R;

// Opções de um pedido na consulta de conferência: iniciar, editar ou visualizar a conferência
public class PedidoConferenciaSubmenuDialog
{
    public enum PedidoConferenciaSubmenuSubMenuTipo
    {
        INICIAR(R.string.submenu_iniciar),
        EDITAR(R.string.submenu_editar),
        VISUALIZAR(R.string.submenu_visualizar);

        /**
         * String resource ID of the row text, resolved with getString when the dialog is built.
         */
        private final int mDescricao;

        PedidoConferenciaSubmenuSubMenuTipo(int pDescricao)
        {
            mDescricao = pDescricao;
        }
    }

    public interface Listener
    {
        void onSubMenuClick(PedidoConferenciaSubmenuSubMenuTipo pTipo);
    }

    public static void show(Activity pActivity, final Listener pListener)
    {
        final PedidoConferenciaSubmenuSubMenuTipo[] opcoes = PedidoConferenciaSubmenuSubMenuTipo.values();
        CharSequence[] descricoes = new CharSequence[opcoes.length];
        for (int i = 0; i < opcoes.length; i++)
            descricoes[i] = pActivity.getString(opcoes[i].mDescricao);

        new AlertDialog.Builder(pActivity)
                .setTitle(R.string.conferencia)
                .setItems(descricoes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // which is the row index, and it matches the enum array index because the
                        // descriptions were built from that same array in the same order.
                        pListener.onSubMenuClick(opcoes[which]);
                    }
                })
                .show();
    }
}
