/*
 * Lets the user place a client in one of the sales groups of the logged-in user's employee.
 * execute reads the groups that hold a VENDEDOR item for that employee and lists them in a dialog
 * that can't be dismissed without a choice. The chosen group gets a CLIENTE item for the client.
 * The callback runs when there are no groups or after the save, but not when reading or saving
 * fails.
 */
package melbeTec.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;

import androidx.appcompat.app.AlertDialog;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.BaseDados;
import futura.android.mensage.br.MensagemView;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.model.geral.GrupoVendasItem;
import melbeTec.model.geral.ParametrosTipos;

import java.util.ArrayList;

// Escolha do grupo de venda de um cliente novo entre os grupos do vendedor (cadastro_grupo_venda_item)
public class ClienteGrupoVendaView {

    public interface IOnGrupoVenda {
        void onFinish();
    }

    /**
     * Parameters, in order: employee id, then VENDEDOR ordinal. The sort by description also sets
     * the order of the dialog.
     */
    private static final String SQL_GRUPOS_VENDEDOR =
            "select grup._id, grup.descricao from cadastro_grupo_venda grup " +
                    "where exists(select grupi._id from cadastro_grupo_venda_item grupi " +
                    "where grupi.fk_cadastro_grupo_venda = grup._id and grupi.fk_cadastro = ? and grupi.tipo = ?) " +
                    "order by grup.descricao";

    public static void execute(final Activity pActivity, final int pClienteId, final IOnGrupoVenda pOnGrupoVenda) {
        // Filled in step with descricoes, so the clicked position which indexes both lists.
        final ArrayList<Integer> ids = new ArrayList<Integer>();
        ArrayList<String> descricoes = new ArrayList<String>();

        try {
            Cursor cursor = BaseDados.getInstance().select(SQL_GRUPOS_VENDEDOR, new String[]{
                    String.valueOf(ControleAcesso.getInstance().getUser_current().getFk_funcionario()),
                    String.valueOf(ParametrosTipos.GrupoVendaTipo.VENDEDOR.ordinal())});

            if (cursor != null) {
                try {
                    // The current row is read before moving on, so select is expected to return
                    // the cursor on its first row, or null when there are none.
                    do {
                        ids.add(cursor.getInt(0));
                        descricoes.add(cursor.getString(1));
                    } while (cursor.moveToNext());
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // The callback is skipped here, so the caller's flow stops on a read error.
            MensagemView.show(pActivity, e.getMessage(), MensagemView.MensageTipo.ERRO);
            return;
        }

        // No groups means nothing to choose, so the flow continues without the dialog.
        if (ids.isEmpty()) {
            pOnGrupoVenda.onFinish();
            return;
        }

        new AlertDialog.Builder(pActivity)
                .setTitle(R.string.grupo_venda_cliente_titulo)
                .setCancelable(false)
                .setItems(descricoes.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            GrupoVendasItem item = new GrupoVendasItem();
                            item.setfk_cadastro_grupo_vendaInteger(ids.get(which));
                            item.setFk_cadastroInteger(pClienteId);
                            item.setTipoInteger(ParametrosTipos.GrupoVendaTipo.CLIENTE.ordinal());
                            item.Save();
                        } catch (Exception e) {
                            MensagemView.show(pActivity, e.getMessage(), MensagemView.MensageTipo.ERRO);
                            // A save error shows the message and skips onFinish.
                            return;
                        }
                        pOnGrupoVenda.onFinish();
                    }
                })
                .show();
    }
}
