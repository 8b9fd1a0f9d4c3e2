/*
 * Shows error and warning messages to the user through one shared instance. Every static show
 * overload funnels into the four-argument one. That version drops a message while a dialog is
 * already showing for the same activity. Otherwise it stores the OK callback and calls Exibir.
 * Exibir uses the BaseActivity's quick message when no other dialog is open there, and an
 * AlertDialog otherwise. In both paths the stored callback runs once when the message is closed
 * and is then cleared.
 */
package futura.android.mensage.br;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import futura.android.application.br.ApplicationContext;
import futura.android.br.R;
import futura.android.util.br.FuncoesUteis;

import melbeTec.view.BaseActivity;

public class MensagemView{

	/**
	 * Created on the first show call; Mensagem and MensageClickOk are therefore shared by every
	 * caller in the process.
	 */
	private static MensagemView instance;

	/**
	 * Holds only dialogs from the AlertDialog path; the dismiss listener sets it back to null.
	 */
	private Dialog Mensagem = null;
	
	public static void show(final Activity view, final int mTexto, final MensageTipo mTipo){

		show(view, view.getText(mTexto).toString(), mTipo);
	}	

	public static void show(final Activity view, final String mTexto, final MensageTipo mTipo){
		MensagemView.show(view, mTexto, mTipo, null);
	}

	public static void show(final Activity view, final int mTexto, final MensageTipo mTipo, final OnMensageClickOK onClick) {

		show(view, view.getText(mTexto).toString(), mTipo, onClick);
	}

	public interface OnMensageClickOK
	{
		void OnClickOK();
	}
		
	/**
	 * Pending OK callback, replaced by every show call that passes the duplicate check, including
	 * with null.
	 */
	private OnMensageClickOK MensageClickOk = null;

	public static void show(final Activity view, final String mTexto, final MensageTipo mTipo, OnMensageClickOK onClick)
	{
		if(instance == null)
			instance = new MensagemView();

		// A second message for the same activity, and its callback, are discarded while the first
		// is visible; a different activity still gets its message.
		if (instance.Mensagem != null && instance.Mensagem.isShowing() && view == instance.Mensagem.getOwnerActivity())
			return;

		// Set before Exibir because Exibir copies it into MensagemDados and the close handlers
		// read it later.
		instance.MensageClickOk = onClick;
		instance.Exibir(view, mTexto, mTipo);
	}

	public static void showErrorAndFinish(final Activity activity, final String mTexto){
		MensagemView.show(activity, mTexto, MensageTipo.ERRO, new OnMensageClickOK() {

			@Override
			public void OnClickOK() {
				activity.finish();
			}
		});
	}

	public static void showErrorAndFinish(final Activity activity, Exception e){

		showErrorAndFinish(activity, FuncoesUteis.getExceptionMessage(e));
	}

	public static void showErrorAndFinish(final Activity activity, int msg){
		showErrorAndFinish(activity, activity.getString(msg));
	}

	public enum MensageTipo 
	{
		ERRO (R.string.enum_mensage_tipo_erro),
		AVISO (R.string.enum_mensage_tipo_aviso);
		
		
		private int mValue;
		
		MensageTipo(int value){
			mValue = value;
		}

		@Override
		public String toString() {
			// Looked up on every call, so the title uses the application's current resources.
			return ApplicationContext.get().getString(mValue);
		}
	}
	
	private void Exibir(final Activity view, final String mTexto, final MensageTipo mTipo) {
		if (view != null)
		{
            if(view == null || view.isFinishing())
                return;

			// Quick messages from the BaseActivity path never set Mensagem, so this check only
			// sees AlertDialog messages.
			if ((Mensagem == null 
					|| (Mensagem != null && !Mensagem.isShowing())
					|| (Mensagem != null && view != Mensagem.getOwnerActivity())) )
			{
				final MensagemDados mensageData = new MensagemDados();
				mensageData.mTexto = mTexto;
				mensageData.mTipo = mTipo;
				mensageData.mOnClickOK = MensageClickOk;

				// The activity is told before anything is drawn and receives the text, type and
				// callback together.
				if(view instanceof OnMensagemListener)
					((OnMensagemListener)view).OnMensagemViewShow(mensageData);
				
				// A BaseActivity that already has a dialog open falls back to the AlertDialog, the
				// same as any other Activity.
				if(view instanceof  BaseActivity && !((BaseActivity)view).isQualquerDialogAberto()){

					int idIcon = android.R.drawable.ic_dialog_info;
					if (mTipo == MensageTipo.ERRO) {
						idIcon = android.R.drawable.ic_dialog_alert;
					}
					else if (mTipo == MensageTipo.AVISO) {
						idIcon = android.R.drawable.ic_dialog_info;
					}
					else
						idIcon = 0;

					((BaseActivity) view).mostrarMensagemRapida(mTipo.toString(), mTexto, idIcon, new Runnable() {
						@Override
						public void run() {
							// Read and cleared before the call, so a show made from inside the
							// callback keeps its own new callback.
							final OnMensageClickOK clickOK = MensageClickOk;
							MensageClickOk = null;

							if(clickOK != null)
								clickOK.OnClickOK();

							if(view instanceof OnMensagemListener)
								((OnMensagemListener)view).OnMensagemViewClose();
						}
					});
				}
				else {
					AlertDialog.Builder builder = new AlertDialog.Builder(view);
					builder.setTitle(mTipo.toString());
					builder.setMessage(mTexto);
                    if (mTipo == MensageTipo.ERRO)
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                    else if (mTipo == MensageTipo.AVISO)
                        builder.setIcon(android.R.drawable.ic_dialog_info);


					builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							if (Mensagem != null && !view.isFinishing())
								Mensagem.dismiss();

							// Cleared after running so the dismiss listener, which checks the same
							// field, does not call it again.
							if (MensageClickOk != null) {
								MensageClickOk.OnClickOK();
								MensageClickOk = null;
							}

						}
					});
					if(!view.isFinishing()) {
						Mensagem = builder.show();
						// Touches outside no longer close it, but the back key still can; in that
						// case the dismiss listener runs the callback.
						Mensagem.setCanceledOnTouchOutside(false);
						// Recording the owner lets the duplicate checks compare it with the
						// requesting activity.
						Mensagem.setOwnerActivity(view);
						Mensagem.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								Mensagem = null;

								if(!view.isFinishing() && MensageClickOk != null) {
									MensageClickOk.OnClickOK();
									MensageClickOk = null;
								}

								if(view instanceof OnMensagemListener)
									((OnMensagemListener)view).OnMensagemViewClose();
							}
						});
					}
				}
			}
		}
		
	}

	public interface OnMensagemListener{
		void OnMensagemViewShow(MensagemDados mensagemData);
		void OnMensagemViewClose();
	}

	/**
	 * Snapshot handed to OnMensagemViewShow; fields are public and set directly by Exibir.
	 */
	public static class MensagemDados{
		public OnMensageClickOK mOnClickOK;
		public String mTexto;
		public MensageTipo mTipo;
	}
}
