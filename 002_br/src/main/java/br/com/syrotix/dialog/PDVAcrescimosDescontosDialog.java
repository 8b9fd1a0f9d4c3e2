/*
 * Opens a dialog whose four fields are bound two-way to the order's discount and surcharge totals,
 * in value and in percent, with the configured decimal places; edits go straight into the Pedido
 * through UiBinder. When pEditar is false, every view except the back button is disabled. The back
 * key and the back button both close through fechar.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import solvorio.BindingMode;
import solvorio.ui.EditTextTextPropertyFloat;
import solvorio.ui.UiBinder;

import br.com.syrotix.R;

import futura.android.application.br.MobileApp;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.pedido.Pedido;

// Acréscimo e desconto no total do pedido, em valor ou percentual, na tela do PDV
public class PDVAcrescimosDescontosDialog implements View.OnClickListener
{
	/**
	 * Replaced on each show; fechar and onClick act on the latest one.
	 */
	Dialog dialog = null;

	public void show(Activity pView, Pedido pPedido, Boolean pEditar)
	{
		// With no order, no dialog is shown.
		if (pPedido == null)
			return;

		dialog = new Dialog(pView, MobileApp.getInstance().getThemes())
		{
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event)
			{
				// The back key closes through fechar; every other key is reported as not handled.
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					fechar();
					return true;
				}
				return false;
			}
		};

		dialog.setContentView(R.layout.pdv_acrescimos_descontos_dialog);
		dialog.setCanceledOnTouchOutside(false);

		ColorDrawable lColor = new ColorDrawable(Color.BLACK);
		lColor.setAlpha(100);

		dialog.getWindow().setBackgroundDrawable(lColor);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

		int casas = Parametros.getInstace().getCasasDecimais();
		// The property names are passed as strings and must match Pedido's properties for the
		// binding to work.
		bind(R.id.PDVAcrescimosDescontos_edDesconto, pPedido, "TotalDesconto", casas);
		bind(R.id.PDVAcrescimosDescontos_edDescontoPerc, pPedido, "TotalDescontoPercentual", casas);
		bind(R.id.PDVAcrescimosDescontos_edAcrescimo, pPedido, "TotalAcrescimo", casas);
		bind(R.id.PDVAcrescimosDescontos_edAcrescimoPerc, pPedido, "TotalAcrescimoPercentual", casas);

		// Everything is disabled first and the back button is then re-enabled, so a read-only
		// dialog can still be closed.
		FuncoesUteis.SetEnableAllItens(dialog.findViewById(R.id.PDVAcrescimosDescontos_lyPrincipal), pEditar);
		dialog.findViewById(R.id.PDVAcrescimosDescontos_btnVoltar).setEnabled(true);
		dialog.findViewById(R.id.PDVAcrescimosDescontos_btnVoltar).setOnClickListener(this);

		dialog.show();
	}

	private void bind(int pViewId, Pedido pPedido, String pCampo, int pCasas)
	{
		UiBinder.bind(new EditTextTextPropertyFloat((EditText) dialog.findViewById(pViewId), pCasas), pPedido, pCampo, BindingMode.TWO_WAY);
	}

	@Override
	public void onClick(View v)
	{
		fechar();
	}

	// tira o foco antes de fechar, para gravar no pedido o valor em digitação
	private void fechar()
	{
		View lView = dialog.getCurrentFocus();

		if (lView != null)
			lView.clearFocus();

		dialog.dismiss();
	}
}
