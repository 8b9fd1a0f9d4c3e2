/*
 * Builds an AlertDialog with a numeric EditText filled with the item's current count, the product
 * description as title and the ordered quantity as message. OK parses the text and hands the item
 * and the count to onSetContagem; Cancel calls onCancel.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import br.com.syrotix.R;

import futura.android.mensage.br.MensagemView;

import melbeTec.model.pedido.PedidoConferenciaItemInterface;
import melbeTec.utils.GenericUtils;

// Digitação da quantidade contada de um item na conferência do pedido
public class PedidoConferenciaItemDialog
{
    public interface Listener
    {
        void onSetContagem(PedidoConferenciaItemInterface pPedidoConferenciaItem, Float contagem);

        void onCancel();
    }

    public static void show(final Activity pActivity, final PedidoConferenciaItemInterface pItem, final Listener pListener, Integer pEmpresaId)
    {
        final EditText contagem = new EditText(pActivity);
        // Decimal number input; a comma typed in the field is swapped for a dot when it is parsed.
        contagem.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        contagem.setHint(R.string.quantidade_contada);
        contagem.setText(GenericUtils.formatarQuantidade(pItem.getContagem()));
        // The whole text is selected on focus, so typing replaces the current count.
        contagem.setSelectAllOnFocus(true);

        new AlertDialog.Builder(pActivity)
                .setTitle(pItem.getProduto().getDescricao())
                .setMessage(pActivity.getString(R.string.quantidade_pedida_valor, GenericUtils.formatarQuantidade(pItem.getQuantidade())))
                .setView(contagem)
                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        try
                        {
                            // The comma becomes a dot before Float.valueOf, so " 2,5 " reads as
                            // 2.5.
                            pListener.onSetContagem(pItem, Float.valueOf(contagem.getText().toString().trim().replace(",", ".")));
                        }
                        catch (NumberFormatException e)
                        {
                            // Bad text shows an error, and no listener method runs; the dialog
                            // still closes, as the builder's button dismisses it after the click.
                            MensagemView.show(pActivity, R.string.quantidade_invalida, MensagemView.MensageTipo.ERRO);
                        }
                    }
                })
                .setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Only the Cancel button reports onCancel; closing with back calls no
                        // listener.
                        pListener.onCancel();
                    }
                })
                .show();
    }
}
