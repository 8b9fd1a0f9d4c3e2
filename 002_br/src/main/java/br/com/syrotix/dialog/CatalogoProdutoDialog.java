/*
 * Shows an AlertDialog with the product's low-resolution photo, the description as title and an
 * editable quantity. OK parses the text and passes the number to the listener; a parse failure
 * marks the field with an error and keeps the dialog open. The photo lookup runs synchronously on
 * the calling thread.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import br.com.syrotix.R;

import futura.android.basedados.br.BaseDados;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import java.text.ParseException;

// Pede a quantidade de um produto do catálogo (com a foto e a descrição) e a entrega ao ouvinte
public class CatalogoProdutoDialog
{
	public interface CatalogoProdutoDialogListener
	{
		void onSetQuantidade(float pValue);
	}

	public static void show(Activity pActivity, Integer pProdutoId, String pDescricao, float pQuantidade, final CatalogoProdutoDialogListener pListener) throws Exception
	{
		View vView = LayoutInflater.from(pActivity).inflate(R.layout.dialog_catalogo_produto, null);
		final EditText vEdQuantidade = (EditText) vView.findViewById(R.id.DialogCatalogoProduto_edQuantidade);
		// Whole quantities show without decimals: 3.0 becomes "3", while 2.5 stays "2.5".
		vEdQuantidade.setText(pQuantidade == (int) pQuantidade ? String.valueOf((int) pQuantidade) : String.valueOf(pQuantidade));
		vEdQuantidade.selectAll();

		// foto principal do produto, quando houver
		String vFoto = BaseDados.getInstance().getLoockup(String.valueOf(pProdutoId), "produto_imagem", "fk_produto", "foto_low", "");
		// A missing or blank photo is not decoded; it is requested at 256 by 256, and the view is
		// hidden when no bitmap comes back.
		Bitmap vBitmap = (vFoto == null || vFoto.trim().isEmpty()) ? null : FuncoesUteis.getImagemRedimensionada(vFoto, 256, 256);
		ImageView vIvFoto = (ImageView) vView.findViewById(R.id.DialogCatalogoProduto_ivFoto);
		if (vBitmap != null)
			vIvFoto.setImageBitmap(vBitmap);
		else
			vIvFoto.setVisibility(View.GONE);

		final AlertDialog vDialog = new AlertDialog.Builder(pActivity)
				.setTitle(pDescricao)
				.setView(vView)
				.setPositiveButton(R.string.Ok, null)
				.setNegativeButton(R.string.Cancelar, null)
				.create();
		vDialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow(DialogInterface pDialog)
			{
				// OK gets its handler here instead of through the builder, so the dialog does not
				// close on a click unless the parse succeeds.
				vDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View pView)
					{
						float vQuantidade;
						try
						{
							vQuantidade = Formatadores.getInstance().StringToFloat(vEdQuantidade.getText().toString());
						}
						catch (ParseException e)
						{
							FuncoesUteis.setTextViewError(vEdQuantidade, R.string.necessario_informar_quantidade);
							return;
						}
						// Dismissed before the listener runs, so the listener sees the dialog
						// already closed.
						vDialog.dismiss();
						pListener.onSetQuantidade(vQuantidade);
					}
				});
			}
		});
		vDialog.show();
	}
}
