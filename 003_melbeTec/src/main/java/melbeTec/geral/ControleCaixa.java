/*
 * Runs the cash-register (caixa) flow of a point-of-sale app. It makes sure a terminal is
 * registered and that no register from a previous day is still open. It then makes sure a register
 * is open for the current user before reporting to a Listener. Each entry point builds a
 * short-lived ControleCaixa that reads the company and user, queries the local tables through
 * BaseDados lookups, and then passes control to dialogs, a closing activity or replication jobs
 * whose callbacks continue the chain. The terminal id and current caixa id live in a static Config
 * shared by all instances, and the terminal id is also kept in shared preferences. Outcomes go
 * through onSucesso or onErro, which unlock the screen orientation that execute locks.
 */
package melbeTec.geral;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCaixa;
import br.com.syrotix.lib.tipo.TiposComum;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.geral.Tipos;
import futura.android.mensage.br.MensagemView;
import futura.android.replicador.br.controle.ReplicadorLogEnvio;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

import melbeTec.bd.pedido.CaixaDB;
import melbeTec.controleacesso.ControleAcesso;
import melbeTec.controleacesso.ModulosGenericos;
import melbeTec.dialog.CaixaAberturaDialog;
import melbeTec.dialog.TerminalCadastroDialog;
import melbeTec.model.geral.Caixa;
import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.Terminal;
import melbeTec.model.pedido.CaixaItem;
import melbeTec.replicador.consulta.TerminalConsultaServidor;
import melbeTec.replicador.controle.ControleReplicacaoCaixa;
import melbeTec.replicador.controle.ControleReplicacaoEnvioRegistro;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;
import melbeTec.utils.GenericUtils;
import melbeTec.view.CaixaFechamentoActivity;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("StringConcatenationMissingWhitespace")
public class ControleCaixa
{
	/**
	 * Receives the final outcome of a flow; it may be null, and then finishing only unlocks the
	 * orientation.
	 */
	public interface Listener
	{
		void onSucesso();
		void onErro(Exception e);
	}
	
	/**
	 * Process-wide state read and written by every ControleCaixa instance: the register currently
	 * selected or opened, and the terminal id; the setters are private, so only the outer class
	 * changes them.
	 */
	public static class Config
	{
		private int mCaixaId;
		private int mTerminalId;
		
		public int getCaixaId()
		{
			return mCaixaId;
		}
		
		private void setCaixaId(int pCaixaId)
		{
			mCaixaId = pCaixaId;
		}
		
		public int getTerminalId()
		{
			// A non-zero stored preference wins and is cached into mTerminalId; zero (never
			// stored) falls back to the cached field.
			int terminalId = FuncoesUteis.getIntegerSharedPreferences(SHARED_PREF_CAIXA_NRO_TERMINAL);
			return terminalId != 0 ? mTerminalId = terminalId : mTerminalId;
		}
		
		private void setTerminalId(int pTerminalId)
		{
			mTerminalId = pTerminalId;
		}
	}
	
	/**
	 * Preference key under which the registered terminal id survives app restarts.
	 */
	private static final String SHARED_PREF_CAIXA_NRO_TERMINAL = "caixa_nro_terminal";
	
	private static Config sConfig;
	
	/**
	 * Creates the shared Config lazily on first use and returns the same object afterwards.
	 */
	public static Config getConfig()
	{
		Config result = sConfig;
		if (result == null)
		{
			result = new Config();
		}
		sConfig = result;
		return result;
	}
	
	private final BaseDados mBaseDados = BaseDados.getInstance();
	protected final Activity mActivity;
	protected int mEmpresaId;
	private int mUsuarioId;
	private final Listener mListener;
	/**
	 * Set when a previous-day register has to be closed first; after closing,
	 * exibirCaixaFechamento then offers to open a new register instead of reporting success.
	 */
	protected boolean mCaixaPendente;
	
	/**
	 * True only when order settlement is enabled, its type is one of the two PDV cash-control
	 * types, and cash control is switched on; execute checks only the first two conditions.
	 */
	public static boolean isControlaCaixa()
	{
		return Parametros.getInstace().getPedidoBaixaUtiliza()
				&& (Parametros.getInstace().getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA
				|| Parametros.getInstace().getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA_MULTIDIAS)
				&& Parametros.getInstace().getControleCaixa();
	}
	
	/**
	 * Executa controle.
	 * @param pActivity               Activity principal
	 * @param pListener               Listener
	 */
	public static void execute(Activity pActivity, Listener pListener)
	{
		try
		{
			// With settlement off or not a PDV cash-control type, nothing is checked and the
			// listener gets success at once.
			if (!(Parametros.getInstace().getPedidoBaixaUtiliza()
					&& (Parametros.getInstace().getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA
					|| Parametros.getInstace().getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA_MULTIDIAS)))
			{
				onSucesso(pActivity, pListener);
				return;
			}
			// The orientation stays locked during the asynchronous dialog chain; onSucesso and
			// onErro unlock it.
			GenericUtils.lockOrientationChange(pActivity);
			final ControleCaixa caixa = new ControleCaixa(pActivity, pListener);
			caixa.executeControleCaixa();
		}
		catch (Exception e)
		{
			onErro(pActivity, pListener, e);
		}
	}
	
	/**
	 * Re-sends the register whose id is in Config, failing on a connection error.
	 */
	public static void executeEnvioCaixaAbertura(Activity pActivity, Listener pListener)
	{
		try
		{
			new ControleCaixa(pActivity, pListener).enviarCaixaAbertura();
		}
		catch (Exception e)
		{
			onErro(pActivity, pListener, e);
		}
	}
	
	/**
	 * Refreshes Config's caixa id from the local database without showing any UI; exceptions reach
	 * the caller.
	 */
	public static void loadCaixaEmAberto(final Activity pActivity) throws Exception
	{
		final ControleCaixa controle = new ControleCaixa(pActivity, null);
		controle.executeLoadCaixaEmAberto();
	}
	
	public static void validarTrocaOperador() throws Exception
	{
		if(isControlaCaixa())
		{
			// A null activity and listener are enough because this path only runs lookups and may
			// throw; it shows no UI.
			final ControleCaixa controle = new ControleCaixa(null, null);
			controle.executeValidarTrocaOperador();
		}
	}
	
	protected ControleCaixa(Activity pActivity, Listener pListener) throws Exception
	{
		mActivity = pActivity;
		mListener = pListener;
	}
	
	private void iniciar() throws Exception
	{
		// A missing company or user becomes 0, which validar rejects.
		Integer empresaId = Parametros.getInstace().getEmpresaInteger();
		Integer usuarioId = ControleAcesso.getInstance().getUser_current().getId();
		mEmpresaId = empresaId == null ? 0 : empresaId;
		mUsuarioId = usuarioId == null ? 0 : usuarioId;
		mCaixaPendente = false;
	}
	
	private void validar() throws Exception
	{
		if (mEmpresaId == 0)
		{
			throw new ExceptionRes(R.string.controle_caixa_nenhuma_empresa_padrao);
		}
		if (mUsuarioId == 0)
		{
			throw new ExceptionRes(R.string.controle_caixa_nenhum_usuario_padrao);
		}
	}
	
	/**
	 * Order of checks: no terminal leads to registering one; a previous-day register still open
	 * forces closing; no register for today leads to the duplicate check and then the opening
	 * dialog; otherwise the opening user is checked.
	 */
	protected void executeControleCaixa() throws Exception
	{
		iniciar();
		validar();
		if (existeTerminalCadastrado())
		{
			if (existeCaixaPendente())
			{
				exibirCaixaPendente();
				return;
			}
			if (!existeCaixaEmAberto())
			{
				validarDataAbertura();
				exibirCaixaAbertura();
				return;
			}
			validarUsuarioAbertura();
		}
		else
		{
			exibirTerminalCadastro();
		}
	}
	
	private void executeLoadCaixaEmAberto() throws Exception
	{
		iniciar();
		validar();
		// Called only so the found terminal id is cached; its result is ignored.
		existeTerminalCadastrado();
		// Each lookup stores any id it finds in Config; when neither finds one, the old id is
		// reset to 0.
		if (!existeCaixaPendente() && !existeCaixaEmAberto())
		{
			getConfig().setCaixaId(0);
		}
	}
	
	private void executeValidarTrocaOperador() throws Exception
	{
		executeLoadCaixaEmAberto();
		// A non-zero caixa id means an open or pending register; switching operators is then
		// denied unless both cash control and operator-change control are enabled.
		if(getConfig().getCaixaId() != 0
				&& (!Parametros.getInstace().getControleCaixa() || !Parametros.getInstace().getControleTrocaOperador()))
		{
			throw new ExceptionRes(R.string.acesso_negado_controle_operador);
		}
	}
	
	protected boolean existeTerminalCadastrado() throws Exception
	{
		// With no known terminal, any terminal of the company matches; otherwise only the saved id
		// is looked up.
		String filtro = getConfig().getTerminalId() == 0
				? "_id > 0"
				: "_id = " + getConfig().getTerminalId();
		String valor = mBaseDados.getLoockup(String.valueOf(mEmpresaId), "terminal", "fk_empresa", "_id", filtro);
		// A found id is stored in Config and preferences; if nothing is found, a previously saved
		// non-zero id is kept, so the method can still return true.
		if(valor != null && !valor.trim().equals(""))
		{
			setTerminalId(Integer.valueOf(valor));
		}
		return getConfig().getTerminalId() != 0;
	}
	
	protected boolean existeCaixaPendente() throws Exception
	{
		// An unclosed register from before today counts as pending only when cash control is on
		// and the mode is not multi-day.
		return Parametros.getInstace().getControleCaixa()
				&& existeCaixaEmAberto(true)
				&& Parametros.getInstace().getTipoPedidoBaixa() != Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA_MULTIDIAS;
	}
	
	protected boolean existeCaixaEmAberto() throws Exception
	{
		return existeCaixaEmAberto(false);
	}
	
	private boolean existeCaixaEmAberto(boolean pPendente) throws Exception
	{
		String filtro;
		// Multi-day mode matches any unclosed register opened on or before today, whatever
		// pPendente is; otherwise the normal search covers the window between today and the date
		// from getDateRetroativo(-1), and the pending search covers anything opened before today.
		if (Parametros.getInstace().getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA_MULTIDIAS)
		{
			filtro = BaseDadosUtil.SetFiltroData("cast(abertura_data_hora as date)", "", FuncoesUteis.getCurrentDate(), BaseDadosUtil.FiltroDataTipo.MENOR_OU_IGUAL);
		}
		else
		{
			if (!pPendente)
			{
				filtro = BaseDadosUtil.SetFiltro(
						"abertura_data_hora >= '" + Formatadores.getInstance().formataDataSqlite(FuncoesUteis.getCurrentDate()) + "' and "
								+ "abertura_data_hora <= '" + Formatadores.getInstance().formataDataSqlite(FuncoesUteis.getDateRetroativo(-1)) + "'",
						"");
			}
			else
			{
				filtro = BaseDadosUtil.SetFiltroData("abertura_data_hora", "", FuncoesUteis.getCurrentDate(), BaseDadosUtil.FiltroDataTipo.MENOR);
			}
		}
		// Only registers with no closing user are still open.
		filtro = BaseDadosUtil.SetFiltro("fk_fechamento_usuario is null", filtro);
		String valor = mBaseDados.getLoockup(String.valueOf(getConfig().getTerminalId()), "caixa", "fk_terminal", "_id", filtro);
		int id = 0;
		if (valor != null && !valor.trim().equals(""))
		{
			id = Integer.valueOf(valor);
		}
		// A hit overwrites Config's caixa id; a miss leaves the previous value, which
		// executeLoadCaixaEmAberto clears itself.
		if (id != 0)
		{
			getConfig().setCaixaId(id);
		}
		return id != 0;
	}
	
	protected void exibirTerminalCadastro() throws Exception
	{
		// Asks the user for a terminal code; cancelling ends the flow with an error.
		TerminalCadastroDialog.show(mActivity, new TerminalCadastroDialog.Listener()
		{
			@Override
			public void onGetCodTerminal(int pCodTerminal)
			{
				consultarTerminal(pCodTerminal);
			}
			
			@Override
			public void onCancel()
			{
				onErro(new ExceptionRes(R.string.operacao_cancelada_usuario));
			}
		});
	}
	
	/**
	 * Asks the server whether the code is taken: no rows means it is free, so the terminal is
	 * created and sent; any row shows an error and asks again.
	 */
	protected void consultarTerminal(final int pCodTerminal)
	{
		final TerminalConsultaServidor consulta = new TerminalConsultaServidor();
		consulta.setEmpresaId(mEmpresaId);
		consulta.setCodTerminal(pCodTerminal);
		consulta.setActivity(mActivity);
		consulta.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
		{
			@Override
			public void OnSucesso()
			{
				try
				{
					ArrayList<HashMap<String, String>> result = consulta.getResultado();
					if (result == null || result.size() == 0)
					{
						enviarCadastroTerminal(pCodTerminal);
					}
					else
					{
						exibirTerminalExistente();
					}
				}
				catch (Exception e)
				{
					onErro(e);
				}
			}
			
			@Override
			public void OnErro(String pMensagem)
			{
				onErro(new Exception(pMensagem));
			}
		});
		consulta.consultar();
	}
	
	protected void exibirTerminalExistente()
	{
		// After the user acknowledges the error, the registration dialog opens again.
		MensagemView.show(mActivity, R.string.codigo_terminal_existente, MensagemView.MensageTipo.ERRO, new MensagemView.OnMensageClickOK()
		{
			@Override
			public void OnClickOK()
			{
				try
				{
					exibirTerminalCadastro();
				}
				catch (Exception e)
				{
					onErro(e);
				}
			}
		});
	}
	
	protected void exibirCaixaPendente() throws Exception
	{
		// Set before the message so the closing flow later continues into opening a new register.
		mCaixaPendente = true;
		MensagemView.show(mActivity, R.string.necessario_fechar_caixa_dia_anterior, MensagemView.MensageTipo.AVISO, new MensagemView.OnMensageClickOK()
		{
			@Override
			public void OnClickOK()
			{
				try
				{
					receberCaixaFechamento();
				}
				catch (Exception e)
				{
					onErro(e);
				}
			}
		});
	}
	
	protected void exibirCaixaFechamentoTrocaOperador()
	{
		MensagemView.show(mActivity, R.string.necessario_fechar_caixa_ultimo_operador, MensagemView.MensageTipo.AVISO, new MensagemView.OnMensageClickOK()
		{
			@Override
			public void OnClickOK()
			{
				try
				{
					exibirCaixaFechamento();
				}
				catch (Exception e)
				{
					onErro(e);
				}
			}
		});
	}
	
	/**
	 * Saves the terminal locally and then replicates it; the id from the send log replaces the
	 * local id before the opening dialog is shown.
	 */
	protected void enviarCadastroTerminal(int pCodTerminal) throws Exception
	{
		final Terminal terminal = new Terminal();
		terminal.Novo();
		terminal.setFk_empresaInteger(mEmpresaId);
		terminal.setCodTerminal(pCodTerminal);
		terminal.Save();
		final ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
		envio.buscaTerminal(terminal.getId());
		envio.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada()
		{
			@Override
			public void OnSucesso()
			{
				try
				{
					setTerminalId(getTerminalIdFromResult(envio.getResultado()));
					exibirCaixaAbertura();
				}
				catch (Exception e)
				{
					onErro(e);
				}
			}
			
			@Override
			public void OnErro(String pMensagem)
			{
				onErro(new Exception(pMensagem));
			}
		});
		envio.execute(mActivity);
	}
	
	/**
	 * Keeps Config and the shared preference in step.
	 */
	private void setTerminalId(int pTerminalId)
	{
		getConfig().setTerminalId(pTerminalId);
		FuncoesUteis.setIntegerSharedPreferences(SHARED_PREF_CAIXA_NRO_TERMINAL, pTerminalId);
	}
	
	/**
	 * Returns the new id of the first log entry for table "terminal"; a null list or no such entry
	 * raises an error.
	 */
	private int getTerminalIdFromResult(ArrayList<ReplicadorLogEnvio> pList) throws Exception
	{
		if (pList != null)
		{
			for (int i = 0; i < pList.size(); i++)
			{
				ReplicadorLogEnvio log = pList.get(i);
				if (log.getTableName().equalsIgnoreCase("terminal"))
				{
					return log.getIDNew();
				}
			}
		}
		throw new ExceptionRes(R.string.erro_nao_identificado_cadastro_terminal);
	}
	
	protected void validarDataAbertura() throws Exception
	{
		// Verifica se não existe caixa aberto duas vezes na data do dia
		if (Parametros.getInstace().getControleCaixa()
				&& !Parametros.getInstace().getControleTrocaOperador())
		{
			String dataAtualSql = Formatadores.getInstance().formataDataSqlite(FuncoesUteis.getCurrentDate());
			String dataPassadaSql = Formatadores.getInstance().formataDataSqlite(FuncoesUteis.getDateRetroativo(-1));
			String filtro = BaseDadosUtil.SetFiltro("abertura_data_hora >= '" + dataAtualSql + "' and abertura_data_hora <= '" + dataPassadaSql + "'", "");
			filtro = BaseDadosUtil.SetFiltroInteger("_id",
					BaseDadosUtil.SetFiltro("codigo_integracao is not null",
							BaseDadosUtil.SetFiltro("fechamento_data_hora >= '" + dataAtualSql + "' and fechamento_data_hora <= '" + dataPassadaSql + "'", filtro)
							),
					0, BaseDadosUtil.FiltroIntegerTipo.MAIOR);
			String valor = mBaseDados.getLoockup(String.valueOf(getConfig().getTerminalId()), "caixa", "fk_terminal", "_id", filtro);
			if (valor != null && !valor.equals(""))
			{
				throw new ExceptionRes(R.string.erro_caixa_aberto_duas_vezes);
			}
		}
	}
	
	protected void validarUsuarioAbertura() throws Exception
	{
		// With operator-change control off, any user may go on with the open register.
		if (!Parametros.getInstace().getControleTrocaOperador())
		{
			onSucesso();
		}
		else
		{
			// Reads the opening user of the synced register; a different user than the current one
			// must close it before continuing.
			String valor = mBaseDados.getLoockup(String.valueOf(getConfig().getCaixaId()), "caixa", "_id", "fk_abertura_usuario", "codigo_integracao is not null");
			if (valor == null || valor.equals(""))
			{
				throw new ExceptionRes(R.string.usuario_caixa_aberto_nao_encontrado);
			}
			int usuarioId = Integer.valueOf(valor);
			if (usuarioId != mUsuarioId)
			{
				exibirCaixaFechamentoTrocaOperador();
			}
			else
			{
				onSucesso();
			}
		}
	}
	
	protected void exibirCaixaAbertura() throws Exception
	{
		// Opening needs the open/close-register permission; the new Caixa is pre-filled with
		// company, terminal, user and the current time.
		if (!ControleAcesso.getInstance().permicao(ModulosGenericos.SysModulo_AbrirFecharCaixa))
		{
			throw new ExceptionRes(R.string.acesso_negado_abrir_caixa);
		}
		final Caixa caixa = createCaixa();
		CaixaAberturaDialog.show(mActivity, caixa, new CaixaAberturaDialog.Listener()
		{
			@Override
			public void onAbrirCaixa(float pValor)
			{
				try
				{
					abrirCaixa(caixa, pValor);
				}
				catch (Exception e)
				{
					onErro(e);
				}
			}
			
			@Override
			public void onCancel()
			{
				// Cancelling reports an error to the listener, then re-checks and shows the dialog
				// again; if that check throws, onErro runs a second time.
				onErro(new ExceptionRes(R.string.operacao_cancelada_usuario));
				try
				{
					validarDataAbertura(); // Mesmo cancelando a operação não permite que o caixa seja aberto duas vezes por dia
					exibirCaixaAbertura();
				}
				catch (Exception e)
				{
					onErro(e);
				}
			}
		});
	}
	
	private Caixa createCaixa() throws Exception
	{
		Caixa result = new Caixa();
		result.Novo();
		result.setEmpresaInteger(mEmpresaId);
		result.setTerminalInteger(getConfig().getTerminalId());
		result.setUsuarioAberturaInteger(mUsuarioId);
		result.setData_hora_abertura(FuncoesUteis.getCurrentDate());
		return result;
	}
	
	private void abrirCaixa(Caixa pCaixa, float pValorAbertura) throws Exception
	{
		// The opening amount is stored as a cash entry item "TROCO INICIAL" before the register is
		// saved.
		CaixaItem item = new CaixaItem();
		item.Novo();
		item.setUsuarioInteger(mUsuarioId);
		item.setCaixaItemTipo(TiposComum.TipoCaixaItem.MOVIMENTO);
		item.setValor(pValorAbertura);
		item.setHistorico("TROCO INICIAL");
		item.setMovimentoTipo(TiposCaixa.TipoMovimento.ENTRADA);
		item.setTipoPagamentoInteger(CaixaItem.getTipoPagamentoDinheiro());
		pCaixa.addCaixaItem(item);
		CaixaDB.save(pCaixa);
		getConfig().setCaixaId(pCaixa.getId());
		// Offline, the register stays local and the flow succeeds; online, it is sent at once.
		if (!FuncoesUteis.isConnectedToNetWork(mActivity))
		{
			onSucesso();
			return;
		}
		enviarCaixaAbertura();
	}
	public void enviarCaixaAbertura(){ enviarCaixaAbertura(true); }
	/**
	 * On success the id from the send log replaces the local one in Config. On a connection
	 * failure, true ends with an error, and false shows a warning that the data will sync later
	 * and then reports success.
	 */
	public void enviarCaixaAbertura(final boolean pFailOnErroConexao)
	{
		final ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
		envio.buscaCaixa(getConfig().getCaixaId());
		envio.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizadaExtended()
		{
			@Override
			public void OnSucesso()
			{
				try
				{
					getConfig().setCaixaId(getCaixaId(envio.getResultado()));
					onSucesso();
				}
				catch (Exception e)
				{
					onErro(e);
				}
			}
			
			@Override
			public void OnErro(String pMensagem)
			{
				onErro(new Exception(pMensagem));
			}
			
			@Override
			public void OnErroConexao()
			{
				if(pFailOnErroConexao)
				{
					onErro(new ExceptionRes(R.string.impossivel_conectar_servidor));
				}
				else
				{
					MensagemView.show(mActivity, R.string.erro_conexao_dados_sincronizados_posteriormente, MensagemView.MensageTipo.AVISO, new MensagemView.OnMensageClickOK()
					{
						@Override
						public void OnClickOK()
						{
							onSucesso();
						}
					});
				}
			}
		});
		envio.execute(mActivity);
	}
	
	/**
	 * Returns the new id of the first log entry for table "caixa"; a null list or no match raises
	 * an error.
	 */
	private int getCaixaId(ArrayList<ReplicadorLogEnvio> pList) throws Exception
	{
		if (pList != null)
		{
			for (int i = 0; i < pList.size(); i++)
			{
				ReplicadorLogEnvio log = pList.get(i);
				if (log.getTableName().equalsIgnoreCase("caixa"))
				{
					return log.getIDNew();
				}
			}
		}
		throw new ExceptionRes(R.string.erro_nao_identificado_cadastro_terminal);
	}
	
	/**
	 * Offline, closing starts directly; online, ControleReplicacaoCaixa runs first, and a
	 * connection error still moves on to closing.
	 */
	private void receberCaixaFechamento() throws Exception
	{
		if (!FuncoesUteis.isConnectedToNetWork(mActivity))
		{
			exibirCaixaFechamento();
		}
		else
		{
			ControleReplicacaoCaixa caixa = new ControleReplicacaoCaixa();
			caixa.setCaixaId(getConfig().getCaixaId());
			caixa.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizadaExtended()
			{
				@Override
				public void OnSucesso()
				{
					try
					{
						exibirCaixaFechamento();
					}
					catch (Exception e)
					{
						onErro(e);
					}
				}
				
				@Override
				public void OnErro(String pMensagem)
				{
					onErro(new Exception(pMensagem));
				}

				@Override
				public void OnErroConexao()
				{
					try
					{
						exibirCaixaFechamento();
					}
					catch (Exception e)
					{
						onErro(e);
					}
				}
			});
			caixa.execute(mActivity);
		}
	}
	
	protected void exibirCaixaFechamento()
	{
		// After closing, a pending register leads straight into opening a new one; otherwise the
		// flow succeeds. ControleCaixa.this is needed because the anonymous Listener has its own
		// onSucesso and onErro.
		CaixaFechamentoActivity.execute(mActivity, new CaixaFechamentoActivity.Listener()
		{
			@Override
			public void onSucesso()
			{
				try
				{
					if(mCaixaPendente)
					{
						exibirCaixaAbertura();
					}
					else
					{
						ControleCaixa.this.onSucesso();
					}
				}
				catch (Exception e)
				{
					onErro(e);
				}
			}
			
			@Override
			public void onErro(Exception e)
			{
				ControleCaixa.this.onErro(e);
			}
		});
	}
	
	protected void onSucesso()
	{
		onSucesso(mActivity, mListener);
	}
	
	/**
	 * The static form lets execute report results before an instance exists; the listener may be
	 * null.
	 */
	protected static void onSucesso(Activity pActivity, Listener pListener)
	{
		GenericUtils.unlockOrientationChange(pActivity);
		if(pListener != null)
		{
			pListener.onSucesso();
		}
	}
	
	protected void onErro(Exception pException)
	{
		onErro(mActivity, mListener, pException);
	}
	
	protected static void onErro(Activity pActivity, Listener pListener, Exception pException)
	{
		GenericUtils.unlockOrientationChange(pActivity);
		if (pListener != null)
		{
			pListener.onErro(pException);
		}
	}

	/**
	 * True when the change table has any row whose table_name is caixa or caixa_item; any lookup
	 * error is logged and reported as false.
	 */
	public static boolean existeRegistrosPendentes()
	{
		try
		{
			BaseDados baseDados = BaseDados.getInstance();
			String caixaIdStr = baseDados.getLoockup("0", "change", "\"0\"", "_id", "table_name in ('caixa', 'caixa_item')");
			return !TextUtils.isEmpty(caixaIdStr);
		}
		catch (Exception e)
		{
			Log.e("ControleCaixa", "existeRegistrosPendentes", e);
		}
		return false;
	}
	
	/**
	 * Sends the registers gathered by buscaCaixas and passes the outcome straight to the caller's
	 * callback, outside the Listener flow.
	 */
	public static void enviarRegistrosPendentes(Activity pActivity, ReplicadorSincronoRunnable.ReplicacaoFinalizada pFinalizada)
	{
		final ControleReplicacaoEnvioRegistro envio = new ControleReplicacaoEnvioRegistro();
		envio.buscaCaixas();
		envio.setOnFinalizada(pFinalizada);
		envio.execute(pActivity);
	}
}
