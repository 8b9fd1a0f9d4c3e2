/*
 * Wraps blocking calls from the app to a remote REST server. The calls send replicated records,
 * fetch slips and orders, query stock and flex balances, start print jobs, adjust prices and
 * stock, upload product photos and check for updates. Most methods open with the same connection
 * guard and, on any exception, disconnect and record the failure through SetErro, returning null
 * or false instead of throwing. Queries go through ReceberGetItem with SQL text built here, while
 * actions go through RestMethods and report the server messages carried in pErros. Some successful
 * calls also write the local database bd, so remote and local rows change together.
 */
package br.com.syrotix.replicador.core;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Handler;

import br.com.syrotix.controle.ControlePedidoVendaFechado;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.lib.tipo.TiposPedido;
import br.com.syrotix.replicador.controle.ControleReplicacaoEnvioRegistro;
import br.com.syrotix.replicador.controle.ControleReplicacaoProdutoCameraImagem;

import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit;
import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit.AbrirFichaDadosPadraoReturns;
import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit.AbrirPedidoReturns;
import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit.AtualizacaoAutomaticaReturns;
import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit.EstoqueAjusteReturns;
import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit.GetRegistrosReturns;
import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit.ProdutoImagemCameraReturns;
import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit.SetLocalizacaoReturns;
import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit.UpdateAgendaReturns;
import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit.UpdateUserSessionReturns;
import com.lanronia.javaandroid.TJSONNumber;
import com.lanronia.javaandroid.TJSONObject;
import com.lanronia.javaandroid.TJSONString;

import futura.android.application.br.ExceptionRes;
import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.replicador.br.base.ReplicadorEnvio;
import futura.android.replicador.br.controle.ReplicadorConfig.ReplicadorTipoImpressao;
import futura.android.replicador.br.controle.ReplicadorStatus.ReplicadorStatusTipos;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;

/**
 * Each method returns the server's answer directly rather than through callbacks; the Handler
 * given to the constructor is only passed on to ReplicadorEnvio.
 */
public class ReplicadorSincrono extends ReplicadorEnvio
{
	public ReplicadorSincrono(Handler handler)
	{		
		super(handler);
	}

	/**
	 * Hands both the records to send and the records to recalculate to the inherited Execute in a
	 * single call.
	 */
	protected void EnviarRegistros(ControleReplicacaoEnvioRegistro controleReplicacaoRegistro) {
		Execute(controleReplicacaoRegistro.getRegistros(), controleReplicacaoRegistro.getRegistrosRecalculo());
	}

	/**
	 * Returns the slip opened by AbrirNroFicha for the given company, shift, type, number, series
	 * and cash register, or null after recording the error.
	 */
	protected AbrirFichaDadosPadraoReturns ReceberFicha(Integer pEmpresaID, Integer pTurno, Integer pTipo, Integer pNroFicha, Integer pSerieID, Integer pCaixaID, String pOperNumericos) 
	{
		try
		{
			// The nested ifs connect only when TestConexao fails; when Conectar also fails, the
			// ExceptionRes is thrown into the catch below, which records it, so an unreachable
			// server yields null rather than an exception.
			if(!TestConexao())
				if(!Conectar())
				{
					Desconectar();
					throw new ExceptionRes(R.string.impossivel_conectar);
				}
			
			return AbrirNroFicha(pEmpresaID, pTurno, pTipo, pNroFicha, pSerieID, pCaixaID, pOperNumericos);
		}
		catch (Exception e)
		{
			Desconectar();
			SetErro(0, e.getMessage(), ReplicadorStatusTipos.ERRO);
			return null;
		}
	}

	/**
	 * Same guard and error handling as ReceberFicha, fetching one order by id through AbrirPedido.
	 */
	protected AbrirPedidoReturns ReceberPedido(Integer pPedidoID)
	{
		try
		{
			if(!TestConexao())
			if(!Conectar())
			{
				Desconectar();
				throw new ExceptionRes(R.string.impossivel_conectar);

			}

			return AbrirPedido(pPedidoID);
		}
		catch (Exception e)
		{
			Desconectar();
			SetErro(0, e.getMessage(), ReplicadorStatusTipos.ERRO);
			return null;
		}
	}

	/**
	 * Asks the server's SP_GET_PRODUTO_SALDO procedure for the balance of one product in one
	 * company and narrows the SALDO column from double to float, e.g. a SALDO of 12.5 returns
	 * 12.5f.
	 */
	protected Float ConsultarEstoque(Integer empresaId, Integer produtoId) 
	{
		try 
		{
			if(!TestConexao())
				if(!Conectar())
				{
					Desconectar();
					throw new ExceptionRes(R.string.impossivel_conectar);
				}
			
			TJSONObject itemJson = ReceberGetItem("select saldo from SP_GET_PRODUTO_SALDO(" + empresaId + "," + produtoId + ");");
			// A null item means no row came back; that is recorded as a stock calculation error
			// rather than read as zero stock, so callers must treat null as an unknown balance.
			if (itemJson == null)
			{
				SetErro(0, R.string.erro_calcular_estoque, ReplicadorStatusTipos.ERRO);
				return null;
			}
			else
				return ((Double)itemJson.getDouble("SALDO")).floatValue();		
		} 
		catch (Exception e) 
		{
			Desconectar();
			SetErro(0, FuncoesUteis.formatErro(R.string.erro_calcular_estoque, e), ReplicadorStatusTipos.ERRO);
			return null;			
		}
		
	}
	
	/**
	 * Unlike ConsultarEstoque, this method records no error: a failed connection, an empty result
	 * or an exception all just return null and leave the status untouched.
	 */
	protected Float ConsultarSaldoPendenteFlex(Integer aNroFicha) 
	{
		try 
		{
			if(!TestConexao())
			if(!Conectar())
			{
				Desconectar();
				return null;
			}
			
			// The saldo column is aliased to SALDO_PENDENTE_FLEX, the key read back below, so the
			// alias and the getDouble key must change together.
			TJSONObject itemJson = ReceberGetItem("select (saldo)SALDO_PENDENTE_FLEX from SP_GET_SALDO_PENDENTE_FLEX(" + aNroFicha + ");");
			if (itemJson == null)
			{
				return null;
			}
			else
				return ((Double)itemJson.getDouble("SALDO_PENDENTE_FLEX")).floatValue();		
		} 
		catch (Exception e) 
		{
			Desconectar();
			return null;			
		}		
	}
	
	/**
	 * Returns the flex balance of one product from SP_GET_SALDO_FLEX, with the same silent null on
	 * any failure as ConsultarSaldoPendenteFlex.
	 */
	protected Float ConsultarSaldoFlex(Integer aProdutoID) 
	{
		try 
		{
			if(!TestConexao())
			if(!Conectar())
			{
				Desconectar();
				return null;
			}
			
			// The alias SALDO_FLEX must match the key passed to getDouble below.
			TJSONObject itemJson = ReceberGetItem("select (saldo)SALDO_FLEX from SP_GET_SALDO_FLEX(" + aProdutoID + ");");
			if (itemJson == null)
			{
				return null;
			}
			else
				return ((Double)itemJson.getDouble("SALDO_FLEX")).floatValue();		
		} 
		catch (Exception e) 
		{
			Desconectar();
			return null;			
		}		
	}		
	
	
	/**
	 * Imprime um pedido
	 * 
	 * @param pedidoId
	 *            Código do Pedido
	 * @param tipoImpressao
	 *            Tipo da impressão
	 * @param impressoraMatricial
	 *            Impressora matricial
	 * @param nroVias
	 *            Nro de vias.
	 */
	protected void Imprimir(Integer pedidoId, ReplicadorTipoImpressao tipoImpressao, String impressoraMatricial, Integer nroVias)
	{
		try
		{
			if (!TestConexao()) {
				if (!Conectar()) {
					Desconectar();
					throw new ExceptionRes(R.string.impossivel_conectar);
				}
			}

			TJSONObject jsonParams = new TJSONObject();
			jsonParams.addPairs(new String("pPedidoID"),
					new TJSONNumber(pedidoId));
			// The print type travels as the enum's ordinal, so reordering ReplicadorTipoImpressao
			// changes the number the server receives.
			jsonParams.addPairs(new String("pTipo"), new TJSONNumber(
					tipoImpressao.ordinal()));
			jsonParams.addPairs(new String("pImpressora"),
					new TJSONString(
							impressoraMatricial));
			// Here and in nroVias1 below, a null, zero or negative copy count becomes 1, e.g. 0
			// gives 1 while 3 stays 3.
			jsonParams.addPairs(new String("pNroVias"), new TJSONNumber(
					(nroVias != null && nroVias > 1) ? nroVias : 1));

			// Faz a chamada ao REST
			Integer nroVias1 = (nroVias != null && nroVias >= 1) ? nroVias : 1;
			Object retorno;

			if (nroVias1 < 1) {
				retorno = RestMethods.Imprimir(pedidoId,
						impressoraMatricial, tipoImpressao.ordinal());
			} else {
				retorno = RestMethods.ImprimirNroVias(pedidoId,
						impressoraMatricial, tipoImpressao.ordinal(), nroVias1);
			}

			// Verifica o retorno
			if (retorno.getClass() == TfOtr_ServerMethodsUnit.ImprimirNroViasReturns.class) {
				// A false returnValue is a refusal by the server, not an exception: it is recorded
				// with the server text pErros appended, nothing is thrown, and the method returns
				// normally.
				TfOtr_ServerMethodsUnit.ImprimirNroViasReturns aux = (TfOtr_ServerMethodsUnit.ImprimirNroViasReturns) retorno;
				if (!aux.returnValue) {
					SetErro(
							0,
							FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores,
									aux.pErros), ReplicadorStatusTipos.ERRO);
				}
			}
			if (retorno.getClass() == TfOtr_ServerMethodsUnit.ImprimirReturns.class) {
				TfOtr_ServerMethodsUnit.ImprimirNroViasReturns aux = (TfOtr_ServerMethodsUnit.ImprimirNroViasReturns) retorno;
				if (!aux.returnValue) {
					SetErro(
							0,
							FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores,
									aux.pErros), ReplicadorStatusTipos.ERRO);
				}
			}
		}
		catch (Exception e)
		{
			Desconectar();
			SetErro(0,
					FuncoesUteis.formatErro(R.string.erro_conectar_servidores, e),
					ReplicadorStatusTipos.ERRO);
		}
	}
	
	/**
	 * Asks the server to print the auxiliary document of one order on the named printer; the
	 * outcome is not returned, so callers learn of failure only from the status set by SetErro.
	 */
	protected void ImprimirDocAuxiliar(Integer pedidoId, String impressora)
	{
		try
		{
			if (!TestConexao()) {
				if (!Conectar()) {
					Desconectar();
					throw new ExceptionRes(R.string.impossivel_conectar);
				}
			}

			TJSONObject json = new TJSONObject();
			json.addPairs(new String("pPedidoID"), new TJSONNumber(pedidoId));
			json.addPairs(new String("pImpressora"), new TJSONString(impressora));
			
			TfOtr_ServerMethodsUnit.ImprimirDocAuxiliarReturns retorno = RestMethods.ImprimirDocAuxiliar(pedidoId, impressora);
			if (!retorno.returnValue) {
				SetErro(
						0,
						FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores,
								retorno.pErros), ReplicadorStatusTipos.ERRO);
			}
		}
		catch (Exception e)
		{
			Desconectar();
			SetErro(0,
					FuncoesUteis.formatErro(R.string.erro_conectar_servidores, e),
					ReplicadorStatusTipos.ERRO);
		}		
	}
	

	/**
	 * Prints a list on the server; pNroVias is passed on unchanged rather than clamped as in
	 * Imprimir, and pTipo is sent as its ordinal.
	 */
	protected void ImprimirLista(Integer pListaId, ReplicadorTipoImpressao pTipo, String pImpressora, Integer pNroVias) 
	{
		try
		{
			if (!TestConexao()) {
				if (!Conectar()) {
					Desconectar();
					throw new ExceptionRes(R.string.impossivel_conectar);
				}
			}
			
			TfOtr_ServerMethodsUnit.ImprimirListaReturns retorno = RestMethods.ImprimirLista(pListaId, pImpressora, pTipo.ordinal(), pNroVias);

			if (!retorno.returnValue) {
				SetErro(
						0,
						FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores,
								retorno.pErros), ReplicadorStatusTipos.ERRO);
			}
		}
		catch (Exception e)
		{
			Desconectar();
			SetErro(0,
					FuncoesUteis.formatErro(R.string.erro_conectar_servidores, e),
					ReplicadorStatusTipos.ERRO);
		}	
		
	}
	
	/**
	 * Returns the text the server renders for one posting with the given layout, or null after an
	 * exception.
	 */
	protected TJSONObject ImprimirText(Integer lancamentoId, Integer tipoLayoutId)
	{
		try
		{
			if (!TestConexao()) {
				if (!Conectar()) {
					Desconectar();
					throw new ExceptionRes(R.string.impossivel_conectar);
				}
			}
			
			TfOtr_ServerMethodsUnit.ImprimirTextoByLayoutIdReturns retorno = RestMethods.ImprimirTextoByLayoutId(lancamentoId, tipoLayoutId);

			if (!retorno.returnValue) {
				SetErro(
						0,
						FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores,
								retorno.pErros), ReplicadorStatusTipos.ERRO);
			}
			
			// pText is returned even when returnValue was false, so a caller can receive a value
			// after an error has been recorded.
			return retorno.pText;
			
		}
		catch (Exception e)
		{
			Desconectar();
			SetErro(0,
					FuncoesUteis.formatErro(R.string.erro_conectar_servidores, e),
					ReplicadorStatusTipos.ERRO);
			return null;
		}
		
	}
	
	/**
	 * Shares a list through the server's CompartilharListaEscolar and returns its pText, following
	 * the same error path as ImprimirText.
	 */
	protected TJSONObject CompartilharListaRepl(Integer aListaId, Integer aLancamentoId)
	{
		try
		{
			if (!TestConexao()) {
				if (!Conectar()) {
					Desconectar();
					throw new ExceptionRes(R.string.impossivel_conectar);
				}
			}
			
			TfOtr_ServerMethodsUnit.CompartilharListaReturns retorno = RestMethods.CompartilharListaEscolar(aListaId);

			if (!retorno.returnValue) {
				SetErro(
						0,
						FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores,
								retorno.pErros), ReplicadorStatusTipos.ERRO);
			}
			
			return retorno.pText;			
			
		}
		catch (Exception e)
		{
			Desconectar();
			SetErro(0,
					FuncoesUteis.formatErro(R.string.erro_conectar_servidores, e),
					ReplicadorStatusTipos.ERRO);
			return null;
		}
		
	}	
	
	
	/**
	 * Delegates to the inherited ExecuteUpdateAgenda, passing the field name and value through
	 * unchanged, and returns null after recording any error.
	 */
	protected UpdateAgendaReturns UpdateAgenda(int agendaId, String campoAtualizar, String valorAtribuir, int agendaBd) 
	{
		try
		{
			if(!TestConexao())		
					if(!Conectar())
					{
						Desconectar();
						throw new ExceptionRes(R.string.impossivel_conectar);
					}
					
			return ExecuteUpdateAgenda(agendaId, campoAtualizar, valorAtribuir, agendaBd);
		}
		catch (Exception e)
		{
			Desconectar();
			SetErro(0, e.getMessage(), ReplicadorStatusTipos.ERRO);
			return null;
		}
		
	}
	
	protected String ConsultarFornecedorPrincipal(Integer pProdutoID) {
		try 
		{
			if(!TestConexao())		
					if(!Conectar())
					{
						Desconectar();
						throw new ExceptionRes(R.string.impossivel_conectar);
					}
			
			// Builds the result as id, dash and company name, e.g. supplier 15 named Alfa gives
			// "15 - Alfa"; first 1 keeps a single row when several are marked principal = 's'.
			String strSql = "select "
					+ " first 1"
					+ " (p.fk_fornecedor||' - '||c.razao_social)fornecedor"
					+ " from produto_fornecedor p"
					+ " inner join cadastro c on (c.id = p.fk_fornecedor)"
					+ " where p.principal = 's'"
					+ " and p.fk_produto = " + pProdutoID;
			
			TJSONObject fornecedorJson = ReceberGetItem(strSql);
			if (fornecedorJson != null)
			{
				return fornecedorJson.getString("FORNECEDOR");
			}
			else
				return null;
		}
		catch(Exception e)
		{
			Desconectar();
			SetErro(0, FuncoesUteis.formatErro(R.string.erro_retornar_fornecedor, e), ReplicadorStatusTipos.ERRO);
			return null;
		}
		
	}

	/**
	 * Changes price and margin on the server first and only on success copies them into the local
	 * produto_preco row, so a server refusal leaves the local copy unchanged.
	 */
	protected boolean AjustarProdutoPreco(Integer aPrecoID, Float aValor, Float aLucro, Integer usuarioId) 
	{
		try 
		{
			if(!TestConexao())		
				if(!Conectar())
				{
					Desconectar();
					throw new ExceptionRes(R.string.impossivel_conectar);
				}
			
			TJSONObject itemJson = new TJSONObject();
			itemJson.addPairs(new String("valor"), new TJSONNumber(aValor));
			itemJson.addPairs(new String("lucro"), new TJSONNumber(aLucro));
			
			// UpdateUserSession receives the table, the key column, the key value, the changed
			// fields and the user id.
			UpdateUserSessionReturns caller = RestMethods.UpdateUserSession("PRODUTO_PRECO", "ID", aPrecoID.toString(), itemJson, usuarioId);
				
			if (!caller.returnValue)
			{
				SetErro(0, FuncoesUteis.formatDoisPontos(R.string.erro_ajustar_valor_venda, caller.pErros), ReplicadorStatusTipos.ERRO);
				return false;		
			}
			else 
			{
				//Altera o valor na tabela PRODUTO_PRECO
				ContentValues valores = new ContentValues();
				valores.put("valor", aValor);
				valores.put("lucro", aLucro);
				// The local row is keyed by _id, the same value sent above as the server's ID.
				bd.update("produto_preco", valores, "_id = ?", new String[] { aPrecoID.toString() });
				
				return true;
			}
		} 
		catch (Exception e) 
		{
			Desconectar();
			SetErro(0, FuncoesUteis.formatErro(R.string.erro_ajustar_valor_venda, e), ReplicadorStatusTipos.ERRO);
			return false;			
		}		
	}

	/**
	 * Sends a stock adjustment for one product stock row; returns true only when the server's
	 * returnValue is true, and false after recording either a refusal or an exception.
	 */
	protected boolean AjustarEstoque(Integer empresaId, Integer produtoId, Integer produtoEstoqueId, Float valor) 
	{
		try {
			if (!TestConexao())
				if (!Conectar()) {
					Desconectar();
					throw new ExceptionRes(R.string.impossivel_conectar);
				}

			EstoqueAjusteReturns caller = RestMethods.EstoqueAjuste(empresaId, produtoId, produtoEstoqueId, valor);
			
			if (!caller.returnValue) 
			{
				SetErro(0, FuncoesUteis.formatDoisPontos(R.string.erro_calcular_estoque, caller.pErros), ReplicadorStatusTipos.ERRO);
				return false;
			} 
			else 
				return true;

		} catch (Exception e) {
			Desconectar();
			SetErro(0, FuncoesUteis.formatErro(R.string.erro_calcular_estoque, e), ReplicadorStatusTipos.ERRO);
			return false;
		}
	}

	protected String ConsultarLocalEstoque(Integer empresaId, Integer produtoId) 
	{
		try 
		{
			if(!TestConexao())		
					if(!Conectar())
					{
						Desconectar();
						throw new ExceptionRes(R.string.impossivel_conectar);
					}
	
			// coalesce turns a null location into an empty string, so only a missing row or a
			// failure gives null; no error is recorded in either case.
			String strSql = "select coalesce(" +
							"LOCAL_ESTOQUE, '') LOCAL_ESTOQUE " +
							"from PRODUTO_ESTOQUE WHERE " +
							"FK_EMPRESA = " + empresaId + " AND " +
							"FK_PRODUTO = " + produtoId + ";";
	
			TJSONObject lojaJson = ReceberGetItem(strSql);
			if (lojaJson != null)
			{
				return lojaJson.getString("LOCAL_ESTOQUE");
			}
			else
				return null;
		}
		catch(Exception e)
		{
			Desconectar();
			return null;
		}
		
	}	

	/**
	 * Success here is judged by an empty pErros rather than by returnValue: any non-empty message
	 * is rethrown into the catch and recorded with the stock-location error text.
	 */
	protected void AjustarLocalEstoque(TJSONObject json) 
	{
		try {
			if (!TestConexao())
				if (!Conectar()) {
					Desconectar();
					throw new ExceptionRes(R.string.impossivel_conectar);
				}

			SetLocalizacaoReturns retorno = RestMethods.SetLocalizacao(json);
			if (retorno.pErros != null && !retorno.pErros.equals("")) {
				throw new Exception(retorno.pErros);
			}

		} catch (Exception e) {
			Desconectar();
			SetErro(0, FuncoesUteis.formatErro(R.string.erro_obter_local_estoque, e), ReplicadorStatusTipos.ERRO);
		}
	}

	/**
	 * Asks the server for automatic update information for this app's system id, telling it
	 * whether this is a development build; the result is returned only when returnValue is true.
	 */
	protected AtualizacaoAutomaticaReturns getAtualizacao() 
	{
		try
		{
			if(!TestConexao())		
					if(!Conectar())
					{
						Desconectar();
						throw new ExceptionRes(R.string.impossivel_conectar);
					}			
		
			AtualizacaoAutomaticaReturns result = RestMethods.AtualizacaoAutomatica(MobileApp.getInstance().getSistemaID(), FuncoesUteis.isVersaoDesenvolvimento());
			if (result.returnValue) 
				return result;
			else
			{
				SetErro(0, R.string.erro_conectar_servidores, ReplicadorStatusTipos.ERRO);
				return null;
			}
		}
		catch (Exception e)
		{
			Desconectar();
			SetErro(0, e.getMessage(), ReplicadorStatusTipos.ERRO);
			return null;
		}
		
	}

	/**
	 * Uploads each photo of one product as a JPEG at quality 50, Base64 encoded, then reconciles
	 * the local produto_imagem row with the id the server assigned. The loop stops at the first
	 * refusal, so earlier photos stay uploaded and reconciled while later ones are left as they
	 * were.
	 */
	protected void SendFotos(ControleReplicacaoProdutoCameraImagem controle) {
		try 
		{
			if(!TestConexao())
			if(!Conectar())
			{
				Desconectar();
				throw new ExceptionRes(R.string.impossivel_conectar);
			}
			
			for (ControleReplicacaoProdutoCameraImagem.Foto f : controle.getFotos()) 
			{
				TJSONObject imageJson = new TJSONObject();
				imageJson.addPairs("image", FuncoesUteis.getBitmapBase64(f.getPath(), Bitmap.CompressFormat.JPEG, 50));
				
				ProdutoImagemCameraReturns producaoCamera = RestMethods.ProdutoImagemCamera (controle.getProdutoId(), imageJson);
				
				if (!producaoCamera.returnValue)
				{
					SetErro(0, FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores, producaoCamera.pErros), ReplicadorStatusTipos.ERRO);
					return;
				}
				else 
				{
					// Each photo gets its own transaction, so a failure rolls back only that
					// photo's local change; its upload to the server has already happened.
					bd.StartTransaction();
					final int nova = producaoCamera.pImagemId;
					try
					{
						// Troca o id local pelo id do servidor, ou remove a imagem local se o id já existir
						if (bd.getLoockup(String.valueOf(nova), "produto_imagem",
								"_id", "_id", "") == null) 
							bd.execRawSQL("update produto_imagem set _id = " + nova
									+ " where _id = " + f.getId());
						else
							bd.execRawSQL("delete from produto_imagem where _id = "
									+ f.getId());

						// Pending change entries for both the old and the new id are removed so
						// this image is not queued again, e.g. local id 7 mapped to server id 120
						// deletes produto_imagem change rows with pk_value 7 or 120.
						bd.delete("change",
								"pk_value in (?, ?) and table_name = ?",
								new String[] { String.valueOf(f.getId()), String.valueOf(nova), "produto_imagem" });
	
						bd.CommitTransaction();
					}
					catch (Exception e)
					{
						bd.RollbackTransaction();
						// Rethrowing after the rollback sends the failure to the outer catch,
						// which disconnects, records it and ends the loop.
						throw e;
					}
				}
			}
			
		}
		catch (Exception e)
		{
			Desconectar();
			SetErro(0, FuncoesUteis.formatErro(R.string.erro_conectar_servidores, e), ReplicadorStatusTipos.ERRO);	
		}
		
		
	}
	
	/**
	 * Runs before a record is sent: refreshes mCnpjCpfEmBranco from the parameters, lets the base
	 * class handle its own cases, then, for the pedido table with a positive fichaId, checks on
	 * the server that the order is still open and throws to the caller if it is not.
	 */
	@Override
	protected void CasosEspeciaisEnvioBefore(Integer operacao, String tabela, String chave, String fichaId, String findTabela, String findChave, String tagTabela) throws Exception
	{
		mCnpjCpfEmBranco = Parametros.getInstace().getCpfCnpjNulo();
		super.CasosEspeciaisEnvioBefore(operacao, tabela, chave, fichaId, findTabela, findChave, tagTabela);
		
		if(tabela.trim().equalsIgnoreCase("pedido"))
		{
			int IdPedido = 0;
			// A null fichaId leaves the id at 0 and skips the check; a non-numeric one makes
			// Integer.valueOf throw NumberFormatException.
			if(fichaId != null)
				IdPedido = Integer.valueOf(fichaId);

			if(IdPedido > 0)
				VerificaPedidoEmAberto(chave,fichaId);
		}
	}
	
	/**
	 * Reads the order row from the server through GetRegistros and passes when STATUS is DIGITACAO
	 * or ABERTO, compared by enum ordinal, or when isPedidoConferencia accepts it. Otherwise it
	 * records PEDIDO_NRO_FICHA_FECHADO against the order id and throws the closed-order message.
	 */
	protected void VerificaPedidoEmAberto(String tabela, String pedidoId) throws Exception
	{
		GetRegistrosReturns caller = GetRegistros("pedido", tabela, pedidoId);

		if (!caller.returnValue) {
			throw new Exception(caller.pErros);
		}

		// An empty result is reported as not found, distinct from a closed order.
		if (caller.pResult.size() == 0)
			throw new ExceptionRes(R.string.pedido_nao_encontrado);

		TJSONObject mainObject = ((TJSONObject) caller.pResult.get(0));

		Integer status = mainObject.getInt("STATUS");

		if((status != TiposComum.PedidoStatus.DIGITACAO.ordinal()) &&
				(status != TiposComum.PedidoStatus.ABERTO.ordinal()) &&
				!isPedidoConferencia(pedidoId, mainObject)) {
			// Localizou o registro, mas retornou diferente de aberto
			SetErro(Integer.parseInt(pedidoId), "Pedido Fechado", ReplicadorStatusTipos.PEDIDO_NRO_FICHA_FECHADO);
			throw new Exception(ControlePedidoVendaFechado.getMensagem());
		}
	}

	/**
	 * Accepts an order the server still sees as NAO_CONFERIDO while the local copy is already
	 * CONFERIDO. Both situations are read as enum ordinals, so an index outside PedidoSituacao
	 * throws ArrayIndexOutOfBoundsException to the caller.
	 */
	private boolean isPedidoConferencia(String pedidoId, final TJSONObject mainObject) throws Exception {
		final String situacaoLocal = BaseDados
				.getInstance()
				.getLoockup(pedidoId, "pedido", "_id",
						"situacao", null);
		// With no local situation, the order is not treated as being in conference.
		if(situacaoLocal == null)
			return false;

		TiposPedido.PedidoSituacao pedidoSituacaoServer = TiposPedido.PedidoSituacao.values()[mainObject.getInt("SITUACAO")];
		TiposPedido.PedidoSituacao pedidoSituacaoLocal = TiposPedido.PedidoSituacao.values()[Integer.valueOf(situacaoLocal)];

		return pedidoSituacaoServer == TiposPedido.PedidoSituacao.NAO_CONFERIDO &&
			   pedidoSituacaoLocal  == TiposPedido.PedidoSituacao.CONFERIDO;
	}


}
