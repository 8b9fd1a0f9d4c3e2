/*
 * Asks the user for a product quantity in a modal dialog that also shows stock, and passes the
 * confirmed value to a listener. The static show method creates each instance, and the constructor
 * builds, binds and displays the dialog in one pass. Quantity and stock live in trackable fields:
 * the quantity is bound both ways to an edit field, and the stock one way to a formatted text
 * view. OK, or Enter on a non-empty field, reads the quantity, calls the listener and dismisses;
 * Cancel dismisses without a callback.
 */
package br.com.syrotix.produtograde;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.trackable.TrackableField;
import solvorio.ui.EditTextTextPropertyFloat;
import solvorio.ui.UiBinder;

import br.com.syrotix.genericmodel.R;

import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;

import java.text.DecimalFormat;

public class ProdutoGradeQuantidadeDialog {
	public interface ProdutoGradeDialogListener {
		public void onSetQuantidade(float aQuantidade);
	}

	/**
	 * Runs only after the dialog is shown, so mDialog is already assigned even though it is
	 * declared final and set later in the constructor.
	 */
	final DialogInterface.OnClickListener mOnClickOk = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// The focused view loses focus before the quantity is read, so any focus-change
			// handling in the field runs first.
			if (mDialog.getCurrentFocus() != null)
				mDialog.getCurrentFocus().clearFocus();
			mListener.onSetQuantidade(getQuantidade());
			mDialog.dismiss();
		}
	};

	final DialogInterface.OnClickListener mOnClickCancelar = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			mDialog.dismiss();
		}
	};

	/**
	 * Keeps the last created dialog so show can tell whether one is still on screen.
	 */
	private static ProdutoGradeQuantidadeDialog sIntance = null;
	private final Activity mActivity;
	private final Dialog mDialog;
	private final ProdutoGradeDialogListener mListener;
	private final TrackableField<Float> Quantidade;
	private final TrackableField<Float> Estoque;
	private final int mProdutoID;

	private ProdutoGradeQuantidadeDialog(Activity atividadePai, int aProdutoID,
			String aTitulo,
			float aQuantidade, float aEstoque, ProdutoGradeDialogListener aListener) {

		mActivity = atividadePai;
		mProdutoID = aProdutoID;
		mListener = aListener;

		Quantidade = new TrackableField<Float>();
		Estoque = new TrackableField<Float>();

		// Values are set before binding, so the bound views start from them.
		setQuantidade(aQuantidade);
		setEstoque(aEstoque);

		LayoutInflater layoutInflator = (LayoutInflater) atividadePai
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View viewProdutoGradeQuantidade = layoutInflator.inflate(
				R.layout.produto_grade_quantidade_produto, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(atividadePai);
		builder.setTitle(aTitulo);
		builder.setPositiveButton(R.string.Ok, mOnClickOk);
		builder.setNegativeButton(R.string.Cancelar, mOnClickCancelar);

		builder.setView(viewProdutoGradeQuantidade);

		EditText edQuantidade = (EditText) viewProdutoGradeQuantidade
				.findViewById(R.id.DialogProdutoGradeQuantidade_edQuantidade);

		// Enter acts like OK only when the field has text; on empty text the key is not consumed.
		edQuantidade.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (!((EditText) v).getText().toString()
								.equalsIgnoreCase(""))) {
					// Only ACTION_DOWN fires OK, so one Enter press confirms once; the callback
					// ignores its null dialog and zero button arguments.
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						mOnClickOk.onClick(null, 0);
						return true;
					}
				}
				return false;
			}

		});

		UiBinder.bind(
				new EditTextTextPropertyFloat(
						edQuantidade,
						Parametros.getInstace()
								.getCasasDecimaisQuantidade()), this,
				"Quantidade",
				BindingMode.TWO_WAY);

		// Stock is formatted with the decimal mask and symbols from the app parameters.
		UiBinder.bind(viewProdutoGradeQuantidade,
				R.id.DialogProdutoGradeQuantidade_tvEstoque, "Text", this,
				"Estoque", BindingMode.ONE_WAY, new ToStringConverter(
						new DecimalFormat(Parametros.getInstace()
								.getCasasDecimaisQuantidadeMask(), FuncoesUteis
								.getDecimalFormatSymbols())));

		mDialog = builder.create();

		mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			public void onShow(DialogInterface dialog) {
				EditText edQuantidade = (EditText) viewProdutoGradeQuantidade
						.findViewById(R.id.DialogProdutoGradeQuantidade_edQuantidade);
				FuncoesUteis.exibirTeclado(mActivity, edQuantidade);
				// A zero quantity is shown as an empty field rather than as "0".
				if (getQuantidade() == 0)
					edQuantidade.setText("");
				// Selecting all text means the first keystroke replaces the shown value.
				if (edQuantidade.hasFocus()) {
					edQuantidade.selectAll();
				} else {
					edQuantidade.requestFocus();
					edQuantidade.selectAll();
				}
			}
		});

		mDialog.show();
	}

	public static void show(Activity atividadePai, int aProdutoID,
			String aTitulo,
			float aQuantidade, float aEstoque, ProdutoGradeDialogListener aListener)
			throws Exception {
		// If the previous dialog is still showing for the same non-null activity, the call returns
		// without opening a second one; otherwise a new dialog replaces the stored instance.
		if ((sIntance != null) && (sIntance.mDialog != null)
				&& (sIntance.mDialog.isShowing())) {
			if (atividadePai != null
					&& atividadePai == sIntance.mDialog.getOwnerActivity())
				return;
		}
		sIntance = new ProdutoGradeQuantidadeDialog(atividadePai, aProdutoID,
				aTitulo,
				aQuantidade, aEstoque, aListener);
	}

	/**
	 * Unboxes the stored Float into a primitive float.
	 */
	public float getQuantidade() {
		return Quantidade.get();
	}

	public void setQuantidade(Float value) {
		Quantidade.set(value);
	}

	public float getEstoque() {
		return Estoque.get();
	}

	public void setEstoque(Float value) {
		Estoque.set(value);
	}
}
