/*
 * Runs a synchronous replication job on a background thread and turns the status messages it posts
 * into UI feedback and completion callbacks. Each constructor builds a Handler whose callback
 * rebuilds a ReplicadorStatus from the Message bundle, appends it to a shared list and, on a
 * FINALIZANDO status, scans that list for errors, clears it, and reports success or failure
 * through the ControleReplicacao's finalization listener. The Activity constructor also drives a
 * progress indicator, orientation unlocking and a retry dialog, while the listener constructor
 * forwards results to an IOnActivityStatus. setPEnvio has to be called before a run finishes,
 * since the handler dereferences PEnvio; Executar then clears the list, passes the controller to
 * the runnable and starts it with the Handler.
 */
package melbeTec.dialog.replicacao;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import br.com.syrotix.genericmodel.R;

import futura.android.mensage.br.MensagemView;
import futura.android.mensage.br.MensagemView.MensageTipo;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.replicador.br.controle.ReplicadorConfig.ServidorTipo;
import futura.android.replicador.br.controle.ReplicadorStatus;
import futura.android.replicador.br.controle.ReplicadorStatus.ReplicadorStatusTipos;
import futura.android.util.br.FuncoesUteis;

import melbeTec.replicador.controle.ControleReplicacao;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.GenericUtils;
import melbeTec.view.BaseActivity;

import java.util.ArrayList;

public class ReplicadorSincronoDialogPadrao {
	
	/**
	 * eventos de status da replicacao
	 */
	public static interface IOnActivityStatus  {
		/**
		 * Receives the error messages of a run joined with "\n - ", called only after the
		 * finalization listener's OnErro.
		 */
		void onError(String message);
		/**
		 * Invoked from the listener constructor itself, before the Handler and runnable exist.
		 */
		void onStartEvent();
		/**
		 * Called only when the finalization listener is non-null, right after its OnSucesso.
		 */
		void onSucess();
	}
	
	/**
	 * Set only by the listener constructor, which is also the only path whose handler calls the
	 * call* methods that cast it.
	 */
	Object mManagerListeners = null;
    /**
     * Stays null with the listener constructor, so Executar then skips the network check and the
     * orientation lock.
     */
    Activity ActivityPai = null;
    ReplicadorSincronoRunnable ReplEnvio = null;
    Handler Mensagem = null;
    ControleReplicacao PEnvio = null;
    boolean mShowError = true;
    /**
     * Read only inside the constructors, so changing it afterwards does not swap the runnable
     * already chosen.
     */
    boolean isSingleInstance = true;
    boolean mUnlockOrientation = true;
    /**
     * Statuses of the current run; cleared at the start of Executar and after each FINALIZANDO is
     * processed.
     */
    private ArrayList<ReplicadorStatus> Status = new ArrayList<ReplicadorStatus>();

    
    
    public boolean isSingleInstance() {
        return isSingleInstance;
    }

    /**
     * define se o replicador sera unico ou mais de uma instancia<br>
     * default e true
     *
     * @param isSingleInstance
     */
    public void setSingleInstance(boolean isSingleInstance) {
        this.isSingleInstance = isSingleInstance;
    }

    public boolean isUnlockOrientation() {
        return mUnlockOrientation;
    }

    /**
     * Caso Desabilite esse parametro e sua responsabilidade, ativar e desativar o travamento da orientacao
     *
     * @param unlockDevice
     */
    public void setUnlockOrientation(boolean unlockDevice) {
        this.mUnlockOrientation = unlockDevice;
    }

    /**
     * Cria um dialog padrao de replicacao sincrona
     *
     * @param pActivity Activity pai
     */
    public ReplicadorSincronoDialogPadrao(Activity pActivity) {
        ActivityPai = pActivity;
        // Forces the shared runnable, so this constructor always takes the getInstance branch
        // below.
        this.setSingleInstance(true);

        // --verifica se e uma instancia de BaseActivity --//
        final BaseActivity atv;
        if (pActivity instanceof BaseActivity) {
            atv = (BaseActivity) pActivity;
        } else {
            atv = null;
        }

        // -- define o Handlar da mensagem --//
        Mensagem = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message pMessage) {
				// -- armazena a mensagem na lista --//
				ReplicadorStatus retorno = new ReplicadorStatus();
				retorno.ChaveID = pMessage.getData().getInt("ChaveID");
				// The bundle carries enum ordinals; a missing "Status" key reads as 0, the first
				// constant, and an out-of-range value throws ArrayIndexOutOfBoundsException.
				retorno.Status = ReplicadorStatus.ReplicadorStatusTipos.values()[pMessage.getData().getInt("Status")];
				retorno.Mensagem = pMessage.getData().getString("Mensagem");
				retorno.Servidor = ReplicadorConfig.ServidorTipo.values()[pMessage.getData().getInt("Servidor", ReplicadorConfig.ServidorTipo.LOCAL.ordinal())];
				retorno.ErroConexao = pMessage.getData().getBoolean("ErroConexao");
				Status.add(retorno);

				String sMensagem = "";

				// Debug builds show each raw status message; release builds show one fixed
				// localized text.
				if (FuncoesUteis.isDebugBuild()) {
					sMensagem = retorno.Mensagem;
				} else {
					sMensagem = pActivity.getString(R.string.Sincronizando);
				}

				// -- verifica se existe alguma activity para atualizar --//
				if (atv != null && !pActivity.isFinishing()) {
					// Both branches show the same progress, so the net effect is that every status
					// except FINALIZANDO updates the indicator.
					if (retorno.Status == ReplicadorStatus.ReplicadorStatusTipos.INICIANDO) {
						atv.showProgressoRapido(sMensagem);
					} else if (retorno.Status != ReplicadorStatus.ReplicadorStatusTipos.FINALIZANDO) {
						atv.showProgressoRapido(sMensagem);
					}
				}

				if (retorno.Status == ReplicadorStatus.ReplicadorStatusTipos.FINALIZANDO) {
					// Hidden even when the activity is finishing, unlike the update above.
					if (atv != null) {
						atv.hideProgressoRapido();
					}

					boolean isError = false;
					String sMensagem2 = "";
					ServidorTipo sServidor2 = ServidorTipo.LOCAL;
					boolean sErroConexao = false;
					for (ReplicadorStatus StatusTemp : Status) {
						// The first DESCONECTADO or ERRO picks the server, and a LOCAL pick can be
						// replaced later while REMOTO sticks; ERRO(LOCAL), DESCONECTADO(REMOTO),
						// ERRO(LOCAL) yields REMOTO.
						if (sServidor2 != ServidorTipo.REMOTO
								&& (StatusTemp.Status == ReplicadorStatusTipos.DESCONECTADO || StatusTemp.Status == ReplicadorStatusTipos.ERRO)) {
							sServidor2 = StatusTemp.Servidor;
						}

						if (StatusTemp.Status == ReplicadorStatusTipos.ERRO) {

							if (StatusTemp.ErroConexao == true) {
								sErroConexao = true;
							}

							isError = true;

							// -- Evitar mensagens repetidas ---
							if (!sMensagem2.contains(StatusTemp.Mensagem)) {
								if (sMensagem2.equals("")) {
									sMensagem2 = StatusTemp.Mensagem;
								} else {
									sMensagem2 = sMensagem2 + "\n - " + StatusTemp.Mensagem;
								}
							}
						}
					}
					// --- limpa os status
					Status.clear();
					if (!isError) {
						// Locks the anonymous Handler.Callback instance, not the dialog object.
						synchronized (this) {
							if (isUnlockOrientation()) {
								GenericUtils.unlockOrientationChange(ActivityPai);
							}

							if (PEnvio.getOnFinalizada() != null) {
								PEnvio.getOnFinalizada().OnSucesso();
							}
						}
					}

					if (isError) {

						// -- FEITO AQUI PARA UTILIZAR A UI --//

						if (sErroConexao == true && (PEnvio.getOnFinalizada() instanceof ReplicadorSincronoRunnable.ReplicacaoFinalizadaExtended)) {
							ReplicadorSincronoRunnable.ReplicacaoFinalizadaExtended extend = (ReplicadorSincronoRunnable.ReplicacaoFinalizadaExtended) PEnvio.getOnFinalizada();
							extend.OnErroConexao();
						} else {
							final String sMensagemFinal = sMensagem2;
							// The first listener reruns Executar, keeping the orientation locked;
							// the second unlocks it and reports the joined messages through
							// OnErro.
							FuncoesUteis.Confirmacao("Erro - " + sServidor2, sMensagem2 + "\n\nDeseja tentar novamente?", ActivityPai, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Executar();
								}
							}, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									synchronized (this) {
										if (isUnlockOrientation()) {
											GenericUtils.unlockOrientationChange(ActivityPai);
										}

										if (PEnvio.getOnFinalizada() != null) {
											PEnvio.getOnFinalizada().OnErro(sMensagemFinal);
										}
									}
								}
							});
						}
					}
				}

				return true;
			}
		});

        // -- verificar se foi selecionada a execucao unica --//
        if (this.isSingleInstance) {
            ReplEnvio = ReplicadorSincronoRunnable.getInstance();
        } else {
            ReplEnvio = ReplicadorSincronoRunnable.getNewInstance();
        }
    }

    // ------------------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
	public <T extends IOnActivityStatus> ReplicadorSincronoDialogPadrao(T onActivityError, boolean isSingleInstance) {
        super();
        mManagerListeners = onActivityError;
        setSingleInstance(isSingleInstance);
        callOnStart();
        // -- define o Handlar da mensagem --//
        Mensagem = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message pMessage) {
				// -- armazena a mensagem na lista --//
				ReplicadorStatus retorno = new ReplicadorStatus();
				// Unlike the Activity handler, ErroConexao is not read, so every error takes the
				// same OnErro path.
				retorno.ChaveID = pMessage.getData().getInt("ChaveID");
				retorno.Status = ReplicadorStatus.ReplicadorStatusTipos.values()[pMessage.getData().getInt("Status")];
				retorno.Mensagem = pMessage.getData().getString("Mensagem");
				retorno.Servidor = ReplicadorConfig.ServidorTipo.values()[pMessage.getData().getInt("Servidor", ReplicadorConfig.ServidorTipo.LOCAL.ordinal())];
				Status.add(retorno);

				if (retorno.Status == ReplicadorStatus.ReplicadorStatusTipos.FINALIZANDO) {
					Boolean isError = false;
					String sMensagem = "";
					ServidorTipo sServidor = ServidorTipo.LOCAL;
					for (ReplicadorStatus StatusTemp : Status) {
						if (sServidor != ServidorTipo.REMOTO
								&& (StatusTemp.Status == ReplicadorStatusTipos.DESCONECTADO || StatusTemp.Status == ReplicadorStatusTipos.ERRO)) {
							sServidor = StatusTemp.Servidor;
						}

						if (StatusTemp.Status == ReplicadorStatusTipos.ERRO) {
							isError = true;

							// -- Evitar mensagens repetidas ---
							if (!sMensagem.contains(StatusTemp.Mensagem)) {
								if (sMensagem.equals("")) {
									sMensagem = StatusTemp.Mensagem;
								} else {
									sMensagem = sMensagem + "\n - " + StatusTemp.Mensagem;
								}
							}
						}
					}
					// --- limpa os status
					Status.clear();
					// callOnSucess and callOnError fire only when the finalization listener is
					// non-null, after it has been notified.
					if (!isError) {
						synchronized (this) {
							if (PEnvio.getOnFinalizada() != null) {
								PEnvio.getOnFinalizada().OnSucesso();
								callOnSucess();
							}
						}
					}

					if (isError) {
						synchronized (this) {
							if (PEnvio.getOnFinalizada() != null) {
								PEnvio.getOnFinalizada().OnErro(sMensagem);
								callOnError(sMensagem);
							}
						}
					}
				}

				return true;
			}
		});
        
        /*
         * gera uma nova instancia ou utiliza a base
         */
        if (this.isSingleInstance) {
            ReplEnvio = ReplicadorSincronoRunnable.getInstance();
        } else {
            ReplEnvio = ReplicadorSincronoRunnable.getNewInstance();
        }
    }


    // ------------------------------------------------------------------------------------------
    //  Events
    // ------------------------------------------------------------------------------------------

    public void callOnStart() {
        ((IOnActivityStatus)mManagerListeners).onStartEvent();
    }

    public void callOnError(String message) {
        ((IOnActivityStatus)mManagerListeners).onError(message);
    }

    public void callOnSucess() {
        ((IOnActivityStatus)mManagerListeners).onSucess();
    }

    // ------------------------------------------------------------------------------------------

    public void setPEnvio(ControleReplicacao pController) {
        PEnvio = pController;
    }

    public void setShowError(boolean ShowError) {
        mShowError = ShowError;
    }

    /**
     * With no network the run is abandoned after a short toast, without any callback or status
     * being posted.
     */
    public void Executar() {
        if (ActivityPai != null) {
            if (!FuncoesUteis.isConnectedToNetWork(ActivityPai)) {
                Toast.makeText(ActivityPai, ActivityPai.getString(R.string.sem_rede), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        try {

            // -- zera a lista para as proximas mensagens --//
            Status.clear();
            // -- seta os parametros para a replicacao --//
            ReplEnvio.setParametros(PEnvio);
            ReplEnvio.StartOnNewThead(Mensagem);

            // Locks only when the orientation is unspecified, leaving an app-chosen fixed
            // orientation untouched.
            if (ActivityPai != null && ActivityPai.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                GenericUtils.lockOrientationChange(ActivityPai);
            }
        } catch (Exception e) {
            // Any exception from configuring or starting the runnable is shown as an error message
            // instead of propagating.
            MensagemView.show(ActivityPai, "Replicador :" + e.getMessage(), MensageTipo.ERRO);

        }

    }

}
