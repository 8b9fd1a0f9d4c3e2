/*
 * Shows the summary tab of a customer record and turns its buttons into actions: new sale, edit,
 * calls, WhatsApp chats, device contact sync, directions, and server queries for the latest order,
 * receivables and recent sales. The host activity supplies the Cadastro record and its CadastroDB
 * helper. Click handlers and the CNPJ/CPF change listener are only attached in onActivityCreated,
 * after those fields are assigned. Fields are bound one way from the record. A CNPJ/CPF change
 * runs a duplicate check that can offer to load the existing record. Phone actions gather numbers
 * from every address, filter them through the device contacts, and hand the chosen one to the
 * dialer or WhatsApp.
 */
package br.com.syrotix.fragment.clientes;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.UiBinder;

import br.com.syrotix.MapsAPI.GoogleMapsUtils;
import br.com.syrotix.consulta.online.view.ConsultaOnLineView;
import br.com.syrotix.dialog.DialogTelefones;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.ClientesCadastroListener;
import br.com.syrotix.lib.tipo.TiposCadastro;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.view.ClientesCadastroView;
import br.com.syrotix.view.PedidoVendaView;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.dialog.SubMenuDialog;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.replicador.br.base.ReplicadorBaseCmd;
import futura.android.sys.permissao.SysPermissaoControle;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.cadastro.CadastroDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.geral.PedidoWTF;
import melbeTec.model.geral.Cadastro;
import melbeTec.model.geral.CadastroEndereco;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.replicador.consulta.BaseConsultaServidor;
import melbeTec.replicador.controle.ControleReplicacaoPedido;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.CustomAsyncTask;
import melbeTec.utils.GenericUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The host activity must implement ClientesCadastroListener and must also be a
 * ClientesCadastroView, since the edit button and the duplicate check cast getActivity() to it.
 */
public class ClientesCadastroResumoFrag extends Fragment implements View.OnClickListener {

	private TextView edCNPJ;
	private TextView edFantasia;
	private TextView edObservacao;
	
	/**
	 * Reentry guard for VerificaCnpjCPF. It stays true while a check or its confirmation dialog is
	 * pending, so the setCnpj_cpf("") calls made during a check don't start a second one.
	 */
	private boolean cnpjCpfOnChangeControle = false;
	/**
	 * ID found for the typed CNPJ/CPF. It is kept in a field because the dialog's positive button
	 * reads it after VerificaCnpjCPF has returned.
	 */
	private Integer cnpjCpfOnChangeclienteID = null;

	private Cadastro cadastro;
	private CadastroDB cadastroDB;
	/**
	 * Last requested enabled state. setEnabled may be called before the view exists, and
	 * onActivityCreated reapplies it.
	 */
	private boolean enabled = false;
	
	/**
	 * Permission helper used by telefonar to request CALL_PHONE before dialing.
	 */
	private SysPermissaoControle  SysPermicao = new SysPermissaoControle();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflates the summary layout; widgets are looked up later through getView() once the
		// activity is created.
		return inflater.inflate(R.layout.cadastro_resumo, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Without the listener interface this throws. The catch below shows it as an error and
			// leaves the fragment without bindings or click handlers.
			if (!(getActivity() instanceof ClientesCadastroListener)) {
				throw new Exception("Interface ClientesCadastroListener não implementada!");
			}	
			
			// Every later method reads these two fields. They must be assigned before
			// IniciaComponentes, which already reads cadastro.getContatoId().
			cadastro = ((ClientesCadastroListener)getActivity()).onGetCadastro();
			cadastroDB = ((ClientesCadastroListener)getActivity()).onGetCadastroDB();

			IniciaComponentes();
			DataBinding();
			
			// Reapplies any state stored by an earlier setEnabled call that ran while getView()
			// was still null.
			setEnabled(enabled);
			
			// Each CNPJ/CPF change on the record runs the duplicate check in VerificaCnpjCPF.
			cadastro.setOnChange(new Cadastro.OnChangeCpfCnpj() {
				@Override
				public void onChange() {
					VerificaCnpjCPF();
					
				}
			}); 
			
			// The approval panel appears only when client approval is enabled and this record is
			// rejected. The same condition blocks new sales in abrirNovaVenda.
			if (Parametros.getInstace().getAprovacaoClientes() == ParametrosTipos.AprovacaoClientesTipo.SIM && 
					cadastro.getStatusAprovacao() == TiposCadastro.CadastroStatusAprovacao.REPROVADO){
						getView().findViewById(R.id.layout_aprovacao).setVisibility(View.VISIBLE);
			}else {
				getView().findViewById(R.id.layout_aprovacao).setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			Log.e(getClass().getSimpleName().toString(), "onActivityCreated", e);
			MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
		}
	}

	/**
	 * Skipped in view-only mode or while a previous check is pending. There are three outcomes: no
	 * match does nothing; a match owned by a seller the user may not see clears the number and
	 * shows an error; any other match asks whether to load that record.
	 */
	private void VerificaCnpjCPF() {
		if (((ClientesCadastroView)getActivity()).getOperacao() != SubMenuDialog.SubMenuTipo.VISUALIZAR && !cnpjCpfOnChangeControle) {
			cnpjCpfOnChangeControle = true;

			try {
				// getCadastroID receives the typed number and this record's id. Any non-null
				// result is treated as an existing duplicate.
				cnpjCpfOnChangeclienteID = cadastroDB.getCadastroID(cadastro.getCnpj_cpf(), cadastro.getId());
				// The match is refused only when all of these hold: the user lacks the
				// seller-clients module permission, seller visibility is controlled, and the
				// record has a non-zero seller other than the current user's employee. For
				// example, seller 7 on the record and user employee 9 means the number is cleared
				// and an error shown.
				if ( (cnpjCpfOnChangeclienteID != null) 
						&& (!ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_VendedorClientes)) 
						&& (Parametros.getInstace().getVendedorVisualizaClientes() != ParametrosTipos.VisualizacaoVendedorTipo.SEM_CONTROLE) 
						&& (cadastro.getVendedorInteger() != null)
						&& (cadastro.getVendedorInteger() != 0) 
						&& (!cadastro.getVendedorInteger().equals(
								ControleAcesso.getInstance().getUser_current().getFk_funcionario()))
				   ) {
					
					// Clearing fires onChange again, but the guard is still true, so that call
					// returns at once. A failure to clear is ignored so the error below is still
					// raised.
					try {
						cadastro.setCnpj_cpf("");
					} catch (Exception ex) {
					}
					// The catch below resets the guard and shows this message.
					throw new Exception("Cnpj/CPF já existente. Porém é  de outro vendedor!");

				}
				// The guard stays set until the user answers, and both buttons reset it.
				if (cnpjCpfOnChangeclienteID != null) {
					FuncoesUteis.Confirmacao((String) getText(R.string.CNPJ_CPF_Existente),
							(String) getText(R.string.CNPJ_CPF_Existente_Pergunta) + "(" + cadastro.getCnpj_cpf() + ")",
							getActivity(),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Yes: the host loads the existing record by the stored ID.
									cnpjCpfOnChangeControle  = false;
									((ClientesCadastroView)getActivity()).CarregaCadastro(cnpjCpfOnChangeclienteID);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// No: the typed number is cleared; a failure there is only
									// logged.
									cnpjCpfOnChangeControle = false;
									try {
										cadastro.setCnpj_cpf("");
									} catch (Exception e) {
										Log.e(ClientesCadastroView.class.getName(), e.getMessage(), e);
									}

								}
							});
				}
			} catch (Exception e) {
				// Resets the guard so the next change is checked again, then shows the error text.
				cnpjCpfOnChangeControle = false;
				 MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
				 
			}
		}
	}

	/**
	 * One-way bindings copy record properties into the text views. The reproval date/time goes
	 * through the shared date-time formatter.
	 */
	private void DataBinding() {

		// The record is in LOADING while bindings are created. finally returns it to BROWSING, so
		// a failing bind doesn't leave it in LOADING.
		cadastro.setState(BaseCadastro.BaseCadastroState.LOADING);
		try {
			UiBinder.bind(getActivity(),R.id.edCNPJ, "Text", cadastro, "Cnpj_cpf", BindingMode.ONE_WAY);
			UiBinder.bind(getActivity(),R.id.edFantasia, "Text", cadastro, "Fantasia", BindingMode.ONE_WAY);
			UiBinder.bind(getActivity(),R.id.edObservacao, "Text", cadastro, "Observacao", BindingMode.ONE_WAY);
			
			UiBinder.bind(getActivity(),R.id.edUsuarioReprovacao, "Text", cadastro, "Usuario_aprovacaoReprovacao", BindingMode.ONE_WAY);
			UiBinder.bind(getActivity(),R.id.edDataReprovacao, "Text", cadastro, "Data_hora_aprovacao", BindingMode.ONE_WAY,new ToStringConverter(Formatadores.getInstance().formatadorDataHora()));
		} finally {
			cadastro.setState(BaseCadastro.BaseCadastroState.BROWSING);
		}
	}

	/**
	 * Every button routes to the single onClick below. The contact label shows synced when the
	 * record already holds a device contact id greater than zero.
	 */
	private void IniciaComponentes() {
		getView().findViewById(R.id.BtVenda).setOnClickListener(this);
		getView().findViewById(R.id.BtEditar).setOnClickListener(this);
		getView().findViewById(R.id.BtTelefone).setOnClickListener(this);
		getView().findViewById(R.id.BtWhatsapp).setOnClickListener(this);
		getView().findViewById(R.id.BtContato).setOnClickListener(this);
		getView().findViewById(R.id.BtPedidoAberto).setOnClickListener(this);
		
		getView().findViewById(R.id.BtComoChegar).setOnClickListener(this);
		
		getView().findViewById(R.id.BtContasReceber).setOnClickListener(this);

		getView().findViewById(R.id.BtVendasRecentes).setOnClickListener(this);

		if (cadastro.getContatoId() > 0)
			((TextView) getView().findViewById(R.id.tvSincronizarContato)).setText(R.string.sincronizado);
		else
			((TextView) getView().findViewById(R.id.tvSincronizarContato)).setText(R.string.sinc_contato);
			
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.BtVenda:
			try {
				abrirNovaVenda();
			} catch (Exception e) {
				Log.e(getClass().getSimpleName(), "abrirNovaVenda", e);
			}
			break;
		case R.id.BtEditar:
			// Switches the host to edit mode and reloads it. invalidateOptionsMenu makes the
			// options menu be rebuilt for the new mode.
			getActivity().invalidateOptionsMenu();
			((ClientesCadastroView)getActivity()).setOperacao(SubMenuDialog.SubMenuTipo.EDITAR);
			((ClientesCadastroView)getActivity()).carregarOperacao();
			break;
		case R.id.BtContasReceber:
			
			// Both server queries run only for records with id > 0; otherwise the click does
			// nothing.
			if (cadastro.getId()>0 ) {
					abrirPendenciasFinanceiras();
			}
			break;
		case R.id.BtContato:
			syncContact();
			break;
		case R.id.BtVendasRecentes:

			if (cadastro.getId()>0 ) {
				abrirUltimasVendas();
			}
			break;
		case R.id.BtTelefone:
			 try {
				 selectPhone(false); 
			} catch (Exception e) {
				MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
			}
			break;
		case R.id.BtWhatsapp:
			try {
				
				// WhatsApp counts as installed if either the regular or the business package has a
				// launch intent. If neither does, a resource error is shown and no numbers are
				// collected.
				PackageManager pm = getActivity().getPackageManager();
				Intent it = pm.getLaunchIntentForPackage("com.whatsapp");
				
				if (it == null) 
					it = pm.getLaunchIntentForPackage("com.whatsapp.w4b");
				
				if (it == null)
					throw new ExceptionRes(R.string.app_whatsapp_nao_instalado);
				
				selectPhone(true);
			} catch (Exception e) {
				MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
			}
			break;
		case R.id.BtPedidoAberto:
			// Server query for this client's most recent order where the current user's employee
			// is the seller or external seller. FIRST 1 with ORDER ID DESC returns at most one
			// row, the one with the highest ID.
			BaseConsultaServidor vBaseConsultaServidor = new BaseConsultaServidor() {

				@Override
				protected String getSQL() {
					
					// Declares how the two result columns are read; OnSucesso later reads them as
					// strings keyed by these names.
					addCampo("ID",ReplicadorBaseCmd.FormatTipo.INTEGER);
					addCampo("STATUS",ReplicadorBaseCmd.FormatTipo.INTEGER);
					
					return " SELECT FIRST 1 ID as ID, STATUS FROM PEDIDO  ";
				}
				
				@Override
				public void limparFiltro() {}
				
				@Override
				protected String getOrdem() {
					return " ID DESC ";
				}
				
				@Override
				protected String getHaving() {
					return null;
				}
				
				@Override
				protected String getGroupBy() {
					return null;
				}
				
				@Override
				protected String getFiltro() {
					return " ( FK_VENDEDOR = " + String.valueOf(ControleAcesso.getInstance().getUser_current().getFk_funcionario())
							+ " OR FK_VENDEDOR_EXTERNO = " + String.valueOf(ControleAcesso.getInstance().getUser_current().getFk_funcionario())
							+ " ) and fk_cadastro = "+String.valueOf(cadastro.getId());
				}
			};
			vBaseConsultaServidor.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
				
				@Override
				public void OnSucesso() {
					
					// An empty result offers to start a new sale. Otherwise the status picks the
					// mode: equal to the ABERTO ordinal opens for editing, anything else opens
					// view-only. For example, if ABERTO is ordinal 2, STATUS "2" gives EDITAR and
					// "3" gives VISUALIZAR.
					ArrayList<HashMap<String, String>> resultado = vBaseConsultaServidor.getResultado();
					
					if (resultado.size() == 0){
						
						FuncoesUteis.Confirmacao(
								R.string.nenhuma_venda_encontrada, 
								R.string.iniciar_venda_confirmacao, 
								getActivity(), 
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										abrirNovaVenda();
									}}, 
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
									}}
								);
						
					} 
					else {
						if (resultado.get(0) != null) {
							carregarPedidoServidor( 
									((Integer.valueOf((String) resultado.get(0).get("STATUS"))) == TiposComum.PedidoStatus.ABERTO.ordinal()) ? SubMenuDialog.SubMenuTipo.EDITAR : SubMenuDialog.SubMenuTipo.VISUALIZAR,
									Integer.valueOf((String) resultado.get(0).get("ID")));
						}
					}
				}
				
				@Override
				public void OnErro(String vErro) {
				}
			});


			// Results arrive only through the OnSucesso callback registered above.
			vBaseConsultaServidor.setActivity(getActivity());
			vBaseConsultaServidor.consultar();

			break;
		case R.id.BtComoChegar:

			try {
				// Passes the billing address as one full string. Any failure, including a null
				// billing address, appears as a short toast.
				GoogleMapsUtils.comoChegar(getActivity(), cadastro.getEnderecoFatura().getEnderecoCompleto());
			}catch (Exception ex){
				Toast.makeText(getActivity(), ""+ex.getMessage(), Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}
	}
	
	/**
	 * Opens a new sale for this client. It is blocked when another order is still being typed, or
	 * when client approval is on and this client is rejected; each block shows a long toast and
	 * returns.
	 */
	private void abrirNovaVenda() {
		if (PedidoWTF.existePedidoEmDigitacao()) {
			Toast.makeText(getActivity(), R.string.pedido_edicao_existente,Toast.LENGTH_LONG).show();
			return;
		}else if (Parametros.getInstace().getAprovacaoClientes() == ParametrosTipos.AprovacaoClientesTipo.SIM && 
					(cadastro.getStatusAprovacao() == TiposCadastro.CadastroStatusAprovacao.REPROVADO) ) { 			
			Toast.makeText(getActivity(), R.string.acesso_negado_venda_cliente_reprovado,Toast.LENGTH_LONG).show();
			return;			
		} else {
			Intent lIntent = new Intent(getActivity(), PedidoVendaView.class);
			// PedidoVendaView receives the client id and the operation as the NOVO ordinal.
			lIntent.putExtra("nova_venda_cliente_id", cadastro.getId());
			lIntent.putExtra("operacao", SubMenuDialog.SubMenuTipo.NOVO.ordinal());
			startActivity(lIntent);
		}
	}
	
	/**
	 * Opens the online query screen in receivables mode for this client, passing the calling
	 * activity's class name along.
	 */
	private void abrirPendenciasFinanceiras() {
		Intent intent = new Intent(getActivity(), ConsultaOnLineView.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

		try {

			intent.putExtra("consulta_cliente",
					ConsultaOnLineView.ConsultaOnlineTipo.CONTAS_RECEBER);
			intent.putExtra("consulta_activity", getActivity().getClass().getName());
			intent.putExtra("consulta_tipo", cadastro.getId());

			startActivity(intent);

		} catch (Exception e) {
			Log.e("CnsOnlineVendasView", "consultar", e);
			MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
		}
	 
	}
	
	/**
	 * Creates a device contact for this record once; a record whose contact id is already greater
	 * than zero only gets a warning. The contact is built and saved in the background, and the new
	 * id is stored on the record.
	 */
	private void syncContact() {
		if (cadastro.getContatoId() > 0) {
			MensagemView.show(getActivity(), R.string.contato_ja_sincronizado, MensagemView.MensageTipo.AVISO);
		} else {
			try {
				CustomAsyncTask.execute(getActivity(), R.string.Sincronizando,
						new CustomAsyncTask.CustomAsyncTaskListener() {
							
					@Override public void onSucesso() {}
					@Override public void onPreExecute() {}
					@Override public void onErro(Exception pException) {}
					
					@Override
					public void onPostExecute() throws Exception {
						// The label refresh is posted to the UI thread and re-reads
						// getContatoId(), so it shows synced only if addContact returned a
						// positive id.
						getActivity().runOnUiThread(new Runnable() {	
							@Override
							public void run() {
								if (cadastro.getContatoId() > 0) {
									((TextView) getView().findViewById(R.id.tvSincronizarContato)).setText(R.string.sincronizado);
								} else {
									((TextView) getView().findViewById(R.id.tvSincronizarContato)).setText(R.string.sinc_contato);
								}
							}
						});
					}
					
					@Override
					public void doInBackground() throws Exception {
						GenericUtils.Contacts contato = new GenericUtils.Contacts();
						contato.setClientId(cadastro.getId());
						contato.setDisplayName(cadastro.getFantasia()+" - ID:"+String.valueOf(cadastro.getId()));
						contato.setEmail(cadastro.getE_mail());
						// The company name is the fantasia of the first cadastro row marked
						// chk_empresa = 'S', followed by the database suffix.
						contato.setCompany( BaseDados.getInstance().select(
									"select fantasia from cadastro where chk_empresa = 'S' LIMIT 1;", new String[0]).getString(0) 
									+ " - "+BaseDados.getInstance().getDbConstante().getDbSufix());
						contato.setWorkNumber(cadastro.getEnderecoFatura().getFone());
						contato.setMobileNumber(cadastro.getEnderecoFatura().getCelular());
						// The id is stored on the record. A value greater than zero marks it as
						// synced, both for IniciaComponentes and for the check at the top of
						// syncContact.
						cadastro.setContatoId(GenericUtils.addContact(contato));
					} 
				});
			} catch (Exception e) {
				MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
			}
		}
	}

	/**
	 * Avoids duplicates with String.equals, so the same number written with different formatting
	 * is kept twice.
	 */
	private void arrayAddIfNotContains(ArrayList<String> array, String value) {
		if (!array.contains(value))
			array.add(value);
	}
	
	/**
	 * Gathers numbers from the billing address, the collection address and every delivery address,
	 * in that order, reading fone, fone_outro, celular and whatsApp on each. In phone mode any
	 * non-empty number is kept. In WhatsApp mode a number needs 11 or more digits. It is then kept
	 * if its device contact has a WhatsApp raw contact, or if it matches no device contact;
	 * numbers of contacts without WhatsApp are dropped.
	 */
	public void selectPhone(final boolean pWhatsApp) throws Exception {
		
		ArrayList<String> lsTelefones = new ArrayList<>();
		
		// Every block below repeats this rule: hasWhatsAppByNumber first, then the no-contact
		// fallback, which is an empty id from getContactIdByNumber.
		if (isCelphone(cadastro.getEnderecoFatura().getFone(),pWhatsApp)) {
			if (pWhatsApp) {

				if (hasWhatsAppByNumber(cadastro.getEnderecoFatura().getFone()))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getFone());

				else if (getContactIdByNumber(cadastro.getEnderecoFatura().getFone()).equals(""))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getFone());
			}else
				arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getFone());
		}
		if (isCelphone(cadastro.getEnderecoFatura().getFone_outro(),pWhatsApp)) {
			if (pWhatsApp) {

				if (hasWhatsAppByNumber(cadastro.getEnderecoFatura().getFone_outro()))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getFone_outro());

				else if (getContactIdByNumber(cadastro.getEnderecoFatura().getFone_outro()).equals(""))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getFone_outro());
			}else
				arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getFone_outro());
		}
		if (isCelphone(cadastro.getEnderecoFatura().getCelular(),pWhatsApp)) {
			if (pWhatsApp) {
			
				if (hasWhatsAppByNumber(cadastro.getEnderecoFatura().getCelular()))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getCelular());

				else if (getContactIdByNumber(cadastro.getEnderecoFatura().getCelular()).equals(""))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getCelular());
			}else
				arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getCelular());
		}
		if (isCelphone(cadastro.getEnderecoFatura().getWhatsApp(),pWhatsApp)) {
				if (pWhatsApp) {
					if (hasWhatsAppByNumber(cadastro.getEnderecoFatura().getWhatsApp()))
						arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getWhatsApp());

					else if (getContactIdByNumber(cadastro.getEnderecoFatura().getWhatsApp()).equals(""))
						arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getWhatsApp());
			}else
				arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoFatura().getWhatsApp());
		}

		if (isCelphone(cadastro.getEnderecoCobranca().getFone(),pWhatsApp)) {
			if (pWhatsApp) {
				if (hasWhatsAppByNumber(cadastro.getEnderecoCobranca().getFone()))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getFone());

				else if (getContactIdByNumber(cadastro.getEnderecoCobranca().getFone()).equals(""))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getFone());
			}else
				arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getFone());
		}

		if (isCelphone(cadastro.getEnderecoCobranca().getFone_outro(),pWhatsApp)) {
			if (pWhatsApp) {
	
				if (hasWhatsAppByNumber(cadastro.getEnderecoCobranca().getFone_outro()))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getFone_outro());

				else if (getContactIdByNumber(cadastro.getEnderecoCobranca().getFone_outro()).equals(""))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getFone_outro());
			}else
				arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getFone_outro());
		}
		if (isCelphone(cadastro.getEnderecoCobranca().getCelular(),pWhatsApp)) {
			if (pWhatsApp) {
				
				if (hasWhatsAppByNumber(cadastro.getEnderecoCobranca().getCelular()))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getCelular());

				else if (getContactIdByNumber(cadastro.getEnderecoCobranca().getCelular()).equals(""))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getCelular());
			}else
				arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getCelular());
		}
		if (isCelphone(cadastro.getEnderecoCobranca().getWhatsApp(),pWhatsApp)) {
			if (pWhatsApp) {
				if (hasWhatsAppByNumber(cadastro.getEnderecoCobranca().getWhatsApp()))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getWhatsApp());

				else if (getContactIdByNumber(cadastro.getEnderecoCobranca().getWhatsApp()).equals(""))
					arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getWhatsApp());
			}else
				arrayAddIfNotContains(lsTelefones, cadastro.getEnderecoCobranca().getWhatsApp());
		}

		// Delivery addresses are read by index and cast to CadastroEndereco; an empty list adds
		// nothing.
		for (int i = 0; i < cadastro.getEnderecoEntregaItens().size(); i++) {

			if (isCelphone(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone(),pWhatsApp)) {
				if (pWhatsApp) {
				if (hasWhatsAppByNumber(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone()))
						arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone());

				else if (getContactIdByNumber(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone()).equals(""))
						arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone());
				}else
					arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone());
			}
			if (isCelphone(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone_outro(),pWhatsApp)) {
				if (pWhatsApp) {
				if (hasWhatsAppByNumber(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone_outro()))
						arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone_outro());

				else if (getContactIdByNumber(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone_outro()).equals(""))
						arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone_outro());
					}else
						arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getFone_outro());
			}
			if (isCelphone(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getCelular(),pWhatsApp)) {
				if (pWhatsApp) {
			if (hasWhatsAppByNumber(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getCelular()))
						arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getCelular());

			else if (getContactIdByNumber(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getCelular()).equals(""))
						arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getCelular());
					}else
					arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getCelular());
			}
			if (isCelphone(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getWhatsApp(),pWhatsApp)) {
				if (pWhatsApp) {
				if (hasWhatsAppByNumber(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getWhatsApp()))
						arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getWhatsApp());

				else if (getContactIdByNumber(((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getWhatsApp()).equals(""))
						arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getWhatsApp());
				}else
					arrayAddIfNotContains(lsTelefones, ((CadastroEndereco) cadastro.getEnderecoEntregaItens().get(i)).getWhatsApp());
			}
		}

		// With no candidates, a warning is shown and no dialog opens, in both modes.
		if (lsTelefones.size() == 0) {
			MensagemView.show(getActivity(), R.string.numero_whatsapp_nao_identificado, MensagemView.MensageTipo.AVISO);
			return;
		} 
		
		final DialogTelefones telDialog = new DialogTelefones(getActivity());
		for (int i = 0; i < lsTelefones.size(); i++){
			// A number is flagged for the dialog only in WhatsApp mode and only when a device
			// contact with WhatsApp matches it. Numbers admitted by the no-contact fallback are
			// listed unflagged.
			telDialog.addWhats(lsTelefones.get(i), (pWhatsApp && hasWhatsAppByNumber(lsTelefones.get(i))));
		}
		telDialog.setListener(new DialogTelefones.OnSelectNumber() {
			@Override
			public void onSelect(HashMap<String, Object> obj) {
				// A flagged entry, or any entry in WhatsApp mode, opens a chat with 55 prefixed to
				// the stored number. Otherwise the raw number goes to the dialer. The dialog
				// closes either way.
				if(obj.get("whatsapp") != null) 
					openWhatsApp("55"+obj.get("telefone"));
				else {
					
					if (pWhatsApp)
						openWhatsApp("55"+obj.get("telefone"));
					else
						telefonar(""+obj.get("telefone"));
				}

				telDialog.dismiss();
			}
		} );

		telDialog.show();
	}
	
	
	/**
	 * Asks for CALL_PHONE through SysPermissaoControle. On grant, ACTION_DIAL opens the dialer
	 * with the number filled in; on denial, the phone-permission error is shown. Only
	 * ActivityNotFoundException is caught around the start.
	 */
	public void telefonar(final String pFone) {
	      SysPermicao.SolicitarPermissao(getActivity(), Manifest.permission.CALL_PHONE, new SysPermissaoControle.OnPermissaoFinish() {
			@Override
			public void OnSucesso() {
					 try {
					      
					      Intent intent = new Intent(Intent.ACTION_DIAL);
					      intent.setData(Uri.parse("tel:"+pFone));
					      startActivity(intent);
					    } catch (ActivityNotFoundException ex)
					    {
					    	MensagemView.show(getActivity(), ex.getMessage(), MensagemView.MensageTipo.ERRO);
					    }
				}
			@Override
			public void OnErro() {
				MensagemView.show(getActivity(),  getString(R.string.ErroPermissoesTelefone) , MensagemView.MensageTipo.ERRO);
				
			}
			});
	}
	
	/**
	 * Null is treated as empty, and the value passes through SomenteNumeros. Phone mode accepts
	 * any non-empty result; WhatsApp mode also needs at least 11 characters. For example, 10
	 * characters after filtering is true for phone and false for WhatsApp.
	 */
	public boolean isCelphone(String value,boolean pWhatsApp) {
		
		value = (value ==  null) ? "" : value;
		
		value = FuncoesUteis.SomenteNumeros(value);
		if (pWhatsApp){	
			return (   !value.equals("") && ( value.length() >= 11) );
		}else
			return !value.equals("");
	}
	
	/**
	 * Looks in RawContacts for a raw contact of the given contact id whose account type is the
	 * WhatsApp one. Returns that row's _ID from the first match, or null when there is no row or
	 * the cursor is null.
	 */
	public String hasWhatsapp(String whatsapp_id) {
		  Uri rawUri = ContactsContract.RawContacts.CONTENT_URI;
		  String[] projection = { ContactsContract.RawContacts._ID };
		  String selection = ContactsContract.RawContacts.CONTACT_ID + " = ? AND "
		    + ContactsContract.RawContacts.ACCOUNT_TYPE + " IN (?)";
		  String[] selArgs = { whatsapp_id, "com.whatsapp" };
		  ContentResolver cr = getActivity().getContentResolver();
		  Cursor c = cr.query(rawUri, projection, selection, selArgs, null);
		  if (c != null) {
			String value = null;
		   if (c.moveToNext()) {
		    value = c.getString(0);
		   }
		   c.close();
		   return value;
		  } else {
		   return null;
		  }
	}
	
	
	/**
	 * Chains the two lookups: number to contact id, then contact id to WhatsApp raw contact.
	 * Returns true only when the last step finds a row.
	 */
	public boolean hasWhatsAppByNumber(String whatsapp_number) {
		  String id = getContactIdByNumber(whatsapp_number);
		  if (hasWhatsapp(id) != null) {
		   return true;
		  } else {
		   return false;
		  }
	}
		
	/**
	 * PhoneLookup matches the number against device contacts. If several rows match, the loop
	 * keeps the last row's _ID. No match or a null cursor yields "", which selectPhone treats as
	 * no saved contact.
	 */
	public String getContactIdByNumber(String number) {
		  ContentResolver cr = getActivity().getContentResolver();
		  Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		  Cursor cursor = cr.query(uri, new String[] { ContactsContract.Contacts.DISPLAY_NAME,
		    ContactsContract.Contacts._ID }, null, null, null);
		  String contactId = "";
		  String name = "";
		  if (cursor != null) {
		   while (cursor.moveToNext()) {
		    name = cursor.getString(cursor
		      .getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
		    contactId = cursor.getString(cursor
		      .getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
		   }
		   cursor.close();
		  }
		  return contactId;
	}
	
	/**
	 * Downloads the order from the server (RECEBER_PEDIDO), then opens it in PedidoVendaView in
	 * the requested mode. Edit mode first requires the edit-server-order module permission;
	 * without it an error is shown and nothing is downloaded.
	 */
	private void carregarPedidoServidor(final SubMenuDialog.SubMenuTipo pTipo, final long pPedidoId){
		try {
			if ((pTipo == SubMenuDialog.SubMenuTipo.EDITAR) && !ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_EditarPedidoServidor))
				throw new ExceptionRes(R.string.permissao_negada_editar_pedido_servidor);
			
			final ControleReplicacaoPedido mControleReplicacaoPedido = new ControleReplicacaoPedido();
			mControleReplicacaoPedido.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.RECEBER_PEDIDO);
			mControleReplicacaoPedido.setPedidoID((int)pPedidoId);
			mControleReplicacaoPedido.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
				
				@Override
				public void OnSucesso() {
					// A null or zero order id after replication is treated as a failed download.
					if ((mControleReplicacaoPedido.getPedidoID() != null) && (mControleReplicacaoPedido.getPedidoID() != 0)) {
						
						try {
							Intent mIntent;
							
							switch (pTipo) {
								// EDITAR falls through to VISUALIZAR after its check, so both
								// modes share the launch code. With sales-process control on, an
								// order past the initial process can't be edited; the thrown error
								// is shown and nothing opens.
								case EDITAR:
									if (
											(pTipo == SubMenuDialog.SubMenuTipo.EDITAR) && 
											(Parametros.getInstace().getControlaProcessoVenda() == Tipos.ControlaProcessoVenda.SIM) && 
											(mControleReplicacaoPedido.getProcessoAtual() != TiposComum.ProcessoPedidoStatus.PROCESSO_INICIAL) 
											) {
										throw new ExceptionRes(R.string.Erro_processo_venda_atual);
									}

								case VISUALIZAR:
									mIntent = new Intent(getActivity(),PedidoVendaView.class);
									mIntent.putExtra("id",mControleReplicacaoPedido.getPedidoID());
									mIntent.putExtra("operacao", pTipo.ordinal());
									// Tells PedidoVendaView that the order was loaded from the
									// server.
									mIntent.putExtra("abrir_pedido_servidor", true);
									startActivity(mIntent);
									break;
								default:
									break;
							}
						} catch (Exception e) {
							MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
						}
					} else 
						MensagemView.show(getActivity(),
								R.string.erro_ao_abrir_pedido, MensagemView.MensageTipo.ERRO);
				}
				
				@Override
				public void OnErro(String mensagem) {
					MensagemView.show(getActivity(),
							mensagem, MensagemView.MensageTipo.ERRO);
				}
			});
			mControleReplicacaoPedido.execute(getActivity());
		} catch (Exception e) {
			MensagemView.show(getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO);
		}
	}
	private void openWhatsApp(final String pNumber) {
		try {
			String lNumber = pNumber.replace(" ", "").replace("+", "");
			Intent lIntent = new Intent(Intent.ACTION_MAIN);
			lIntent.setComponent(new ComponentName("com.whatsapp",
					"com.whatsapp.Conversation"));
			lIntent.putExtra("jid",
					PhoneNumberUtils.stripSeparators(lNumber)
							+ "@s.whatsapp.net");
			getActivity().startActivity(lIntent);
		} catch (Exception e) {
			Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Opens the online query screen in sales mode for this client, passing a start time six months
	 * before now, in milliseconds.
	 */
	private void abrirUltimasVendas() {
		Intent intent = new Intent(getActivity(), ConsultaOnLineView.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

		try {

			Calendar mCal = Calendar.getInstance();
			// Calendar.add moves to the previous year when needed and clamps the day to the length
			// of the target month.
			mCal.add(Calendar.MONTH, -6);
			
			
			intent.putExtra("consulta_data", mCal.getTimeInMillis());
			intent.putExtra("consulta_cliente",
					ConsultaOnLineView.ConsultaOnlineTipo.VENDAS);
			intent.putExtra("consulta_activity", getActivity().getClass().getName());
			intent.putExtra("consulta_tipo", cadastro.getId());

			startActivity(intent);

		} catch (Exception e) {
			Log.e("CnsOnlineVendasView", "consultar", e);
			MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
		}
	 
	}
	
	/**
	 * Stores the state. When the view exists, it enables or disables every item, clears focus when
	 * disabling, then re-enables the three tab layouts. BtVenda is set last, enabled only for
	 * saved records (id > 0), whatever state was requested.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;	
		if (getView() != null) {
			FuncoesUteis.SetEnableAllItens(getView(), this.enabled);
			if (!this.enabled && (getActivity().getCurrentFocus() != null)) {
				getActivity().getCurrentFocus().clearFocus();
			}
			
			FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.LayoutTabFiscal),true);
			
			FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.LayoutTabEntrega),true);
			
			FuncoesUteis.SetEnableAllItens(getView().findViewById(R.id.LayoutTabCobranca),true);
			
			getView().findViewById(R.id.BtVenda).setEnabled(cadastro.getId()>0);
			
		}
	}

}
