/*
 * Reads every row of configuracao_mobile sorted by description and adopts one into the device:
 * none is an error, one is taken without asking and more open a list. definir stores the id in
 * ParametrosDispositivo and loads that configuration's server parameters before reporting success.
 * Apart from the early return when no choice is needed, which calls no listener method, results
 * reach the listener through onSucesso, onCancel or onErro.
 */
package melbeTec.geral;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosDispositivo;

import java.util.ArrayList;

// Escolha da configuração mobile do servidor (tabela configuracao_mobile) que o dispositivo adota.
// pSolicitar = true (o usuário acabou de ligar "usa configuração do servidor"): sempre pede a escolha;
// false (retorno às telas principais): só pede quando o dispositivo usa a do servidor e a escolhida não existe mais.
// Uma única configuração é adotada direto, sem lista.
public class ControleConfiguracaoServidor {

    public interface Listener {
        void onSucesso();

        void onCancel();

        void onErro(Exception pException);
    }

    public static void execute(final Activity pActivity, final ParametrosDispositivo pDispositivo, boolean pSolicitar, final Listener pListener) {
        try {
            // With pSolicitar false nothing happens, and no callback runs, unless the device uses
            // the server configuration and its stored id no longer exists.
            if (!pSolicitar && (!pDispositivo.getUsaConfigServidor() || existe(pDispositivo.getConfiguracaoMobileInteger())))
                return;

            final ArrayList<Integer> ids = new ArrayList<Integer>();
            final ArrayList<String> descricoes = new ArrayList<String>();
            Cursor cursor = BaseDados.getInstance().select("select _id, descricao from configuracao_mobile order by descricao", null);
            if (cursor != null) {
                try {
                    // A non-null cursor is read as already on its first row and a null one as no
                    // rows, the same reading existe relies on.
                    do {
                        ids.add(cursor.getInt(0));
                        // A row without description is listed by its id, e.g. id 7 shows as "7".
                        descricoes.add(cursor.isNull(1) ? String.valueOf(cursor.getInt(0)) : cursor.getString(1));
                    } while (cursor.moveToNext());
                } finally {
                    cursor.close();
                }
            }

            if (ids.isEmpty())
                throw new ExceptionRes(R.string.h27_configuracao_servidor_nenhuma);

            // A single configuration is adopted without showing a list.
            if (ids.size() == 1) {
                definir(pDispositivo, ids.get(0), pListener);
                return;
            }

            new AlertDialog.Builder(pActivity)
                    .setTitle(R.string.h27_configuracao_servidor_titulo)
                    .setItems(descricoes.toArray(new String[0]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            definir(pDispositivo, ids.get(which), pListener);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            pListener.onCancel();
                        }
                    })
                    .show();
        } catch (Exception e) {
            pListener.onErro(e);
        }
    }

    private static boolean existe(Integer pId) throws Exception {
        // No stored id counts as not existing.
        if (pId == null)
            return false;
        Cursor cursor = BaseDados.getInstance().select("select _id from configuracao_mobile where _id = ?", new String[]{String.valueOf(pId)});
        if (cursor == null)
            return false;
        // Only the presence of a cursor matters; it is closed at once.
        cursor.close();
        return true;
    }

    // Põe a configuração no dispositivo e carrega os parâmetros do servidor dela
    private static void definir(ParametrosDispositivo pDispositivo, int pId, Listener pListener) {
        try {
            // The id is stored before the load, so a failed load reports onErro with the new id
            // already set on the device.
            pDispositivo.setConfiguracaoMobileInteger(pId);
            if (!Parametros.getInstace().getInstanceServidor().LoadDB(pId))
                throw new ExceptionRes(R.string.configuracao_mobile_nao_encontrada);
        } catch (Exception e) {
            pListener.onErro(e);
            return;
        }
        // Called outside the try, so an exception thrown by onSucesso is not turned into onErro.
        pListener.onSucesso();
    }
}
