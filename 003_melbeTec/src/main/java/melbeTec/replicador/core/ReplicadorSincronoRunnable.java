/*
 * Runs one synchronous replication request at a time on a background thread. A caller first hands
 * a ControleReplicacao to setParametros, then calls StartOnNewThead, which builds the REST
 * configuration, refuses to start while a run is active, and starts a thread whose run method
 * switches on the request type to a private handler. Each handler casts controle to its concrete
 * subtype, reads the inputs from it, calls the server method of the same purpose, and writes the
 * results back into that same object, which the caller reads after the run. The executando flag
 * keeps runs from overlapping, and run's finally block clears controle, resets the flags and posts
 * a finishing status whether or not the handler failed.
 */
package melbeTec.replicador.core;

import android.os.Handler;
import android.util.Log;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.TJSONObject;

import futura.android.application.br.ExceptionRes;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.replicador.br.controle.ReplicadorStatus;
import futura.android.util.br.FuncoesUteis;

import melbeTec.replicador.controle.ControleReplicacao;
import melbeTec.replicador.controle.ControleReplicacaoBaixarPedido;
import melbeTec.replicador.controle.ControleReplicacaoCaixa;
import melbeTec.replicador.controle.ControleReplicacaoCancelarPedido;
import melbeTec.replicador.controle.ControleReplicacaoCnsFmt;
import melbeTec.replicador.controle.ControleReplicacaoCnsPedidoChaveAcesso;
import melbeTec.replicador.controle.ControleReplicacaoCnsPedidoConferencia;
import melbeTec.replicador.controle.ControleReplicacaoCnsPedidoConferenciaEntrega;
import melbeTec.replicador.controle.ControleReplicacaoCnsPedidoControleEntrega;
import melbeTec.replicador.controle.ControleReplicacaoCnsPedidoSeparacao;
import melbeTec.replicador.controle.ControleReplicacaoEnvioRegistro;
import melbeTec.replicador.controle.ControleReplicacaoEsqueciMeuToken;
import melbeTec.replicador.controle.ControleReplicacaoGerarLink;
import melbeTec.replicador.controle.ControleReplicacaoGerarNota;
import melbeTec.replicador.controle.ControleReplicacaoGerarNotaXML;
import melbeTec.replicador.controle.ControleReplicacaoGerarPedidoEntrega;
import melbeTec.replicador.controle.ControleReplicacaoGerarPedidoEnvio;
import melbeTec.replicador.controle.ControleReplicacaoGerarPedidoEnvioTransportadora;
import melbeTec.replicador.controle.ControleReplicacaoGetEstoqueTodasEmpresas;
import melbeTec.replicador.controle.ControleReplicacaoGetImpressoras;
import melbeTec.replicador.controle.ControleReplicacaoGetLocalizacao;
import melbeTec.replicador.controle.ControleReplicacaoGetNfeXml;
import melbeTec.replicador.controle.ControleReplicacaoGetNrosLote;
import melbeTec.replicador.controle.ControleReplicacaoGetRegistros;
import melbeTec.replicador.controle.ControleReplicacaoGetRegistrosSQL;
import melbeTec.replicador.controle.ControleReplicacaoGetTrocaDevolucao;
import melbeTec.replicador.controle.ControleReplicacaoGetVersoesLancadas;
import melbeTec.replicador.controle.ControleReplicacaoImpressaoCaixaFechamento;
import melbeTec.replicador.controle.ControleReplicacaoImpressaoCaixaMovimento;
import melbeTec.replicador.controle.ControleReplicacaoNotificaDiferencaCaixaFechamento;
import melbeTec.replicador.controle.ControleReplicacaoPedido;
import melbeTec.replicador.controle.ControleReplicacaoRetornaConferencia;
import melbeTec.replicador.controle.ControleReplicacaoRetornaConferenciaEntrega;
import melbeTec.replicador.controle.ControleReplicacaoRetornaDadosEntregas;
import melbeTec.replicador.controle.ControleReplicacaoRetornaSeparacao;
import melbeTec.replicador.controle.ControleReplicacaoSetLocalizacao;
import melbeTec.replicador.controle.ControleReplicacaoSetNrosLote;
import melbeTec.replicador.controle.ControleReplicacaoToken;
import melbeTec.replicador.controle.ControleReplicacaoValidaSemToken;
import melbeTec.replicador.controle.ControleReplicacaoValidaToken;
import melbeTec.replicador.controle.ControleReplicacaoVerificarPedidoEntrega;
import melbeTec.replicador.controle.ControleReplicacaoVerificarPedidoEntregaArray;
import melbeTec.replicador.controle.ControleReplicacaogetMenorNroTerminal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One object carries one request at a time: the request lives in controle, and the busy state
 * lives in executando, both on the instance, so separate instances do not block each other.
 */
public class ReplicadorSincronoRunnable extends ReplicadorSincrono implements Runnable{
	

	/**
	 * Selects the handler that run calls through controle.getTipo(); the switch matches by
	 * constant name, so reordering this enum does not change dispatch there. A type with no case,
	 * such as INATIVA, reaches default, and run then only posts the start and finish statuses.
	 */
	public static enum OperacaoTipo{
		INATIVA,
		GET_CONFIG_TOKEN,
		ENVIAR,
		RECEBER_PEDIDO, 
		CONSULTA_FORMATADA, 
		BAIXAR_PEDIDO, 
		GERAR_NOTA,
		GET_REGISTROS_SQL,
		GET_REGISTROS, 
		RECEBER_CAIXA,
		CAIXA_FECHAMENTO, 
		GET_TROCA_DEVOLUCAO,
		GET_IMPRESSORAS,
		IMPRIMIR_CAIXA_MOVIMENTO,
		IMPRIMIR_CAIXA_FECHAMENTO,
		CONSULTA_FORMATADA_JSON,
		VALIDAR_TOKEN,
		ESQUECI_MEU_TOKEN,
		VALIDAR_SEM_TOKEN,
		GET_VERSOES_LANCADAS,
		GERAR_NOTA_XML,
		CANCELAR_PEDIDO,
		GET_NFE_XML,
		GET_PEDIDO_SEPARACAO,
		GET_PEDIDO_RETIRA_LOJA,
		GET_RETORNO_PEDIDO_SEPARACAO,
		GERAR_LINK,
		GERAR_ENTREGA,
		GERAR_ENVIO,
		GERAR_ENVIO_TRANSP,
		VERIFICAR_ENTREGA,
		VERIFICAR_ENTREGA_ARRAY,
		GET_PEDIDO_CONFERENCIA,
		GET_RETORNO_PEDIDO_CONFERENCIA,
		GET_PEDIDO_CONFERENCIA_ENTREGA,
		GET_RETORNO_PEDIDO_CONFERENCIA_ENTREGA,
		CONSULTA_PEDIDO_CHAVE,
		RETORNA_DADOS_ENTREGAS,
		GET_ESTOQUE_TODAS_EMPRESAS,
		GET_NRO_LOTES,
		SET_NRO_LOTES,
		GET_LOCALIZACAO,
		SET_LOCALIZACAO,
		ENVIO_NOTIFICACAO_CAIXA_FECHAMENTO_DIF,
		MENOR_NRO_TERMINAL
	}

	

	/**
	 * Shared object returned by getInstance, created on first use with a null handler; the real
	 * handler arrives later through StartOnNewThead.
	 */
	protected static ReplicadorSincronoRunnable		Instance = null;
	/**
	 * True from the moment run claims this object until its finally block; setParametros and
	 * StartOnNewThead refuse new work while it is set.
	 */
	protected boolean executando = false;
	/**
	 * The current request and the place where its results are written; set by setParametros, read
	 * by the handlers, and reset to null at the end of every run that got past the busy check, so
	 * each new start needs a fresh setParametros call.
	 */
	protected ControleReplicacao controle = null;
	
	
	
	/**
	 * Protected so instances come from getInstance or getNewInstance; the handler given here may
	 * be null and replaced before a run.
	 */
	protected ReplicadorSincronoRunnable(Handler aHandlerMenssage) {
		
		super(aHandlerMenssage);
	}
	
	/**
	 * Creates the shared object only when Instance is still null, so later calls return the same
	 * object with whatever controle and flags it currently holds.
	 */
	public static ReplicadorSincronoRunnable getInstance(){
		
		if(Instance == null){
		
			Instance = new ReplicadorSincronoRunnable(null);
		}
		
		return Instance;
	}
	
	/**
	 * Returns an independent object with its own executando flag and controle, so it can take a
	 * request while the shared instance is busy.
	 */
	public static ReplicadorSincronoRunnable getNewInstance(){
		
		return new ReplicadorSincronoRunnable(null);
	}
	
	/**
	 * Chooses the configuration carried by the request when there is one, otherwise loads it from
	 * the parameters in bd, forces it to synchronous mode and installs it with setRestConfig;
	 * failures are logged and rethrown so the caller learns of them before any thread starts.
	 */
	protected void Configurar() throws Exception{
		
		try {
			
			ReplicadorConfig lConfig;
						
			if(controle != null && controle.getConfig() != null){
				
				lConfig = controle.getConfig();
				
			}else{
								
				lConfig = ReplicadorConfig.getConfigParametros(bd);					
			}
			
			
			// Applied after either source is chosen, so a configuration supplied in the request is
			// also switched to synchronous sending.
			lConfig.TipoEnvio = ReplicadorConfig.ReplicadorTipo.SINCRONO;
			
			setRestConfig(lConfig);
		
		
		} catch (Exception e) {
			
			Log.e(getClass().toString(), "Configurar", e);

			throw e;
		}
	}
	
	/**
	 * Configures first, so a configuration error is thrown even when the object is busy; only then
	 * is the busy check made and the thread started. The check here is not tied to run's own
	 * claim, which is why run checks executando again under the lock.
	 */
	public void StartOnNewThead(Handler aHandlerMenssage) throws Exception {
		
	 	Configurar();
	    	
	    if(executando){
	    	
	       throw new ExceptionRes(R.string.replicador_ocupado); 
	    
	    }
	    	
	    // Stored before the thread starts so the worker thread posts its status messages through
	    // this handler; on the shared instance each start replaces the handler left by the
	    // previous one.
	    this.HandlerMenssage = aHandlerMenssage;
	    
	    Thread thread = new Thread(this); 
		
	    thread.setPriority(Thread.NORM_PRIORITY);
		
	    thread.start();
	}

	/**
	 * Worker body: claims the object, posts an initializing status, dispatches to one handler, and
	 * always cleans up. Nothing leaves the thread: exceptions from a handler or from cleanup are
	 * only logged, so a caller learns of a failure only through SetErro calls made inside some
	 * handlers or through results left unset.
	 */
	public void run() {
		
		// Test and set happen inside one block locked on this, so when two threads start the same
		// object only one passes; the other returns before the try, leaving controle and the flags
		// of the active run untouched.
		synchronized (this) {
			
			if (executando) return;
			
			executando = true;
		}
		
		try {

			try {

				SetErro(0, R.string.inicializando_conectando_servidores, ReplicadorStatus.ReplicadorStatusTipos.INICIANDO);
				
				setExecutando(true);
				
				// With no request set, no handler runs, and the run only posts its start and
				// finish statuses.
				if(controle != null){
				
					// Each handler casts controle to the subtype that matches its type; a request
					// object whose type does not fit its class throws ClassCastException, which
					// runs the finally block and is then logged by the outer catch.
					switch (controle.getTipo()) {
					
						case CONSULTA_FORMATADA:
							
							ConsultaFormatada();
								
							break;
						case BAIXAR_PEDIDO:
							
							BaixarPedido();
								
							break;
						case RECEBER_PEDIDO:
						
							ReceberPedido();
							
							break;
						case GERAR_NOTA:
						
							GerarNotaFiscal();
							
							break;
						case GET_REGISTROS_SQL:
							
							GetRegistrosSQL();
								
							break;
						case GET_REGISTROS:
										
							GetRegistros();
								
							break;
						case RECEBER_CAIXA:
							
							ReceberCaixa();
							
							break;
						case GET_CONFIG_TOKEN:
							
							configToken();
								
							break;
						case GET_TROCA_DEVOLUCAO:
							
							GetTrocaDevolucao();
							
							break;
						case GET_IMPRESSORAS:
							
							GetImpressoras();
							
							break;
						case IMPRIMIR_CAIXA_MOVIMENTO:
							
							ImprimirCaixaMovimento();
							
							break;
						case IMPRIMIR_CAIXA_FECHAMENTO:
							
							ImprimirCaixaFechamento();
							
							break;
						case CONSULTA_FORMATADA_JSON:
							
							ConsultaFormatadaJSON();
							
							break;
						case ENVIAR:
							
							Enviar();
								
							break;
						case VALIDAR_TOKEN:
							
							validaToken();
							
							break;
						case ESQUECI_MEU_TOKEN:

							EsqueciMeuToken();
							
							break;
						case VALIDAR_SEM_TOKEN:

							validaSemToken();
							
							break;
						case GET_VERSOES_LANCADAS:

							getVersoesLancadas();
							
							break;
						case GERAR_NOTA_XML:
						
							GerarNotaFiscalXMLReturn();
							
						break;
						case CANCELAR_PEDIDO:
						
							CancelarPedido();
							
						break;	
						case GET_NFE_XML:
						
							GetNfeXml();
							
						break;		
						case GET_PEDIDO_SEPARACAO:
						
							GetPedidoSeparacaoJSonReturn();
							
						break;	
						case GET_PEDIDO_RETIRA_LOJA:
						
							GetPedidoRetiraLojaJSonReturn();
							
						break;
						case GET_RETORNO_PEDIDO_SEPARACAO:
						
							ReceberPedidoSeparacao();
							
						break;	
						case GERAR_LINK:
						
							GerarLink();
							
						break;
						case GERAR_ENTREGA:
						
						GerarEntregaJSonReturn();
						
						break;
						case GERAR_ENVIO:
						
						GerarEnvioJsonReturn();
						
						break;
						case GERAR_ENVIO_TRANSP:
						
						GerarEnvioTranspJsonReturn();
						
						break;
						case VERIFICAR_ENTREGA:
								
						VerificarEntrega();
								
						break;
						case VERIFICAR_ENTREGA_ARRAY:
						
							VerificarEntregaArray();
					
						break;
						case GET_PEDIDO_CONFERENCIA:
						
							GetPedidoConferenciaJSonReturn();
							
						break;	
						case GET_RETORNO_PEDIDO_CONFERENCIA:
						
							ReceberPedidoConferencia();
							
						break;	
						case GET_PEDIDO_CONFERENCIA_ENTREGA:
						
							GetPedidoConferenciaEntregaJSonReturn();
							
						break;	
						case GET_RETORNO_PEDIDO_CONFERENCIA_ENTREGA:
						
							ReceberPedidoConferenciaEntrega();
							
						break;
						case CONSULTA_PEDIDO_CHAVE:
						
							ConsultaPedidoChaveAcesso();
					
						break;
						case RETORNA_DADOS_ENTREGAS:
						
							RetornaDadosEntregas();
						
						break;
						case GET_ESTOQUE_TODAS_EMPRESAS:
						
							GetEstoqueTodasEmpresasRun();
						
						break;
						case GET_NRO_LOTES:
						
							GetNrosLoteRun();
						
						break;
						case SET_NRO_LOTES:
						
							SetLotesRun();
						
						break;
						case GET_LOCALIZACAO:
						
							GetLocalizacaoRun();
						
						break;
						case SET_LOCALIZACAO:
						
							SetLocalizacaoRun();
						
						break;
						case ENVIO_NOTIFICACAO_CAIXA_FECHAMENTO_DIF:
						
							NotificarCaixaFechamentoDif();
						
						break;
						case MENOR_NRO_TERMINAL:
							
							getMenorNroTerminalDisponivel();
							
						break;
						default:
						break;
					}
				}

			} finally {
				
				// controle is cleared before executando is set to false, so a request stored by
				// setParametros once the object reads as free is not wiped by this block.
				controle = null;
				
				setExecutando(false);
				
				// Resets the cancel setting so a cancel request from this run does not carry into
				// the next one.
				setCancelar(false);
				
				// Posted on both success and failure, after the flags are reset.
				SetErro(0, R.string.finalizando_desconectando_servidores, ReplicadorStatus.ReplicadorStatusTipos.FINALIZANDO);
				
				Log.d(getClass().toString(), "Finalizando");
			}

		} catch (Exception e) {
			
			// Last catch for the worker thread; the exception is logged and not passed on.
			Log.e(getClass().toString(), "Run", e);
		}
	}
	
	/**
	 * The result is stored while holding the lock on this, the same monitor that setParametros and
	 * the executando accessors use.
	 */
	private void getVersoesLancadas() {
		
		ControleReplicacaoGetVersoesLancadas c = (ControleReplicacaoGetVersoesLancadas) controle;
		
		DSProxy.TfOtr_ServerMethodsUnit.GetVersoesLancadasReturns lRegistros = GetVersoesLancadas();
		
		synchronized (this){
		
			((ControleReplicacaoGetVersoesLancadas) controle).setRegistros(lRegistros);
		}
		
	}

	/**
	 * Sends the CNPJ and version from the request and stores the whole return in the request
	 * object.
	 */
	private void validaSemToken() {
		
		ControleReplicacaoValidaSemToken c = (ControleReplicacaoValidaSemToken) controle;
		
		DSProxy.TfOtr_ServerMethodsUnit.ValidaSemTokenReturns lRegistros = ValidaSemToken(c.getCNPJ(), c.getVersao());
		
		synchronized (this){
		
			((ControleReplicacaoValidaSemToken) controle).setRegistros(lRegistros);
		}

	}

	/**
	 * When the server returns false, the error text from pErrors is posted with an ERRO status and
	 * JSONOut stays as it was; otherwise the first element of pResult, cast to TJSONObject,
	 * becomes the output.
	 */
	private void EsqueciMeuToken() {
	
		ControleReplicacaoEsqueciMeuToken c = (ControleReplicacaoEsqueciMeuToken) controle;
		
		DSProxy.TfOtr_ServerMethodsUnit.RecuperarTokenReturns lRegistros = RecuperarToken(c.getCNPJ());
		
		if(!lRegistros.returnValue){
			
			SetErro(0, FuncoesUteis.formatDoisPontos(R.string.Erro, lRegistros.pErrors), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
		
		}else{
		
			c.setJSONOut((TJSONObject) lRegistros.pResult.get(0));
		}
	}
	
	/**
	 * Asks the server for a link for the request's order ID and stores it in the request.
	 */
	private void GerarLink() {
		
		ControleReplicacaoGerarLink c = (ControleReplicacaoGerarLink) controle;
		
		c.setLink (GerarLink(c.getPedidoID()));
	}
	
	
	/**
	 * Converts the request's company value with Integer.valueOf and calls the one-argument method
	 * of the same name; overloading picks that method by its parameter list.
	 */
	private void getMenorNroTerminalDisponivel(){
		
		ControleReplicacaogetMenorNroTerminal c = (ControleReplicacaogetMenorNroTerminal) controle;
		
		c.setNroTerminal(getMenorNroTerminalDisponivel(Integer.valueOf(c.getEmpresa())));
	}

	/**
	 * Looks up the order by its access key and writes the ID found into the request's PedidoID.
	 */
	private void ConsultaPedidoChaveAcesso() {
		
		ControleReplicacaoCnsPedidoChaveAcesso c = (ControleReplicacaoCnsPedidoChaveAcesso) controle;		
		
		c.setPedidoID(ConsultaPedidoChaveAcesso(c.getChaveAcesso()));
	}
	
	
	/**
	 * Fetches the delivery data for the request's order ID and stores it as the request's records.
	 */
	private void RetornaDadosEntregas(){
		
		ControleReplicacaoRetornaDadosEntregas c = (ControleReplicacaoRetornaDadosEntregas) controle;
		
		c.setRegistros(RetornaDadosEntregas(c.getPedidoID()));
	}

	/**
	 * Sends the request's token and stores the whole return under the lock on this.
	 */
	private void validaToken() {
		
		ControleReplicacaoValidaToken c = (ControleReplicacaoValidaToken) controle;
		
		DSProxy.TfOtr_ServerMethodsUnit.ValidaTokenReturns lRegistros = ValidaToken(c.getToken());
		
		synchronized (this){
		
			((ControleReplicacaoValidaToken) controle).setRegistros(lRegistros);
		}
	}

	/**
	 * A null result means getConsultaFormatadaJSON has already reported the error through SetErro;
	 * the request then keeps whatever resultado it held before.
	 */
	private void ConsultaFormatadaJSON() {
		
		ControleReplicacaoCnsFmt c = ((ControleReplicacaoCnsFmt) controle);

		ArrayList<HashMap<String, String>> lResultado = getConsultaFormatadaJSON(c);
		
		synchronized (this){
		
			if(lResultado != null){
				
				c.setResultado(lResultado);
			}
		}
	}

	/**
	 * Passes the request's list of SQL statements and stores the result; an exception here reaches
	 * run and is only logged.
	 */
	private void GetRegistrosSQL() throws Exception {
		
		ControleReplicacaoGetRegistrosSQL c = (ControleReplicacaoGetRegistrosSQL) controle;
		
		c.setResult(RunGetRegistrosSQL(c.getSQLs()));
	}
		
	/**
	 * Single-statement variant of GetRegistrosSQL; the result goes back through setResult on the
	 * request.
	 */
	private void GetRegistros() throws Exception {
		
		ControleReplicacaoGetRegistros c = (ControleReplicacaoGetRegistros) controle;
		
		c.setResult(RunGetRegistros(c.getSQL()));
	}
	
	/**
	 * Stores the credit and orders from the server, and maps pTipoTrocaPDV to a TrocaPDVTipo by
	 * position: a negative value gives null, 0 the first constant, 1 the second. Because the
	 * mapping is by ordinal, reordering TrocaPDVTipo changes the meaning, and a value at or beyond
	 * its length throws ArrayIndexOutOfBoundsException.
	 */
	private void GetTrocaDevolucao() throws Exception {
		
		ControleReplicacaoGetTrocaDevolucao c = (ControleReplicacaoGetTrocaDevolucao) controle;
		
		DSProxy.TfOtr_ServerMethodsUnit.GetTrocaDevolucaoReturns retorno = GetTrocaDevolucao(c.getPedidoId());
		
		c.setCredito(retorno.pCredito);	
		
		TiposComum.TrocaPDVTipo lTipo = null;
		
		if(retorno.pTipoTrocaPDV >= 0)
			lTipo = TiposComum.TrocaPDVTipo.values()[retorno.pTipoTrocaPDV];
				
		c.setTrocaPDVTipo(lTipo);
				
		c.setPedidos(retorno.pPedidos);
	}
		
	/**
	 * Copies the separation header, its items, the order and its items into the request, then
	 * overwrites the request's separation ID with the one the server returned.
	 */
	private void ReceberPedidoSeparacao() throws Exception {
		
		ControleReplicacaoRetornaSeparacao c = (ControleReplicacaoRetornaSeparacao) controle;
		
		DSProxy.TfOtr_ServerMethodsUnit.RetornaSeparacaoReturns retorno = RetornaSeparacao(c.getpSeparacaoID(), c.getpPedidoID(), c.getpUsuarioID());
		
		c.setpSeparacao(retorno.pSeparacao);
		c.setSeparacaoItens(retorno.pSeparacaoItem);
		// Takes "ID" from the returned header when present; for example {"ID": 15} gives 15, and
		// when get("ID") returns null the ID becomes 0.
		c.setpSeparacaoID(retorno.pSeparacao.get("ID") == null ? 0 : retorno.pSeparacao.getInt("ID"));
		c.setpPedido(retorno.pPedido);
		c.setpPedidoItens(retorno.pPedidoItem);
	}
	
	/**
	 * Same pattern as the separation handler, for a conference: header, items, order and order
	 * items are copied, and the conference ID is replaced by the returned "ID" or 0 when absent.
	 */
	private void ReceberPedidoConferencia() throws Exception {
	
		ControleReplicacaoRetornaConferencia c = (ControleReplicacaoRetornaConferencia) controle;
	
		DSProxy.TfOtr_ServerMethodsUnit.RetornaConferenciaReturns retorno = RetornaConferencia(c.getpConferenciaID(), c.getpPedidoID(), c.getpUsuarioID());
	
		c.setpConferencia(retorno.pConferencia);
		c.setConferenciaItens(retorno.pConferenciaItem);
		c.setpConferenciaID(retorno.pConferencia.get("ID") == null ? 0 : retorno.pConferencia.getInt("ID"));
		c.setpPedido(retorno.pPedido);
		c.setpPedidoItens(retorno.pPedidoItem);
	}
	
	/**
	 * Delivery-conference variant of ReceberPedidoConferencia, with the same ID rule of returned
	 * "ID" or 0.
	 */
	private void ReceberPedidoConferenciaEntrega() throws Exception {
	
		ControleReplicacaoRetornaConferenciaEntrega c = (ControleReplicacaoRetornaConferenciaEntrega) controle;
	
		DSProxy.TfOtr_ServerMethodsUnit.RetornaConferenciaEntregaReturns retorno = RetornaConferenciaEntrega(c.getpConferenciaID(), c.getpPedidoID(), c.getpUsuarioID());
	
		c.setpConferencia(retorno.pConferencia);
		c.setConferenciaItens(retorno.pConferenciaItem);
		c.setpConferenciaID(retorno.pConferencia.get("ID") == null ? 0 : retorno.pConferencia.getInt("ID"));
		c.setpPedido(retorno.pPedido);
		c.setpPedidoItens(retorno.pPedidoItem);
	}
	
	/**
	 * Keeps the requested order ID in nro, leaves the request's PedidoID null while the server
	 * call runs, and restores it only after the call returns; if the call throws, PedidoID stays
	 * null.
	 */
	private void ReceberPedido() throws Exception {
		
		ControleReplicacaoPedido c = (ControleReplicacaoPedido) controle;
		
		Integer nro = c.getPedidoID();
		
		c.setPedidoID(null);
		
		DSProxy.TfOtr_ServerMethodsUnit.AbrirPedidoReturns
		
				retorno = ReceberPedido(nro);
		
		c.setPedidoID(nro);

		// PROCESSO_ATUAL is used as an ordinal into ProcessoPedidoStatus, so 2 selects the third
		// constant; reordering that enum changes the stored status.
		c.setProcessoAtual(
						   TiposComum.ProcessoPedidoStatus.values()[retorno.pPedido.getInt("PROCESSO_ATUAL")]);
		return;
	}

	/**
	 * Sends the request's input JSON and stores the server's reply as its output JSON.
	 */
	private void BaixarPedido() throws Exception {
		
		ControleReplicacaoBaixarPedido c = (ControleReplicacaoBaixarPedido) controle;
		
		c.setJSONOut( BaixarPedido(c.getJSONIn()) );
		
	}
	
	
	/**
	 * Same input and output JSON exchange as BaixarPedido, for cancelling an order.
	 */
	private void CancelarPedido() {
		
		ControleReplicacaoCancelarPedido c = (ControleReplicacaoCancelarPedido) controle;
		
		c.setJSONOut( CancelarPedido(c.getJSONIn()) );
		
	}
	
	/**
	 * Only pJsonOut is kept from the return, stored as the request's JSON array.
	 */
	private void GetEstoqueTodasEmpresasRun() {

		ControleReplicacaoGetEstoqueTodasEmpresas c = (ControleReplicacaoGetEstoqueTodasEmpresas) controle;
		
		c.setJSONArray( EstoqueTodasEmpresas(c.getProdutoId()).pJsonOut );
		
	}
		
	/**
	 * Asks for lot numbers by product and order item and keeps only pNrosLotes.
	 */
	private void GetNrosLoteRun() {

		ControleReplicacaoGetNrosLote c = (ControleReplicacaoGetNrosLote) controle;
		
		c.setJSONArray( NrosLote(c.getFkProduto(),c.getFkPedidoItem()).pNrosLotes);
		
	}
	
	/**
	 * Sends the request's lots JSON; nothing is written back to the request.
	 */
	private void SetLotesRun() {

		ControleReplicacaoSetNrosLote c = (ControleReplicacaoSetNrosLote) controle;
		
		SetLotes(c.getJsonLotes());
		
	}
	
	/**
	 * Asks by product and company and keeps only pLocalizacao from the return.
	 */
	private void GetLocalizacaoRun() {

		ControleReplicacaoGetLocalizacao c = (ControleReplicacaoGetLocalizacao) controle;
		
		c.setLocalizacao( Localizacao(c.getFkProduto(),c.getmFkEmpresa()).pLocalizacao);
		
	}
	
	/**
	 * Sends the request's input JSON; nothing is written back to the request.
	 */
	private void SetLocalizacaoRun() {

		ControleReplicacaoSetLocalizacao c = (ControleReplicacaoSetLocalizacao) controle;
		
		SetLocalizacao(c.getJsonIn());
		
	}
	
	/**
	 * Same input and output JSON exchange as BaixarPedido, here for an NF-e XML.
	 */
	private void GetNfeXml() {
		
		ControleReplicacaoGetNfeXml c = (ControleReplicacaoGetNfeXml) controle;
		
		c.setJSONOut( GetNfeXml(c.getJSONIn()) );
		
	}
	
	/**
	 * Sends the request's input JSON and copies the note ID and the warning text from the return.
	 */
	private void GerarNotaFiscal() throws Exception {
		
		ControleReplicacaoGerarNota c = (ControleReplicacaoGerarNota) controle;
		
		DSProxy.TfOtr_ServerMethodsUnit.GetStatusNotaFiscalReturns retorno = GerarNotaFiscal(c.getJSONIn());
		
		c.setNotaID(retorno.pNotaID);
		c.setAviso(retorno.pAviso);
	}
	
	/**
	 * Keeps only the pXML field of the return, stored as the request's XML file.
	 */
	private void GerarNotaFiscalXMLReturn() throws Exception {
		
		ControleReplicacaoGerarNotaXML c = (ControleReplicacaoGerarNotaXML) controle;
		
		c.setXMLFile(GerarNotaFiscalXML(c.getJSONIn()).pXML);
	}
	
	/**
	 * Passes thirteen request values by position and keeps only pText; arguments of the same type
	 * swapped here would not fail to compile, so their order must follow the parameter list of
	 * CnsPedidoSeparacao.
	 */
	private void GetPedidoSeparacaoJSonReturn() throws Exception {
		
		ControleReplicacaoCnsPedidoSeparacao c = (ControleReplicacaoCnsPedidoSeparacao) controle;
		
		c.setpRetorno(
				                             CnsPedidoSeparacao(
				                            		           c.getpPedidoID(), 
				                            		           c.getpEmpresaId(), 
				                            		           c.getpCadastroId(), 
				                            		           c.getpCadastroNome(),
				                            		           c.getpNroSeparacao(),
				                            		           c.getpNroPedido(), 
				                            		           c.getpPeriodo(), 
				                            		           c.getpPeriodoInicial(), 
				                            		           c.getpPeriodoFinal(), 
				                            		           c.getpPrioridade(), 
				                            		           c.getpTipoEntrega(), 
				                            		           c.getpOrdenacao(), 
				                            		           c.getpUsuarioID()).pText);
	}
	
	/**
	 * Eleven positional arguments, without the customer name and separation number used by the
	 * separation query; only pText is kept.
	 */
	private void GetPedidoConferenciaJSonReturn() throws Exception {
	
		ControleReplicacaoCnsPedidoConferencia c = (ControleReplicacaoCnsPedidoConferencia) controle;
	
		c.setpRetorno(
	                             CnsPedidoConferencia(
	                            		           c.getpPedidoID(), 
	                            		           c.getpEmpresaId(), 
	                            		           c.getpCadastroId(), 
	                            		           c.getpNroPedido(), 
	                            		           c.getpPeriodo(), 
	                            		           c.getpPeriodoInicial(), 
	                            		           c.getpPeriodoFinal(), 
	                            		           c.getpPrioridade(), 
	                            		           c.getpTipoEntrega(), 
	                            		           c.getpOrdenacao(), 
	                            		           c.getpUsuarioID()).pText);
	}
	
	/**
	 * Same eleven positional arguments as the conference query, sent to the delivery-conference
	 * query; only pText is kept.
	 */
	private void GetPedidoConferenciaEntregaJSonReturn() throws Exception {
	
		ControleReplicacaoCnsPedidoConferenciaEntrega c = (ControleReplicacaoCnsPedidoConferenciaEntrega) controle;
	
		c.setpRetorno(
	                                             CnsPedidoConferenciaEntrega(
	                            		           c.getpPedidoID(), 
	                            		           c.getpEmpresaId(), 
	                            		           c.getpCadastroId(), 
	                            		           c.getpNroPedido(), 
	                            		           c.getpPeriodo(), 
	                            		           c.getpPeriodoInicial(), 
	                            		           c.getpPeriodoFinal(), 
	                            		           c.getpPrioridade(), 
	                            		           c.getpTipoEntrega(), 
	                            		           c.getpOrdenacao(), 
	                            		           c.getpUsuarioID()).pText);
	}
	
	/**
	 * Thirteen positional arguments: the common filters plus delivery type kind, sending flag and
	 * carrier ID, with no user ID; only pText is kept.
	 */
	private void GetPedidoRetiraLojaJSonReturn() throws Exception {
		
		ControleReplicacaoCnsPedidoControleEntrega c = (ControleReplicacaoCnsPedidoControleEntrega) controle;
		
		c.setpRetorno(
				                              CnsPedidoControleEntrega(
				                            		                   c.getpPedidoID(), 
				                            		                   c.getpEmpresaId(), 
				                            		                   c.getpCadastroId(), 
				                            		                   c.getpNroPedido(), 
				                            		                   c.getpPeriodo(), 
				                            		                   c.getpPeriodoInicial(), 
				                            		                   c.getpPeriodoFinal(), 
				                            		                   c.getpPrioridade(), 
				                            		                   c.getpTipoEntrega(), 
				                            		                   c.getpOrdenacao(), 
				                            		                   c.getpTipoEntregaTipo(),
				                            		                   c.getpEnviando(),
				                            		                   c.getpTransportadoraId()).pText);
	}
	
	/**
	 * Passes the delivery fields, signature, items and coordinates by position; nothing is written
	 * back to the request.
	 */
	private void GerarEntregaJSonReturn() throws Exception {
		
		ControleReplicacaoGerarPedidoEntrega c = (ControleReplicacaoGerarPedidoEntrega) controle;
		 
		GerarPedidoEntrega(
				  		   c.getPedidoID(), 
					       c.getDataEntrega(), 
                           c.getEntreguePara(), 
                           c.getFuncionarioId(), 
                           c.getTipoControleEntrega(),
                           c.getAssinatura64(),
                           c.getPedidoItensArray(),
                           c.getLatitude(),
                           c.getLongitude()
         			  	 );
		
	}
	
	/**
	 * Registers a dispatch for the request's orders, date, number, employee, control type and
	 * vehicle; nothing is written back.
	 */
	private void GerarEnvioJsonReturn() throws Exception {
		
		ControleReplicacaoGerarPedidoEnvio c = (ControleReplicacaoGerarPedidoEnvio) controle;
		 
		GerarPedidoEnvio(
				  		   c.getPedidosArray(), 
					       c.getDataPrevisao(), 
                           c.getNroEnvio(), 
                           c.getFuncionarioId(), 
                           c.getTipoControleEntrega(),
                           c.getVeiculoId()
         			    );
			}
	
	/**
	 * Sends only the request's orders array; nothing is written back.
	 */
	private void GerarEnvioTranspJsonReturn() throws Exception {
		
		ControleReplicacaoGerarPedidoEnvioTransportadora c = (ControleReplicacaoGerarPedidoEnvioTransportadora) controle;
		 
		GerarPedidoTranspEnvio(
				  		   c.getPedidosArray()                            
         			    );
			}
	
	/**
	 * Checks one order with its company, control type and sending flag; nothing is written back.
	 */
	private void VerificarEntrega() throws Exception {
		
		ControleReplicacaoVerificarPedidoEntrega c = (ControleReplicacaoVerificarPedidoEntrega) controle;
		 
		VerificarPedidoEntrega(
				c.getPedidoID(),
				c.getEmpresaID(),
				c.getTipoControleEntrega(),
				c.getEnviando());
	}	           
					           			   
	/**
	 * Converts the boolean sending flag to 1 or 0 for the server, then splits the reply into
	 * correct and incorrect orders on the request.
	 */
	private void VerificarEntregaArray() throws Exception {
		
		ControleReplicacaoVerificarPedidoEntregaArray c = (ControleReplicacaoVerificarPedidoEntregaArray) controle;
		 
		DSProxy.TfOtr_ServerMethodsUnit.VerificarEntregaArrayReturns  lR = 
				                               	 VerificarPedidoEntregaArray(
				                   				   	                       c.getPedidos(),
				                   				   						   c.getEmpresaID(),
				                   				   						   c.getTipoControleEntrega(),
				                   							   			   (c.getEnviando()? 1 : 0)
				                         			  	                   );
		
		c.setPedidosCorretos(lR.pPedidosCorretos);
		c.setPedidosIncorretos(lR.pPedidosIncorretos);
		
	}			      
	
	/**
	 * Passes the request's cash register ID; nothing is written back.
	 */
	private void ReceberCaixa() {
		
		ControleReplicacaoCaixa c = (ControleReplicacaoCaixa) controle;
		
		ReceberCaixa(c.getCaixaId());
		
	}
	
	/**
	 * The server call runs outside the lock, so the monitor is held only while the list is stored.
	 */
	private void GetImpressoras() {
		
		ControleReplicacaoGetImpressoras c = (ControleReplicacaoGetImpressoras) controle;
		
		ArrayList<String> d = getImpressoras();
		
		synchronized (this){
		
			c.setImpressoras( d ) ;
		}
		
	}
	
	/**
	 * Prints one cash movement item with the chosen layout and printer; nothing is written back.
	 */
	private void ImprimirCaixaMovimento() {
		
		ControleReplicacaoImpressaoCaixaMovimento c = (ControleReplicacaoImpressaoCaixaMovimento) controle;
		
		ImprimirCaixaMovimento(c.getCaixaItemId(), c.getLayoutId(), c.getImpressora());
		
	}
	
	/**
	 * Prints a cash closing with the chosen layout and printer; nothing is written back.
	 */
	private void ImprimirCaixaFechamento() {
		
		ControleReplicacaoImpressaoCaixaFechamento c = (ControleReplicacaoImpressaoCaixaFechamento) controle;
		
		ImprimirCaixaFechamento(c.getCaixaId(), c.getLayoutId(), c.getImpressora());
	}
	
	
	/**
	 * Sends the notification data from the request; nothing is written back.
	 */
	private void NotificarCaixaFechamentoDif() {
		
		ControleReplicacaoNotificaDiferencaCaixaFechamento c = (ControleReplicacaoNotificaDiferencaCaixaFechamento) controle;
		
		ExecuteNotificacaoDiferencaCaixaFechamento(c.getDadosNotificacao());
	}

	/**
	 * Hands the whole request to EnviarRegistros, then copies LogEnvio into the request's
	 * resultado under the lock on this.
	 */
	private void Enviar() {

		ControleReplicacaoEnvioRegistro c = (ControleReplicacaoEnvioRegistro) controle;
		
		EnviarRegistros(c);
		
		Log.d("futura_", "");
		
		synchronized (this){
		
			c.setResultado(LogEnvio);
		}

	}
	
	/**
	 * Sends the request's token and stores the full token configuration return in the request.
	 */
	protected void configToken() {
		
		ControleReplicacaoToken c = (ControleReplicacaoToken) controle;
		
		DSProxy.TfOtr_ServerMethodsUnit.GetTokenConfigReturns lRegistros = getTokenConfig(c.getToken());
		
		synchronized (this){
		
			((ControleReplicacaoToken) controle).setRegistros(lRegistros);
		}
	}
	
	/**
	 * Same as ConsultaFormatadaJSON except that it uses the plain records query; a null result
	 * leaves the request's resultado unchanged.
	 */
	private void ConsultaFormatada() {
		
		ControleReplicacaoCnsFmt c = (ControleReplicacaoCnsFmt) controle;
		
		ArrayList<HashMap<String, String>> lResultado = getConsultaFormatada(c);
		
		synchronized (this){
		
			if(lResultado != null){
				
				c.setResultado(lResultado);
			}
		}
	}
	
	/**
	 * Connects only when TestConexao fails; if Conectar also fails it disconnects and throws,
	 * which the catch below turns into a second Desconectar, an ERRO status and null. A false
	 * returnValue from the server posts pErros and returns null without disconnecting. On success
	 * the rows are formatted by the request's fields and types, so callers only ever see a list or
	 * null, never an exception.
	 */
	protected ArrayList<HashMap<String, String>> getConsultaFormatada(ControleReplicacaoCnsFmt aC) {
		
		try {
			
			if (!TestConexao())
				if (!Conectar()) {
					
					Desconectar();
					
					throw new ExceptionRes(R.string.impossivel_conectar);				
				}
			
			DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns lR = GetRegistros(aC.getSQL());

			if(!lR.returnValue){
				
				SetErro(0, FuncoesUteis.formatDoisPontos(R.string.Erro, lR.pErros), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
				return null;
			}
			
			return FormataValoresEq(lR.pResult, aC.getCampos(), aC.getTipos());
			
		} catch (Exception e) {
			
			Desconectar();
			
			SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
			
			return null;
		}
	}
	
	/**
	 * Same flow as getConsultaFormatada, with the JSON records query as the only difference.
	 */
	protected ArrayList<HashMap<String, String>> getConsultaFormatadaJSON(ControleReplicacaoCnsFmt aC) {
		
		try {
			
			if (!TestConexao())
				if (!Conectar()) {
					
					Desconectar();
					
					throw new ExceptionRes(R.string.impossivel_conectar);				
				}
			
			DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosJsonReturns lR = getRegistrosJson(aC.getSQL());

			if(!lR.returnValue){
				
				SetErro(0, FuncoesUteis.formatDoisPontos(R.string.Erro, lR.pErros), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
				return null;
			}			
			
			return FormataValoresEq(lR.pResult, aC.getCampos(), aC.getTipos());
			
		} catch (Exception e) {
			
			Desconectar();
			
			SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
			
			return null;
		}
	}

	/**
	 * Synchronized on this, the same monitor as run's claim block and setParametros, so a caller
	 * sees the latest value.
	 */
	public synchronized boolean isExecutando() {
		
		return executando;
	}

	/**
	 * Also synchronized on this; run calls it with true after its own claim and with false in its
	 * finally block.
	 */
	public synchronized void setExecutando(boolean executando) {
		
		this.executando = executando;
	}
	
	/**
	 * Rejects a new request while a run is active; being synchronized, it cannot interleave with
	 * run's claim. While idle, a later call simply replaces a request that has not started yet.
	 */
	public synchronized void setParametros(
			ControleReplicacao aControle) throws Exception {
		
		if (executando) { 
		
			throw new ExceptionRes(R.string.replicador_ocupado); 
		
		}
		
		controle = aControle;		
	}
	
	/**
	 * Completion callback: OnSucesso carries no data, OnErro carries the error message as text.
	 */
	public interface ReplicacaoFinalizada{
		
		void OnSucesso();
		void OnErro(String aExcecao); 
	}

	/**
	 * Adds OnErroConexao so a connection failure can be reported apart from other errors.
	 */
	public interface ReplicacaoFinalizadaExtended extends ReplicacaoFinalizada
	{
		void OnErroConexao();		
	}

}
