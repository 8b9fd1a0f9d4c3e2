/*
 * Shows the conferência's current species and volume count in an AlertDialog. OK writes the
 * trimmed values back into the PedidoVendaConferencia and then calls onFinalizar; Cancel leaves it
 * unchanged.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import br.com.syrotix.R;

import melbeTec.model.pedido.PedidoVendaConferencia;

// Fechamento da conferência: espécie e quantidade de volumes do pedido antes de finalizar
public class PedidoConferenciaDialog
{
    public interface Listener
    {
        void onFinalizar();
    }

    public static void show(Activity pActivity, final PedidoVendaConferencia pConferencia, final Listener pListener)
    {
        final View view = pActivity.getLayoutInflater().inflate(R.layout.dialog_pedido_conferencia, null);
        final EditText especie = view.findViewById(R.id.DialogPedidoConferencia_edEspecie);
        final EditText volume = view.findViewById(R.id.DialogPedidoConferencia_edVolume);

        especie.setText(pConferencia.getEspecie());
        // A null or zero volume count leaves the field empty instead of showing 0.
        if (pConferencia.getQuantidadeVolume() != null && pConferencia.getQuantidadeVolume() > 0)
            volume.setText(String.valueOf(pConferencia.getQuantidadeVolume()));

        new AlertDialog.Builder(pActivity)
                .setTitle(R.string.finalizar_conferencia)
                .setView(view)
                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        String qtdVolume = volume.getText().toString().trim();
                        pConferencia.setEspecie(especie.getText().toString().trim());
                        // An empty field is stored as 0; "" gives 0, and " 3 " gives 3 after
                        // trimming.
                        pConferencia.setQuantidadeVolume(qtdVolume.isEmpty() ? 0 : Integer.valueOf(qtdVolume));
                        // Called only after both values are written, so the listener reads the
                        // updated conferência.
                        pListener.onFinalizar();
                    }
                })
                .setNegativeButton(R.string.Cancelar, null)
                .show();
    }
}
