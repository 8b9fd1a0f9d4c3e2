/*
 * Lets the user pick one of the given print types for a list and reports the choice with fixed
 * Bluetooth print options; when the parameters say the Bluetooth printer is not used, it reports
 * an error instead and shows nothing.
 */
package melbeTec.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.replicador.br.controle.ReplicadorConfig;

import melbeTec.model.geral.Parametros;

// Escolha do que imprimir de uma lista (entre os tipos dados) e saída na impressora Bluetooth configurada
public class ListaImpressaoTipoDialog {

    public enum PedidoImpressaoTipo {
        PEDIDO(R.string.lista_impressao_tipo_pedido);

        /**
         * String resource shown for the type in the choice list.
         */
        private final int mDescricao;

        PedidoImpressaoTipo(int pDescricao) {
            mDescricao = pDescricao;
        }
    }

    public interface Listener {
        void onGetPedidoImpressaoTipo(PedidoImpressaoTipo pPedidoImpressaoTipo, boolean pImprimirValorUnitario, String pImpressora,
                                      ReplicadorConfig.ReplicadorTipoImpressao pReplicadorTipoImpressao, Integer pImpressaoNroVias,
                                      ReplicadorConfig.ReplicadorTipoPapel pReplicadorTipoPapel);

        void onErro(Exception pException);
    }

    public static void show(Activity pActivity, int pListaId, final PedidoImpressaoTipo[] pTipos, final Listener pListener) {
        final Parametros parametros = Parametros.getInstace();
        // Checked before anything is built, so no dialog opens without the Bluetooth printer
        // turned on.
        if (!parametros.getUtilizaImpressoraBluetooth()) {
            pListener.onErro(new ExceptionRes(R.string.impressora_bluetooth_nao_utilizada));
            return;
        }

        // Descriptions keep the order of pTipos, so the clicked index maps straight back to its
        // type.
        String[] descricoes = new String[pTipos.length];
        for (int i = 0; i < pTipos.length; i++)
            descricoes[i] = pActivity.getString(pTipos[i].mDescricao);

        // The title is formatted with the list id; cancelling calls no listener method.
        new AlertDialog.Builder(pActivity)
                .setTitle(pActivity.getString(R.string.lista_impressao_titulo, pListaId))
                .setItems(descricoes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The other options are fixed: unit values printed, the printer named in
                        // the parameters, Bluetooth output, one copy and no paper type.
                        pListener.onGetPedidoImpressaoTipo(pTipos[which], true, parametros.getImpressoraBluetoothNome(),
                                ReplicadorConfig.ReplicadorTipoImpressao.BLUETOOTH, 1, null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
