/*
 * Shows a non-cancelable dialog with the cash register's terminal, opening user and opening time,
 * and asks for the starting change amount. show builds and displays it at once, and the instance
 * lives on only through the dialog's listeners. OK runs abrir, which parses the field and calls
 * onAbrirCaixa with a value of zero or more, or else keeps the dialog open and shows an error;
 * Cancel dismisses it and calls onCancel.
 */
package melbeTec.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Caixa;

import java.text.ParseException;

// Abertura do caixa: mostra o caixa a abrir e pede o troco inicial
public class CaixaAberturaDialog
{
	public interface Listener
	{
		void onAbrirCaixa(float pValor);
		void onCancel();
	}
	
	private final Activity mActivity;
	private final Listener mListener;
	private final AlertDialog mDialog;
	private final EditText mEdValor;
	
	public static void show(Activity pActivity, Caixa pCaixa, Listener pListener)
	{
		new CaixaAberturaDialog(pActivity, pCaixa, pListener);
	}
	
	private CaixaAberturaDialog(Activity pActivity, Caixa pCaixa, Listener pListener)
	{
		mActivity = pActivity;
		mListener = pListener;
		View view = pActivity.getLayoutInflater().inflate(R.layout.dialog_caixa_abertura, null);
		TextView txtInfo = view.findViewById(R.id.DialogCaixaAbertura_txtInfo);
		// A null terminal code or user name shows as empty text.
		txtInfo.setText(pActivity.getString(R.string.caixa_abertura_info,
				pCaixa.getCodTerminal() == null ? "" : String.valueOf(pCaixa.getCodTerminal()),
				pCaixa.getUsuarioAberturaNome() == null ? "" : pCaixa.getUsuarioAberturaNome(),
				Formatadores.getInstance().formataDataHora(pCaixa.getData_hora_abertura())));
		mEdValor = view.findViewById(R.id.DialogCaixaAbertura_edValor);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(pActivity);
		builder.setTitle(R.string.caixa_abertura);
		builder.setView(view);
		builder.setPositiveButton(R.string.Ok, null);
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				mDialog.dismiss();
				if (mListener != null)
				{
					mListener.onCancel();
				}
			}
		});
		mDialog = builder.create();
		mDialog.setCanceledOnTouchOutside(false);
		// Not cancelable, so back presses and outside taps are ignored; leaving takes OK or
		// Cancel.
		mDialog.setCancelable(false);
		mDialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			public void onShow(DialogInterface dialog)
			{
				// The listener installed here replaces the button's own click handling, so the
				// dialog stays open until abrir accepts the value.
				Button btnOk = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				btnOk.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						abrir();
					}
				});
			}
		});
		mDialog.show();
	}
	
	private void abrir()
	{
		try
		{
			Float valor;
			try
			{
				// A parse failure becomes null so it falls into the same invalid-value error.
				valor = Formatadores.getInstance().StringToFloat(mEdValor.getText().toString());
			}
			catch (ParseException e)
			{
				valor = null;
			}
			// Zero is accepted, so 0 opens with no change; -1 or unparseable text shows
			// caixa_valor_invalido and keeps the dialog open.
			if (valor == null || valor < 0)
			{
				throw new ExceptionRes(R.string.caixa_valor_invalido);
			}
			// Dismissed before the callback, so a failure inside onAbrirCaixa is still shown by
			// the catch, but the dialog is already closed.
			mDialog.dismiss();
			if (mListener != null)
			{
				mListener.onAbrirCaixa(valor);
			}
		}
		catch (Exception e)
		{
			MensagemView.show(mActivity, FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
		}
	}
}
