/*
 * Client-side proxy that turns Java calls into REST commands for a remote server-method unit and
 * turns each JSON reply back into typed Java results. Every remote method has two parts: a getter
 * that builds its parameter metadata once and caches it in an instance field, and a wrapper that
 * creates a command from the inherited connection, sets GET or POST and the remote method name,
 * prepares the command with that metadata, binds the inputs by position and calls executeFast.
 * Replies are read purely by index. The reply array holds the output parameters in metadata order,
 * followed by the return value, and the wrapper copies them into a small holder class with public
 * fields. Failures while unpacking are logged under the tag executeFast and rethrown as
 * DBXException.
 */
package com.lanronia.javaandroid;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Has no members of its own and serves as the enclosing name for the nested proxy class, which
 * callers reach as DSProxy.TfOtr_ServerMethodsUnit.
 */
public class DSProxy {

/**
 * Groups, for each remote method, a cache field, a metadata getter, a wrapper and usually a holder
 * class. An instance is bound to the connection passed to its constructor, and its metadata caches
 * last as long as the instance. Reusing one proxy therefore builds each layout only once, while a
 * new proxy starts with every cache null again.
 */
public static class TfOtr_ServerMethodsUnit extends com.lanronia.javaandroid.DSAdmin {

	/**
	 * Receives the three reply entries of GetProximosRegistros in order: the array at index 0, the
	 * error text at index 1 and the boolean at index 2. A caller only ever gets a fully filled
	 * instance, because a failure part way through unpacking throws before the object is returned.
	 */
	public static class GetProximosRegistrosReturns {
		public boolean returnValue;
		public com.lanronia.javaandroid.TJSONArray pResult;
		public String pErros;
	}
	/**
	 * Same shape and index order as GetProximosRegistrosReturns, but filled by GetProximosChange.
	 * Keeping a separate class lets the two remote methods change their outputs independently
	 * without touching each other's callers.
	 */
	public static class GetProximosChangeReturns {
		public boolean returnValue;
		public com.lanronia.javaandroid.TJSONArray pResult;
		public String pErros;
	}
	/**
	 * Its text field is spelled pError, not pErros, to match the output parameter named in the
	 * GetAllNextChanges metadata. Code that reads the error text generically across holders must
	 * account for the different name.
	 */
	public static class GetAllNextChangesReturns {
		public boolean returnValue;
		public com.lanronia.javaandroid.TJSONArray pResult;
		public String pError;
	}

	/**
	 * Each of these caches starts null and is filled by the matching get_..._Metadata getter on
	 * first use. Wrappers never build metadata inline, so any change to a remote signature must be
	 * made in the getter, which is the single place its layout is defined.
	 */
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AbrirFicha_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AbrirPedidoFila_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AbrirPedido_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Atualizacao_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_BaixarPedido_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_BalancoAtivos_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CaixaFechamento_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CalculaPedido_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CalculaST_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CancelarPedido_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CloseSession_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CompartilharLista_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Delete_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_EstoqueAjuste_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GerarLink_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GerarNotaFiscal_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetEstoqueTodasEmpresas_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetImpressoras_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetLocalizacao_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetNfeXml_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetNrosLote_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetRegistros_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetStatusCancelarPedido_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetStatusNotaFiscal_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetStatus_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetTrocaDevolucao_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirCaixaFechamento_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirCaixaMovimento_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirCozinha_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirDocAuxiliar_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirJson_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirLista_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirNroVias_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirTextoByLayoutId_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Imprimir_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Insert_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_JuntarMesa_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ListaToBalanco_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ListaToCompraInteligente_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Lote_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_NotificacaoDiferencaCaixaFechamento_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ProdutoImagemCamera_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_RecuperarToken_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_RetornaConferenciaEntrega_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_RetornaConferencia_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_RetornaSeparacao_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_SetNrosLote_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Update_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ValidaSemToken_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ValidaToken_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_getMenorNroTerminal_Metadata;
	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_getNotaFiscalXML_Metadata;

	/**
	 * Hands conn to the DSAdmin base. Every wrapper below obtains its connection through the
	 * inherited getConnection() rather than a field of its own, so this class stores no other
	 * state besides the metadata caches.
	 */
	public TfOtr_ServerMethodsUnit (com.lanronia.javaandroid.DSRESTConnection conn) {
		super(conn);
	}

	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata;
	/**
	 * Builds the one-entry layout on the first call and returns the same array afterwards. The
	 * only entry is the input Sender, so the reply of this call carries no output or return entry
	 * for the wrapper to read.
	 */
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata() {
		if (TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata == null)
			TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("Sender", 1, 37, "TObject")
				};
		return TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.DSServerModuleCreate */
	public void DSServerModuleCreate (com.lanronia.javaandroid.TJSONObject Sender) throws com.lanronia.javaandroid.DBXException {
		// A new command is created for every call, so no parameter values carry over from an
		// earlier call. Every wrapper here sets the request type and text, calls prepare and only
		// then fills parameters by index, and that order has to be kept: prepare is where the
		// command receives the layout that getParameter relies on.
		DSRESTCommand cmd = getConnection().CreateCommand();
		// Across this file, each wrapper that has a JSON-typed input (TJSONObject, TJSONArray or
		// the TObject-typed Sender) uses POST, and every wrapper with only scalar inputs uses GET.
		// A new wrapper should follow the same split.
		cmd.setRequestType(DSHTTPRequestType.POST);
		cmd.setText("TfOtr_ServerMethodsUnit.DSServerModuleCreate");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata());
		(cmd.getParameter(0)).getValue().SetAsJSONValue(Sender);

		// The reply is discarded because the layout declares neither an output nor a return value.
		// A problem can therefore surface only as an exception from executeFast itself.
		getConnection().executeFast(cmd);
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata;
	/**
	 * Identical one-input layout to DSServerModuleCreate, but cached in its own field, so each
	 * method keeps its own array even though the contents match.
	 */
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata() {
		if (TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata == null)
			TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("Sender", 1, 37, "TObject")
				};
		return TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.DSServerModuleDestroy */
	public void DSServerModuleDestroy (com.lanronia.javaandroid.TJSONObject Sender) throws com.lanronia.javaandroid.DBXException {
		// Mirrors DSServerModuleCreate step for step. Only the remote name in setText and the
		// cached metadata array differ, and the reply is likewise ignored.
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.POST);
		cmd.setText("TfOtr_ServerMethodsUnit.DSServerModuleDestroy");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata());
		(cmd.getParameter(0)).getValue().SetAsJSONValue(Sender);

		getConnection().executeFast(cmd);
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_EchoString_Metadata;
	/**
	 * Has two entries, the input Value and the unnamed return entry. Inputs are not echoed back,
	 * so the reply array has exactly one element: the returned string at index 0.
	 */
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_EchoString_Metadata() {
		if (TfOtr_ServerMethodsUnit_EchoString_Metadata == null)
			TfOtr_ServerMethodsUnit_EchoString_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("Value", 1, 26, "string"),
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		return TfOtr_ServerMethodsUnit_EchoString_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.EchoString */
	public String EchoString (String Value) throws com.lanronia.javaandroid.DBXException {
		// Scalar input only, so the call is a GET. The string is bound to slot 0, which is the
		// only input slot in the layout.
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.EchoString");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_EchoString_Metadata());
		(cmd.getParameter(0)).getValue().SetAsString(Value);

		// Unlike most wrappers, this read sits outside any try block. If the reply has no index 0,
		// get(0) returns null and the call ends in a NullPointerException instead of a logged
		// DBXException.
		return getConnection().executeFast(cmd).get(0).asText();
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AfterConstruction_Metadata;
	/**
	 * The array is empty but not null. After the first call, the null check therefore skips
	 * rebuilding it, and prepare receives a layout with zero parameters.
	 */
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AfterConstruction_Metadata() {
		if (TfOtr_ServerMethodsUnit_AfterConstruction_Metadata == null)
			TfOtr_ServerMethodsUnit_AfterConstruction_Metadata = new DSRESTParameterMetaData[] {
				};
		return TfOtr_ServerMethodsUnit_AfterConstruction_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.AfterConstruction */
	public void AfterConstruction () throws com.lanronia.javaandroid.DBXException {
		// Sends the call with no inputs and ignores the reply. The layout declares no return
		// entry, so there is nothing to read.
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.AfterConstruction");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_AfterConstruction_Metadata());

		getConnection().executeFast(cmd);
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata;
	/**
	 * Has only a return entry, so the reply has a single element: the string the wrapper returns,
	 * at index 0.
	 */
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata() {
		if (TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata == null)
			TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		return TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.GetReplicadorVersion */
	public String GetReplicadorVersion () throws com.lanronia.javaandroid.DBXException {
		// Same unguarded read as EchoString. A reply without index 0 surfaces as a
		// NullPointerException, not a DBXException.
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.GetReplicadorVersion");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata());

		return getConnection().executeFast(cmd).get(0).asText();
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetProximosRegistros_Metadata;
	/**
	 * Has six entries, with the three inputs first. Reply indices count only the non-input
	 * entries, so pResult is at index 0, pErros at index 1 and the Boolean return at index 2.
	 * Inserting a new output in the middle of the layout would shift every later index read in the
	 * wrapper.
	 */
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetProximosRegistros_Metadata() {
		if (TfOtr_ServerMethodsUnit_GetProximosRegistros_Metadata == null)
			TfOtr_ServerMethodsUnit_GetProximosRegistros_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pTableName", 1, 26, "string"),
					new DSRESTParameterMetaData("pIDName", 1, 26, "string"),
					new DSRESTParameterMetaData("pMaiorID", 1, 6, "Integer"),
					new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
		return TfOtr_ServerMethodsUnit_GetProximosRegistros_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.GetProximosRegistros */
	public GetProximosRegistrosReturns GetProximosRegistros (String pTableName, String pIDName, int pMaiorID) throws com.lanronia.javaandroid.DBXException {
		// Inputs are bound by position in metadata order: table name in slot 0, id name in slot 1
		// and the integer in slot 2. For example, passing 150 as pMaiorID sets slot 2 through
		// SetAsInt32, and swapping the two strings would silently swap what the server receives.
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.GetProximosRegistros");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_GetProximosRegistros_Metadata());
		(cmd.getParameter(0)).getValue().SetAsString(pTableName);
		(cmd.getParameter(1)).getValue().SetAsString(pIDName);
		(cmd.getParameter(2)).getValue().SetAsInt32(pMaiorID);

		// executeFast runs before the try, so an exception it throws reaches the caller unlogged
		// by this method. Only failures while unpacking the reply go through the catch below.
		JsonNode _json = getConnection().executeFast(cmd);
		try{
			GetProximosRegistrosReturns ret = new GetProximosRegistrosReturns();
			// The Jackson node at index 0 is serialized back to JSON text and reparsed into the
			// project's TJSONArray. This is how every wrapper converts between the two JSON
			// models.
			ret.pResult  = TJSONArray.Parse(_json.get(0).toString());
			ret.pErros  = _json.get(1).asText();
			// Jackson's asBoolean returns true for a boolean true, the text "true" or a nonzero
			// number, and false for anything else. A malformed return entry therefore reads as
			// false instead of throwing.
			ret.returnValue  = _json.get(2).asBoolean();
			return ret;
		}catch(Exception e){
			// Every exception from the unpacking steps, including the NullPointerException from a
			// missing index, is logged with tag executeFast and message erro, then passed to a new
			// DBXException, so callers handle a single exception type.
			Log.e("executeFast", "erro", e);
			throw new DBXException(e);
		}
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetProximosChange_Metadata;
	/**
	 * Has one string input followed by pResult, pErros and the return value. The reply therefore
	 * holds the array at index 0, the text at index 1 and the Boolean at index 2.
	 */
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetProximosChange_Metadata() {
		if (TfOtr_ServerMethodsUnit_GetProximosChange_Metadata == null)
			TfOtr_ServerMethodsUnit_GetProximosChange_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pFiltro", 1, 26, "string"),
					new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
		return TfOtr_ServerMethodsUnit_GetProximosChange_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.GetProximosChange */
	public GetProximosChangeReturns GetProximosChange (String pFiltro) throws com.lanronia.javaandroid.DBXException {
		// Sends the filter string as the only input over GET. The reply is then unpacked in the
		// same three-step order as GetProximosRegistros.
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.GetProximosChange");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_GetProximosChange_Metadata());
		(cmd.getParameter(0)).getValue().SetAsString(pFiltro);

		// The result object is created inside the try, so a caller never receives an instance with
		// only some fields set.
		JsonNode _json = getConnection().executeFast(cmd);
		try{
			GetProximosChangeReturns ret = new GetProximosChangeReturns();
			ret.pResult  = TJSONArray.Parse(_json.get(0).toString());
			// Jackson's asText turns a JSON null into the four-letter string "null", not a Java
			// null. A check for a missing error must therefore look at the text, not test for
			// null.
			ret.pErros  = _json.get(1).asText();
			ret.returnValue  = _json.get(2).asBoolean();
			return ret;
		}catch(Exception e){
			Log.e("executeFast", "erro", e);
			throw new DBXException(e);
		}
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetAllNextChanges_Metadata;
	/**
	 * Same three-entry output shape as GetProximosChange. The only differences are the input name
	 * pFilter and the output name pError, which the holder field mirrors.
	 */
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetAllNextChanges_Metadata() {
		if (TfOtr_ServerMethodsUnit_GetAllNextChanges_Metadata == null)
			TfOtr_ServerMethodsUnit_GetAllNextChanges_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pFilter", 1, 26, "string"),
					new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
					new DSRESTParameterMetaData("pError", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
		return TfOtr_ServerMethodsUnit_GetAllNextChanges_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.GetAllNextChanges */
	public GetAllNextChangesReturns GetAllNextChanges (String pFilter) throws com.lanronia.javaandroid.DBXException {
		// Sends a GET with pFilter bound to slot 0. The reply index map is 0 for the array, 1 for
		// the error text and 2 for the Boolean.
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.GetAllNextChanges");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_GetAllNextChanges_Metadata());
		(cmd.getParameter(0)).getValue().SetAsString(pFilter);

		JsonNode _json = getConnection().executeFast(cmd);
		try{
			GetAllNextChangesReturns ret = new GetAllNextChangesReturns();
			ret.pResult  = TJSONArray.Parse(_json.get(0).toString());
			// Stored in pError, the field name this holder uses in place of pErros.
			ret.pError  = _json.get(1).asText();
			ret.returnValue  = _json.get(2).asBoolean();
			return ret;
		}catch(Exception e){
			Log.e("executeFast", "erro", e);
			throw new DBXException(e);
		}
	}
        /**
         * The field order here differs from the reply order. The wrapper reads pBuildUltima from
         * index 0, pLink from index 1 and returnValue from index 2, so the declaration order of
         * the fields carries no meaning.
         */
        public static class AtualizacaoReturns {
            public int pBuildUltima;
            public String pLink;
            public boolean returnValue;
        }

        /**
         * Holds only two values, because Delete declares no result array. The reply has the error
         * text at index 0 and the Boolean at index 1.
         */
        public static class DeleteReturns {
            public String pErros;
            public boolean returnValue;
        }

        /**
         * Filled by GetRegistrosJson from a three-entry reply: the parsed array, the error text
         * and the Boolean, at indices 0 to 2.
         */
        public static class GetRegistrosJsonReturns {
            public String pErros;
            public TJSONArray pResult;
            public boolean returnValue;
        }

        /**
         * Filled by GetRegistros. It has the same three fields as the SQL and JSON variants but a
         * separate type, so the three remote methods can diverge independently.
         */
        public static class GetRegistrosReturns {
            public String pErros;
            public TJSONArray pResult;
            public boolean returnValue;
        }

        /**
         * Filled by GetRegistrosSQL: pResult from index 0, pErros from index 1 and returnValue
         * from index 2.
         */
        public static class GetRegistrosSQLReturns {
            public String pErros;
            public TJSONArray pResult;
            public boolean returnValue;
        }

        /**
         * Filled by GetTokenConfig. pResult holds the parsed array, and the other two fields come
         * from indices 1 and 2 of the reply.
         */
        public static class GetTokenConfigReturns {
            public String pErros;
            public TJSONArray pResult;
            public boolean returnValue;
        }

        /**
         * pID is a primitive int, read with Jackson's asInt(). A null or non-numeric entry becomes
         * 0, so this holder cannot tell a missing id apart from a real 0.
         */
        public static class InsertReturns {
            public String pErros;
            public int pID;
            public boolean returnValue;
        }

        /**
         * The array field is named pResultado, matching the Lote metadata, rather than the pResult
         * used by most other holders.
         */
        public static class LoteReturns {
            public String pErros;
            public TJSONArray pResultado;
            public boolean returnValue;
        }

        /**
         * Has two fields because Update has only the error text and the return value as non-input
         * entries.
         */
        public static class UpdateReturns {
            public String pErros;
            public boolean returnValue;
        }

        /**
         * Same two-field shape as UpdateReturns. UpdateUserSession differs only in its extra
         * integer input, which never appears in the reply.
         */
        public static class UpdateUserSessionReturns {
            public String pErros;
            public boolean returnValue;
        }

        // Parameter direction codes: 1 = input, 2 = output, 4 = return value
        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata() {
            // The input pSQL is a TJSONArray, not a string. The reply indices are 0 for pResult, 1
            // for pErros and 2 for the Boolean.
            if (TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata == null) {
                TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pSQL", 1, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata;
        }

        /**
         * Uses POST because the input is a JSON array bound through SetAsJSONValue.
         */
        public GetRegistrosSQLReturns GetRegistrosSQL(TJSONArray pSQL) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.GetRegistrosSQL");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsJSONValue(pSQL);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            // The holder is created before the try here. Either way the method only returns it
            // after all three fields are read; any failure throws instead.
            GetRegistrosSQLReturns returns = new GetRegistrosSQLReturns();
            try {
                returns.pResult = TJSONArray.Parse(result.get(0).toString());
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata() {
            // Same outputs as GetRegistrosSQL, but the input is declared as a TJSONObject. Callers
            // must pass an object, not an array.
            if (TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata == null) {
                TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pSQL", 1, 37, "TJSONObject"),
                        new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata;
        }

        /**
         * Uses POST with the JSON object in slot 0. The reply is unpacked into the three fields in
         * index order 0, 1, 2.
         */
        public GetRegistrosJsonReturns GetRegistrosJson(TJSONObject pSQL) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.GetRegistrosJson");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsJSONValue(pSQL);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            GetRegistrosJsonReturns returns = new GetRegistrosJsonReturns();
            try {
                returns.pResult = TJSONArray.Parse(result.get(0).toString());
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetRegistros_Metadata() {
            // The input is a plain string, so unlike the SQL and JSON variants this layout makes
            // the call a GET.
            if (TfOtr_ServerMethodsUnit_GetRegistros_Metadata == null) {
                TfOtr_ServerMethodsUnit_GetRegistros_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pSQL", 1, 26, "string"),
                        new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_GetRegistros_Metadata;
        }

        /**
         * Binds the text as a string in slot 0. The reply index map matches the other GetRegistros
         * variants.
         */
        public GetRegistrosReturns GetRegistros(String pSQL) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.GET);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.GetRegistros");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_GetRegistros_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pSQL);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            GetRegistrosReturns returns = new GetRegistrosReturns();
            try {
                returns.pResult = TJSONArray.Parse(result.get(0).toString());
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Insert_Metadata() {
            // Has two inputs, the table name and a JSON object of fields, followed by the outputs
            // pID and pErros and the Boolean return. The reply therefore has pID at index 0,
            // pErros at index 1 and the Boolean at index 2.
            if (TfOtr_ServerMethodsUnit_Insert_Metadata == null) {
                TfOtr_ServerMethodsUnit_Insert_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pTabela", 1, 26, "string"),
                        new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
                        new DSRESTParameterMetaData("pID", 2, 6, "Integer"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_Insert_Metadata;
        }

        /**
         * Mixes a string input in slot 0 with a JSON object in slot 1, and the JSON input makes it
         * a POST. The two slots must stay in this order to match the layout.
         */
        public InsertReturns Insert(String pTabela, TJSONObject pCampos) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.Insert");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_Insert_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pTabela);
            dsRestCommand.getParameter(1).getValue().SetAsJSONValue(pCampos);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            InsertReturns returns = new InsertReturns();
            try {
                // asInt() reads the id. A JSON number such as 42 gives 42, the text "42" is parsed
                // to 42, and a null or non-numeric value gives 0.
                returns.pID = result.get(0).asInt();
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Lote_Metadata() {
            // Has one JSON array input. The reply index map is 0 for pResultado, 1 for pErros and
            // 2 for the Boolean.
            if (TfOtr_ServerMethodsUnit_Lote_Metadata == null) {
                TfOtr_ServerMethodsUnit_Lote_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pJson", 1, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pResultado", 2, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_Lote_Metadata;
        }

        /**
         * POST with the JSON array in slot 0. The result array is stored in pResultado rather than
         * pResult.
         */
        public LoteReturns Lote(TJSONArray pJson) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.Lote");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_Lote_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsJSONValue(pJson);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            LoteReturns returns = new LoteReturns();
            try {
                returns.pResultado = TJSONArray.Parse(result.get(0).toString());
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata() {
            // The token is a string input, so the call is a GET. The reply map is 0 for the array,
            // 1 for the text and 2 for the Boolean.
            if (TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata == null) {
                TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pToken", 1, 26, "string"),
                        new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata;
        }

        /**
         * Binds the token to slot 0, then unpacks the three-entry reply exactly like the
         * GetRegistros variants.
         */
        public GetTokenConfigReturns GetTokenConfig(String pToken) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.GET);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.GetTokenConfig");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pToken);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            GetTokenConfigReturns returns = new GetTokenConfigReturns();
            try {
                returns.pResult = TJSONArray.Parse(result.get(0).toString());
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Update_Metadata() {
            // Has four inputs and no result array. Only pErros and the Boolean come back, at
            // indices 0 and 1, so no index 2 read follows in the wrapper.
            if (TfOtr_ServerMethodsUnit_Update_Metadata == null) {
                TfOtr_ServerMethodsUnit_Update_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pTabela", 1, 26, "string"),
                        new DSRESTParameterMetaData("pParametroChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pValorChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_Update_Metadata;
        }

        /**
         * Three string inputs then a JSON object, bound in slots 0 to 3. The JSON object makes
         * this a POST.
         */
        public UpdateReturns Update(String pTabela, String pParametroChave, String pValorChave, TJSONObject pCampos) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.Update");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_Update_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pTabela);
            dsRestCommand.getParameter(1).getValue().SetAsString(pParametroChave);
            dsRestCommand.getParameter(2).getValue().SetAsString(pValorChave);
            dsRestCommand.getParameter(3).getValue().SetAsJSONValue(pCampos);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            UpdateReturns returns = new UpdateReturns();
            try {
                // With no result array, the error text is the first reply entry. A layout change
                // that added an output before pErros would need this index updated.
                returns.pErros = result.get(0).asText();
                returns.returnValue = result.get(1).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Delete_Metadata() {
            // Same string inputs as Update, minus the JSON fields. The reply again has only the
            // error text and the Boolean.
            if (TfOtr_ServerMethodsUnit_Delete_Metadata == null) {
                TfOtr_ServerMethodsUnit_Delete_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pTabela", 1, 26, "string"),
                        new DSRESTParameterMetaData("pParametroChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pValorChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_Delete_Metadata;
        }

        /**
         * All three inputs are strings, so the call is a GET. The reply is read from indices 0 and
         * 1.
         */
        public DeleteReturns Delete(String pTabela, String pParametroChave, String pValorChave) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.GET);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.Delete");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_Delete_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pTabela);
            dsRestCommand.getParameter(1).getValue().SetAsString(pParametroChave);
            dsRestCommand.getParameter(2).getValue().SetAsString(pValorChave);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            DeleteReturns returns = new DeleteReturns();
            try {
                returns.pErros = result.get(0).asText();
                returns.returnValue = result.get(1).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata() {
            // Extends the Update layout with an Integer pUsuario as the fifth input. The reply
            // still has only two entries, because inputs are not echoed back.
            if (TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata == null) {
                TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pTabela", 1, 26, "string"),
                        new DSRESTParameterMetaData("pParametroChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pValorChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
                        new DSRESTParameterMetaData("pUsuario", 1, 6, "Integer"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata;
        }

        /**
         * Binds the inputs to slots 0 to 4 in layout order, with the user integer last. The JSON
         * object makes it a POST.
         */
        public UpdateUserSessionReturns UpdateUserSession(String pTabela, String pParametroChave, String pValorChave, TJSONObject pCampos, int pUsuario) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.UpdateUserSession");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pTabela);
            dsRestCommand.getParameter(1).getValue().SetAsString(pParametroChave);
            dsRestCommand.getParameter(2).getValue().SetAsString(pValorChave);
            dsRestCommand.getParameter(3).getValue().SetAsJSONValue(pCampos);
            dsRestCommand.getParameter(4).getValue().SetAsInt32(pUsuario);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            UpdateUserSessionReturns returns = new UpdateUserSessionReturns();
            try {
                returns.pErros = result.get(0).asText();
                returns.returnValue = result.get(1).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Atualizacao_Metadata() {
            // Has no inputs: two outputs and the return value. Every entry of this layout
            // therefore appears in the reply, at indices 0, 1 and 2.
            if (TfOtr_ServerMethodsUnit_Atualizacao_Metadata == null) {
                TfOtr_ServerMethodsUnit_Atualizacao_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pBuildUltima", 2, 6, "Integer"),
                        new DSRESTParameterMetaData("pLink", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_Atualizacao_Metadata;
        }

        /**
         * No inputs are bound, because the layout starts with outputs.
         */
        public AtualizacaoReturns Atualizacao() throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.GET);
            // The remote name carries the suffix New, while the Java method, getter and holder use
            // the plain name. The layout must match the server method named here, not the Java
            // name.
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.AtualizacaoNew");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_Atualizacao_Metadata());
            JsonNode result = getConnection().executeFast(dsRestCommand);
            AtualizacaoReturns returns = new AtualizacaoReturns();
            try {
                // asInt(0) states the default explicitly. A JSON null or non-numeric entry gives
                // 0, and a double such as 3.7 is truncated to 3.
                returns.pBuildUltima = result.get(0).asInt(0);
                returns.pLink = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata() {
            // Has an Integer input pSistemaID, then three outputs and the return. The reply has
            // four entries: pBuildUltima at 0, pLink at 1, pVersao at 2 and the Boolean at 3.
            if (TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata == null) {
                TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pSistemaID", 1, 6, "Integer"),
                        new DSRESTParameterMetaData("pBuildUltima", 2, 6, "Integer"),
                        new DSRESTParameterMetaData("pLink", 2, 26, "string"),
                        new DSRESTParameterMetaData("pVersao", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata;
        }
    /**
     * Holds one more text field than AtualizacaoReturns, pVersao, which is read from reply index
     * 2.
     */
    public static class AtualizacaoDinamicaReturns {
      public int pBuildUltima;
      public String pLink;
      public String pVersao;
      public boolean returnValue;
      public AtualizacaoDinamicaReturns() {
      }
    }
    /**
     * Sends pSistemaID as slot 0 over GET. Unlike Atualizacao, the remote name here carries no New
     * suffix.
     */
    public AtualizacaoDinamicaReturns AtualizacaoDinamica( int pSistemaID ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TfOtr_ServerMethodsUnit.AtualizacaoDinamica");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(pSistemaID);
      JsonNode ret = getConnection().executeFast(cmd);
      AtualizacaoDinamicaReturns retInst = new AtualizacaoDinamicaReturns();
      // Four reads in reply order. A shorter reply fails at the first missing index, and the catch
      // turns that into a DBXException.
      try {        retInst.pBuildUltima = ret.get(0).asInt(0);
        retInst.pLink = ret.get(1).asText();
        retInst.pVersao = ret.get(2).asText();
        retInst.returnValue = ret.get(3).asBoolean();
      } catch (Exception e) {
        Log.e("executeFast", "erro", e);
        throw new DBXException(e);
      }
      return retInst;
    }
    /**
     * Same four fields as AtualizacaoDinamicaReturns, filled by AtualizacaoAutomatica from the
     * same index positions.
     */
    public static class AtualizacaoAutomaticaReturns {
      public int pBuildUltima;
      public String pLink;
      public String pVersao;
      public boolean returnValue;
      public AtualizacaoAutomaticaReturns() {
      }
    }
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata()
    {
      // Returns the cached array early when it exists. Otherwise it builds the six-entry layout in
      // a local array and stores it before returning, so later calls take the early exit.
      if(TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata != null) return TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pSistemaID", 1, 6, "Integer"),
        new DSRESTParameterMetaData("pDesenvolvimento", 1, 4, "Boolean"),
        new DSRESTParameterMetaData("pBuildUltima", 2, 6, "Integer"),
        new DSRESTParameterMetaData("pLink", 2, 26, "string"),
        new DSRESTParameterMetaData("pVersao", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        // Storing the local array in the field is what makes the null check above skip the build
        // on every later call.
        TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata = _metaData;
        return _metaData;
    }
    /**
     * Two inputs, an int in slot 0 and a boolean in slot 1, sent over GET. The reply layout
     * matches AtualizacaoDinamica.
     */
    public AtualizacaoAutomaticaReturns AtualizacaoAutomatica( int pSistemaID , boolean pDesenvolvimento ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      // Like Atualizacao, this targets the remote name with the New suffix, while the getter
      // carries the plain name.
      cmd.setText("TfOtr_ServerMethodsUnit.AtualizacaoAutomaticaNew");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(pSistemaID);
      cmd.getParameter(1).getValue().SetAsBoolean(pDesenvolvimento);
      JsonNode ret = getConnection().executeFast(cmd);
      AtualizacaoAutomaticaReturns retInst = new AtualizacaoAutomaticaReturns();
      // pBuildUltima at index 0, pLink at 1, pVersao at 2 and the Boolean at 3, the same index map
      // as AtualizacaoDinamica.
      try {        retInst.pBuildUltima = ret.get(0).asInt(0);
        retInst.pLink = ret.get(1).asText();
        retInst.pVersao = ret.get(2).asText();
        retInst.returnValue = ret.get(3).asBoolean();
      } catch (Exception e) {
        Log.e("executeFast", "erro", e);
        throw new DBXException(e);
      }
      return retInst;
    }
    /**
     * pID is a primitive int read with asInt(0), so a missing id reads as 0. The error text and
     * the Boolean follow at indices 1 and 2.
     */
    public static class VerificaCadatroCNPFCPFReturns {
      public int pID;
      public String pErros;
      public boolean returnValue;
      public VerificaCadatroCNPFCPFReturns() {
      }
    }
    /**
     * Has only error text and a Boolean, because CalculaPedido returns no data beyond those two
     * entries.
     */
    public static class CalculaPedidoReturns {
      public String pErros;
      public boolean returnValue;
      public CalculaPedidoReturns() {
      }
    }
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CloseSession_Metadata()
    {
      // A single return entry and no inputs. The wrapper below does not read the reply at all.
      if(TfOtr_ServerMethodsUnit_CloseSession_Metadata != null) return TfOtr_ServerMethodsUnit_CloseSession_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_CloseSession_Metadata = _metaData;
        return _metaData;
    }
    /**
     * Hands the command to executeFastBackgroud with a null second argument and returns true at
     * once. The boolean result does not come from the server reply, which this method never reads.
     */
    public boolean CloseSession( ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TfOtr_ServerMethodsUnit.CloseSession");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_CloseSession_Metadata());
      getConnection().executeFastBackgroud(cmd, null);
      return true;
    }
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata()
    {
      // One string input followed by pID, pErros and the return. The reply has the int at index 0,
      // the text at 1 and the Boolean at 2.
      if(TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata != null) return TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pCNPJCPF", 1, 26, "string"),
        new DSRESTParameterMetaData("pID", 2, 6, "Integer"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata = _metaData;
        return _metaData;
    }
    /**
     * Sends the document text in slot 0 over GET, then unpacks the three entries.
     */
    public VerificaCadatroCNPFCPFReturns VerificaCadatroCNPFCPF( String pCNPJCPF ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TfOtr_ServerMethodsUnit.VerificaCadatroCNPFCPF");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata());
      cmd.getParameter(0).getValue().SetAsString(pCNPJCPF);
      JsonNode ret = getConnection().executeFast(cmd);
      VerificaCadatroCNPFCPFReturns retInst = new VerificaCadatroCNPFCPFReturns();
      // asInt(0) makes a missing or non-numeric id read as 0 instead of failing.
      try {        retInst.pID = ret.get(0).asInt(0);
        retInst.pErros = ret.get(1).asText();
        retInst.returnValue = ret.get(2).asBoolean();
      } catch (Exception e) {
        Log.e("executeFast", "erro", e);
        throw new DBXException(e);
      }
      return retInst;
    }
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CalculaPedido_Metadata()
    {
      // One Integer input and no data outputs, so the reply has just pErros at index 0 and the
      // Boolean at index 1.
      if(TfOtr_ServerMethodsUnit_CalculaPedido_Metadata != null) return TfOtr_ServerMethodsUnit_CalculaPedido_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_CalculaPedido_Metadata = _metaData;
        return _metaData;
    }
    /**
     * GET with the integer in slot 0. The method only unpacks two reply entries.
     */
    public CalculaPedidoReturns CalculaPedido( int pPedidoID ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TfOtr_ServerMethodsUnit.CalculaPedido");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_CalculaPedido_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(pPedidoID);
      JsonNode ret = getConnection().executeFast(cmd);
      CalculaPedidoReturns retInst = new CalculaPedidoReturns();
      try {        retInst.pErros = ret.get(0).asText();
        retInst.returnValue = ret.get(1).asBoolean();
      } catch (Exception e) {
        Log.e("executeFast", "erro", e);
        throw new DBXException(e);
      }
      return retInst;
    }
    /**
     * pText holds a JSON array, not a string, despite its name. It is parsed from reply index 0.
     */
    public static class CnsPedidoSeparacaoReturns {
      public TJSONArray pText;
      public String pErros;
      public boolean returnValue;
      public CnsPedidoSeparacaoReturns() {
      }
    }
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata()
    {
      // Has a JSON object input, then pText as an array, pErros and the return. The reply indices
      // are 0, 1 and 2 for those three.
      if(TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata != null) return TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
        new DSRESTParameterMetaData("pText", 2, 37, "TJSONArray"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata = _metaData;
        return _metaData;
    }
    /**
     * The JSON object input makes this a POST. The reply is unpacked into pText, pErros and
     * returnValue in that order.
     */
    public CnsPedidoSeparacaoReturns CnsPedidoSeparacao( TJSONObject pCampos ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TfOtr_ServerMethodsUnit.CnsPedidoSeparacao");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata());
      cmd.getParameter(0).getValue().SetAsJSONValue(pCampos);
      JsonNode ret = getConnection().executeFast(cmd);
      CnsPedidoSeparacaoReturns retInst = new CnsPedidoSeparacaoReturns();
      try {        retInst.pText = TJSONArray.Parse(ret.get(0).toString());
        retInst.pErros = ret.get(1).asText();
        retInst.returnValue = ret.get(2).asBoolean();
      } catch (Exception e) {
        Log.e("executeFast", "erro", e);
        throw new DBXException(e);
      }
      return retInst;
    }
    /**
     * Holds two object and array pairs. pSeparacao and pPedido are single JSON objects, while
     * pSeparacaoItem and pPedidoItem are arrays, each parsed into the matching project type.
     */
    public static class RetornaSeparacaoReturns {
      public TJSONObject pSeparacao;
      public TJSONArray pSeparacaoItem;
      public TJSONObject pPedido;
      public TJSONArray pPedidoItem;
      public String pErros;
      public boolean returnValue;
      public RetornaSeparacaoReturns() {
      }
    }
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_RetornaSeparacao_Metadata()
    {
      // Has nine entries: three Integer inputs and six non-input entries. The reply index map is
      // therefore 0 to 3 for the four JSON outputs, 4 for pErros and 5 for the Boolean.
      if(TfOtr_ServerMethodsUnit_RetornaSeparacao_Metadata != null) return TfOtr_ServerMethodsUnit_RetornaSeparacao_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pSeparacaoID", 1, 6, "Integer"),
        new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"),
        new DSRESTParameterMetaData("pUsuarioID", 1, 6, "Integer"),
        new DSRESTParameterMetaData("pSeparacao", 2, 37, "TJSONObject"),
        new DSRESTParameterMetaData("pSeparacaoItem", 2, 37, "TJSONArray"),
        new DSRESTParameterMetaData("pPedido", 2, 37, "TJSONObject"),
        new DSRESTParameterMetaData("pPedidoItem", 2, 37, "TJSONArray"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_RetornaSeparacao_Metadata = _metaData;
        return _metaData;
    }
    /**
     * All three inputs are ints, so the call is a GET. They are bound to slots 0, 1 and 2 in
     * layout order.
     */
    public RetornaSeparacaoReturns RetornaSeparacao( int pSeparacaoID , int pPedidoID , int pUsuarioID ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TfOtr_ServerMethodsUnit.RetornaSeparacao");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_RetornaSeparacao_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(pSeparacaoID);
      cmd.getParameter(1).getValue().SetAsInt32(pPedidoID);
      cmd.getParameter(2).getValue().SetAsInt32(pUsuarioID);
      JsonNode ret = getConnection().executeFast(cmd);
      RetornaSeparacaoReturns retInst = new RetornaSeparacaoReturns();
      // Objects at indices 0 and 2 go through TJSONObject.Parse, and arrays at indices 1 and 3
      // through TJSONArray.Parse. Using the wrong parser for a position would fail and be rethrown
      // as DBXException.
      try {        retInst.pSeparacao = TJSONObject.Parse(ret.get(0).toString());
        retInst.pSeparacaoItem = TJSONArray.Parse(ret.get(1).toString());
        retInst.pPedido = TJSONObject.Parse(ret.get(2).toString());
        retInst.pPedidoItem = TJSONArray.Parse(ret.get(3).toString());
        retInst.pErros = ret.get(4).asText();
        retInst.returnValue = ret.get(5).asBoolean();
      } catch (Exception e) {
        Log.e("executeFast", "erro", e);
        throw new DBXException(e);
      }
      return retInst;
    }
    /**
     * Same three fields as CnsPedidoSeparacaoReturns, with pText again a JSON array read from
     * reply index 0.
     */
    public static class CnsPedidoConferenciaReturns {
      public TJSONArray pText;
      public String pErros;
      public boolean returnValue;
      public CnsPedidoConferenciaReturns() {
      }
    }
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata()
    {
      // Same layout shape as CnsPedidoSeparacao: a JSON object input and three reply entries at
      // indices 0 to 2.
      if(TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata != null) return TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
        new DSRESTParameterMetaData("pText", 2, 37, "TJSONArray"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata = _metaData;
        return _metaData;
    }
    /**
     * POST with the JSON object in slot 0. Unpacking follows the same order as CnsPedidoSeparacao.
     */
    public CnsPedidoConferenciaReturns CnsPedidoConferencia( TJSONObject pCampos ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TfOtr_ServerMethodsUnit.CnsPedidoConferencia");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata());
      cmd.getParameter(0).getValue().SetAsJSONValue(pCampos);
      JsonNode ret = getConnection().executeFast(cmd);
      CnsPedidoConferenciaReturns retInst = new CnsPedidoConferenciaReturns();
      try {        retInst.pText = TJSONArray.Parse(ret.get(0).toString());
        retInst.pErros = ret.get(1).asText();
        retInst.returnValue = ret.get(2).asBoolean();
      } catch (Exception e) {
        Log.e("executeFast", "erro", e);
        throw new DBXException(e);
      }
      return retInst;
    }
    /**
     * Same six-field structure as RetornaSeparacaoReturns, with the first pair named for the
     * conferencia data.
     */
    public static class RetornaConferenciaReturns {
      public TJSONObject pConferencia;
      public TJSONArray pConferenciaItem;
      public TJSONObject pPedido;
      public TJSONArray pPedidoItem;
      public String pErros;
      public boolean returnValue;
      public RetornaConferenciaReturns() {
      }
    }
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_RetornaConferencia_Metadata()
    {
      // Nine entries, the same shape as RetornaSeparacao. Three ints go in, and the reply has four
      // JSON values, the error text and the Boolean.
      if(TfOtr_ServerMethodsUnit_RetornaConferencia_Metadata != null) return TfOtr_ServerMethodsUnit_RetornaConferencia_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pConferenciaID", 1, 6, "Integer"),
        new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"),
        new DSRESTParameterMetaData("pUsuarioID", 1, 6, "Integer"),
        new DSRESTParameterMetaData("pConferencia", 2, 37, "TJSONObject"),
        new DSRESTParameterMetaData("pConferenciaItem", 2, 37, "TJSONArray"),
        new DSRESTParameterMetaData("pPedido", 2, 37, "TJSONObject"),
        new DSRESTParameterMetaData("pPedidoItem", 2, 37, "TJSONArray"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_RetornaConferencia_Metadata = _metaData;
        return _metaData;
    }
    /**
     * Binds the three ints to slots 0 to 2 over GET.
     */
    public RetornaConferenciaReturns RetornaConferencia( int pConferenciaID , int pPedidoID , int pUsuarioID ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TfOtr_ServerMethodsUnit.RetornaConferencia");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_RetornaConferencia_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(pConferenciaID);
      cmd.getParameter(1).getValue().SetAsInt32(pPedidoID);
      cmd.getParameter(2).getValue().SetAsInt32(pUsuarioID);
      JsonNode ret = getConnection().executeFast(cmd);
      RetornaConferenciaReturns retInst = new RetornaConferenciaReturns();
      // Object, array, object, array in reply indices 0 to 3, then the text at 4 and the Boolean
      // at 5, exactly like RetornaSeparacao.
      try {        retInst.pConferencia = TJSONObject.Parse(ret.get(0).toString());
        retInst.pConferenciaItem = TJSONArray.Parse(ret.get(1).toString());
        retInst.pPedido = TJSONObject.Parse(ret.get(2).toString());
        retInst.pPedidoItem = TJSONArray.Parse(ret.get(3).toString());
        retInst.pErros = ret.get(4).asText();
        retInst.returnValue = ret.get(5).asBoolean();
      } catch (Exception e) {
        Log.e("executeFast", "erro", e);
        throw new DBXException(e);
      }
      return retInst;
    }
    /**
     * pText is a JSON array read from reply index 0. The error text and the Boolean follow.
     */
    public static class CnsPedidoConferenciaEntregaReturns {
      public TJSONArray pText;
      public String pErros;
      public boolean returnValue;
      public CnsPedidoConferenciaEntregaReturns() {
      }
    }
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata()
    {
      // A JSON object input and three non-input entries, read back at indices 0, 1 and 2.
      if(TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata != null) return TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
        new DSRESTParameterMetaData("pText", 2, 37, "TJSONArray"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata = _metaData;
        return _metaData;
    }
    /**
     * POST because of the JSON object input. The three reply entries are unpacked in order.
     */
    public CnsPedidoConferenciaEntregaReturns CnsPedidoConferenciaEntrega( TJSONObject pCampos ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.POST);
      cmd.setText("TfOtr_ServerMethodsUnit.CnsPedidoConferenciaEntrega");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata());
      cmd.getParameter(0).getValue().SetAsJSONValue(pCampos);
      JsonNode ret = getConnection().executeFast(cmd);
      CnsPedidoConferenciaEntregaReturns retInst = new CnsPedidoConferenciaEntregaReturns();
      try {        retInst.pText = TJSONArray.Parse(ret.get(0).toString());
        retInst.pErros = ret.get(1).asText();
        retInst.returnValue = ret.get(2).asBoolean();
      } catch (Exception e) {
        Log.e("executeFast", "erro", e);
        throw new DBXException(e);
      }
      return retInst;
    }

		/**
		 * Same six fields as RetornaConferenciaReturns, filled by RetornaConferenciaEntrega from
		 * the same index positions.
		 */
		public static class RetornaConferenciaEntregaReturns {
			public TJSONObject pConferencia;
			public TJSONArray pConferenciaItem;
			public TJSONObject pPedido;
			public TJSONArray pPedidoItem;
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_RetornaConferenciaEntrega_Metadata() {
			if (TfOtr_ServerMethodsUnit_RetornaConferenciaEntrega_Metadata == null) {         
				// Builds the nine-entry layout on one line. It is the same sequence as
				// RetornaConferencia: three Integer inputs, four JSON outputs, pErros and the
				// Boolean return.
				TfOtr_ServerMethodsUnit_RetornaConferenciaEntrega_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pConferenciaID",1,6,"Integer"),new DSRESTParameterMetaData("pPedidoID",1,6,"Integer"),new DSRESTParameterMetaData("pUsuarioID",1,6,"Integer"),new DSRESTParameterMetaData("pConferencia",2,37,"TJSONObject"),new DSRESTParameterMetaData("pConferenciaItem",2,37,"TJSONArray"),new DSRESTParameterMetaData("pPedido",2,37,"TJSONObject"),new DSRESTParameterMetaData("pPedidoItem",2,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_RetornaConferenciaEntrega_Metadata;
		}

		/**
		 * GET with three ints in slots 0 to 2. The unpacking mirrors RetornaConferencia.
		 */
		public RetornaConferenciaEntregaReturns RetornaConferenciaEntrega(int pConferenciaID,int pPedidoID,int pUsuarioID)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TfOtr_ServerMethodsUnit.RetornaConferenciaEntrega");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_RetornaConferenciaEntrega_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32(pConferenciaID);
			cmd.getParameter(1).getValue().SetAsInt32(pPedidoID);
			cmd.getParameter(2).getValue().SetAsInt32(pUsuarioID);

			// The reply is fetched outside the try, so exceptions from executeFast are not logged
			// here.
			JsonNode node = getConnection().executeFast(cmd);
			RetornaConferenciaEntregaReturns rets = new RetornaConferenciaEntregaReturns();
			  try{
			      // Indices 0 and 2 are objects and 1 and 3 are arrays, then the text at 4 and the
			      // Boolean at 5. A reply with fewer than six entries fails at the first missing
			      // index.
			      rets.pConferencia = TJSONObject.Parse(node.get(0).toString());
			      rets.pConferenciaItem = TJSONArray.Parse(node.get(1).toString());
			      rets.pPedido = TJSONObject.Parse(node.get(2).toString());
			      rets.pPedidoItem = TJSONArray.Parse(node.get(3).toString());
			      rets.pErros = node.get(4).asText();
			      rets.returnValue = node.get(5).asBoolean();
			  }catch (Exception e) {
				  Log.e("executeFast", "erro",e);
				  // The wrapped exception goes to a local variable before being thrown. The effect
				  // is the same as throwing it directly.
				  DBXException ex = new DBXException(e);
				  throw ex;
			  }
			return rets;
		}

		/**
		 * pText is a JSON array from reply index 0, followed by the error text and the Boolean.
		 */
		public static class CnsPedidoControleEntregaReturns {
			public TJSONArray pText;
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata() {
			if (TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata == null) {         
				// A one-line layout: a JSON object input, then pText, pErros and the Boolean. The
				// reply therefore has three entries.
				TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pCampos",1,37,"TJSONObject"),new DSRESTParameterMetaData("pText",2,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata;
		}

		/**
		 * POST with the JSON object in slot 0. The reply is unpacked into pText, pErros and
		 * returnValue in index order.
		 */
		public CnsPedidoControleEntregaReturns CnsPedidoControleEntrega(TJSONObject pCampos)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.POST);
			cmd.setText("TfOtr_ServerMethodsUnit.CnsPedidoControleEntrega");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata());
			cmd.getParameter(0).getValue().SetAsJSONValue(pCampos);
			JsonNode node = getConnection().executeFast(cmd);
			CnsPedidoControleEntregaReturns rets = new CnsPedidoControleEntregaReturns();
			  try{
			       rets.pText = TJSONArray.Parse(node.get(0).toString());
			       rets.pErros = node.get(1).asText();
			       rets.returnValue = node.get(2).asBoolean();
			  }catch (Exception e) {
				  Log.e("executeFast", "erro",e);
				  DBXException ex = new DBXException(e);
				  throw ex;
			  }
			return rets;
		}

		/**
		 * Two fields only, because GerarPedidoEnvio returns no data beyond the error text and the
		 * Boolean.
		 */
		public static class GerarPedidoEnvioReturns {
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata() {
			if (TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata == null) {         
				// One JSON object input and no data outputs, so the reply has pErros at index 0
				// and the Boolean at index 1.
				TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pCampos",1,37,"TJSONObject"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata;
		}

		/**
		 * POST because the input is a JSON object.
		 */
		public GerarPedidoEnvioReturns GerarPedidoEnvio(TJSONObject pCampos)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.POST);
			cmd.setText("TfOtr_ServerMethodsUnit.GerarPedidoEnvio");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata());
			cmd.getParameter(0).getValue().SetAsJSONValue(pCampos);
			JsonNode node =getConnection().executeFast(cmd);
			GerarPedidoEnvioReturns rets = new GerarPedidoEnvioReturns();
			  try{
			       // With no data outputs, the error text is reply index 0 and the Boolean index
			       // 1.
			       rets.pErros = node.get(0).asText();
			       rets.returnValue = node.get(1).asBoolean();
			  }catch (Exception e) {
				  Log.e("executeFast", "erro",e);
				  DBXException ex = new DBXException(e);
				  throw ex;
			  }
			return rets;
		}

		/**
		 * Same two-field shape as GerarPedidoEnvioReturns, filled by GerarPedidoEntrega.
		 */
		public static class GerarPedidoEntregaReturns {
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata() {
			if (TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata == null) {         
				// Same layout as GerarPedidoEnvio, but cached in its own field.
				TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pCampos",1,37,"TJSONObject"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata;
		}

		/**
		 * POST with the JSON object in slot 0. The reply indices 0 and 1 give the text and the
		 * Boolean.
		 */
		public GerarPedidoEntregaReturns GerarPedidoEntrega(TJSONObject pCampos)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.POST);
			cmd.setText("TfOtr_ServerMethodsUnit.GerarPedidoEntrega");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata());
			cmd.getParameter(0).getValue().SetAsJSONValue(pCampos);
			JsonNode node =getConnection().executeFast(cmd);
			GerarPedidoEntregaReturns rets = new GerarPedidoEntregaReturns();
			  try{
			       rets.pErros = node.get(0).asText();
			       rets.returnValue = node.get(1).asBoolean();
			  }catch (Exception e) {
				  Log.e("executeFast", "erro",e);
				  DBXException ex = new DBXException(e);
				  throw ex;
			  }
			return rets;
		}

		/**
		 * Two fields filled from reply indices 0 and 1.
		 */
		public static class VerificarEntregaReturns {
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata() {
			if (TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata == null) {         
				// Has three Integer inputs and a Boolean input, then pErros and the return. Only
				// the last two entries come back, at indices 0 and 1.
				TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pPedidoID",1,6,"Integer"),new DSRESTParameterMetaData("pEmpresaID",1,6,"Integer"),new DSRESTParameterMetaData("pTipoEntregaTipo",1,6,"Integer"),new DSRESTParameterMetaData("pEnviando",1,4,"Boolean"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata;
		}

		/**
		 * Scalar inputs only, so the call is a GET. The three ints go to slots 0 to 2 and the
		 * boolean to slot 3.
		 */
		public VerificarEntregaReturns  VerificarEntrega(int pPedidoID,int pEmpresaID,int pTipoEntregaTipo,boolean pEnviando)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TfOtr_ServerMethodsUnit.VerificarEntrega");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32(pPedidoID);
			cmd.getParameter(1).getValue().SetAsInt32(pEmpresaID);
			cmd.getParameter(2).getValue().SetAsInt32(pTipoEntregaTipo);
			// pEnviando is bound with SetAsBoolean here, matching its Boolean entry in this
			// layout.
			cmd.getParameter(3).getValue().SetAsBoolean(pEnviando);
			JsonNode node =getConnection().executeFast(cmd);
			VerificarEntregaReturns rets = new VerificarEntregaReturns();
			 try{
			       rets.pErros = node.get(0).asText();
			       rets.returnValue = node.get(1).asBoolean();
			  }catch (Exception e) {
				  Log.e("executeFast", "erro",e);
				  DBXException ex = new DBXException(e);
				  throw ex;
			  }
			return rets;
		}

		/**
		 * Has two arrays: pPedidosCorretos from reply index 0 and pPedidosIncorretos from index 1,
		 * then the error text and the Boolean at indices 2 and 3.
		 */
		public static class VerificarEntregaArrayReturns {
			public TJSONArray pPedidosCorretos;
			public TJSONArray pPedidosIncorretos;
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata() {
			if (TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata == null) {         
				// pPedidos is a JSON array input. pEnviando is declared Integer in this layout,
				// unlike the Boolean in VerificarEntrega, so the two wrappers take different Java
				// types for it.
				TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pPedidos",1,37,"TJSONArray"),new DSRESTParameterMetaData("pEmpresaID",1,6,"Integer"),new DSRESTParameterMetaData("pTipoEntregaTipo",1,6,"Integer"),new DSRESTParameterMetaData("pEnviando",1,6,"Integer"),new DSRESTParameterMetaData("pPedidosCorretos",2,37,"TJSONArray"),new DSRESTParameterMetaData("pPedidosIncorretos",2,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata;
		}

		/**
		 * POST because of the JSON array input. The remaining three inputs are ints in slots 1 to
		 * 3.
		 */
		public VerificarEntregaArrayReturns VerificarEntregaArray(TJSONArray pPedidos,int pEmpresaID,int pTipoEntregaTipo,int pEnviando)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.POST);
			cmd.setText("TfOtr_ServerMethodsUnit.VerificarEntregaArray");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata());
			cmd.getParameter(0).getValue().SetAsJSONValue(pPedidos);
			cmd.getParameter(1).getValue().SetAsInt32(pEmpresaID);
			cmd.getParameter(2).getValue().SetAsInt32(pTipoEntregaTipo);
			// The last slot is bound with SetAsInt32, consistent with its Integer entry, so
			// callers of this variant pass an int rather than a boolean.
			cmd.getParameter(3).getValue().SetAsInt32(pEnviando);
			JsonNode node =getConnection().executeFast(cmd);
			VerificarEntregaArrayReturns rets = new VerificarEntregaArrayReturns();
			  try{
			      // Four reply entries: the two arrays at indices 0 and 1, the text at 2 and the
			      // Boolean at 3.
			      rets.pPedidosCorretos = TJSONArray.Parse(node.get(0).toString());
			      rets.pPedidosIncorretos = TJSONArray.Parse(node.get(1).toString());
			      rets.pErros = node.get(2).asText();
			      rets.returnValue = node.get(3).asBoolean();
			  }catch (Exception e) {
				  Log.e("executeFast", "erro",e);
				  DBXException ex = new DBXException(e);
				  throw ex;
			  }
			return rets;
		}

		/**
		 * pRegistros is a JSON array from reply index 0, followed by the error text and the
		 * Boolean.
		 */
		public static class RetornaDadosEntregasReturns {
			public TJSONArray pRegistros;
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata() {
			if (TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata == null) {         
				// The input named pPedidoID is declared as a TJSONArray, not an Integer, so
				// callers send a JSON array.
				TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pPedidoID",1,37,"TJSONArray"),new DSRESTParameterMetaData("pRegistros",2,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata;
		}

		/**
		 * The JSON array input makes this a POST. The reply is unpacked from indices 0 to 2.
		 */
		public RetornaDadosEntregasReturns RetornaDadosEntregas(TJSONArray pPedidoID)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.POST);
			cmd.setText("TfOtr_ServerMethodsUnit.RetornaDadosEntregas");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata());
			cmd.getParameter(0).getValue().SetAsJSONValue(pPedidoID);
			JsonNode node =getConnection().executeFast(cmd);
			RetornaDadosEntregasReturns rets = new RetornaDadosEntregasReturns();
			  try{
			      rets.pRegistros = TJSONArray.Parse(node.get(0).toString());
			      rets.pErros = node.get(1).asText();
			      rets.returnValue = node.get(2).asBoolean();
			  }catch (Exception e) {
				  Log.e("executeFast", "erro",e);
				  DBXException ex = new DBXException(e);
				  throw ex;
			  }
			return rets;
		}

		/**
		 * Two fields, the error text and the Boolean, from reply indices 0 and 1.
		 */
		public static class GerarPedidoEnvioTranspReturns {
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata() {
			if (TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata == null) {         
				// The single input pCampos is a JSON array here, unlike the JSON object taken by
				// GerarPedidoEnvio.
				TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pCampos",1,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata;
		}

		/**
		 * POST with the JSON array in slot 0. Two reply entries are read.
		 */
		public GerarPedidoEnvioTranspReturns GerarPedidoEnvioTransp(TJSONArray pCampos)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.POST);
			cmd.setText("TfOtr_ServerMethodsUnit.GerarPedidoEnvioTransp");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata());
			cmd.getParameter(0).getValue().SetAsJSONValue(pCampos);
			JsonNode node =getConnection().executeFast(cmd);
			GerarPedidoEnvioTranspReturns rets = new GerarPedidoEnvioTranspReturns();
			  try{
			       rets.pErros = node.get(0).asText();
			       rets.returnValue = node.get(1).asBoolean();
			  }catch (Exception e) {
				  Log.e("executeFast", "erro",e);
				  DBXException ex = new DBXException(e);
				  throw ex;
			  }
			return rets;
		}

		/**
		 * pResult is a JSON array from reply index 0, then the error text and the Boolean.
		 */
		public static class UpdateAgendaReturns {
			public TJSONArray pResult;
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata() {
			if (TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata == null) {         
				// Four scalar inputs: an Integer, two strings and another Integer. Three non-input
				// entries follow, which come back at indices 0 to 2.
				TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pEventoId",1,6,"Integer"),new DSRESTParameterMetaData("pLatitude",1,26,"string"),new DSRESTParameterMetaData("pLongitude",1,26,"string"),new DSRESTParameterMetaData("pStatus",1,6,"Integer"),new DSRESTParameterMetaData("pResult",2,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata;
		}

		/**
		 * All inputs are scalar, so the call is a GET. The latitude and longitude travel as
		 * strings, so any number format is left to the caller.
		 */
		public UpdateAgendaReturns UpdateAgenda(int pEventoId,String pLatitude,String pLongitude,int pStatus)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TfOtr_ServerMethodsUnit.UpdateAgenda");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32(pEventoId);
			cmd.getParameter(1).getValue().SetAsString(pLatitude);
			cmd.getParameter(2).getValue().SetAsString(pLongitude);
			cmd.getParameter(3).getValue().SetAsInt32(pStatus);
			JsonNode node =getConnection().executeFast(cmd);
			UpdateAgendaReturns rets = new UpdateAgendaReturns();
			  try{
			      // The array, the text and the Boolean are read from indices 0, 1 and 2.
			      rets.pResult = TJSONArray.Parse(node.get(0).toString());
			      rets.pErros = node.get(1).asText();
			      rets.returnValue = node.get(2).asBoolean();
			  }catch (Exception e) {
				  Log.e("executeFast", "erro",e);
				  DBXException ex = new DBXException(e);
				  throw ex;
			  }
			return rets;
		}
		/**
		 * pPedido is a JSON object and pPedidoItem a JSON array, read from reply indices 0 and 1,
		 * followed by the error text and the Boolean.
		 */
		public static class AbrirFichaReturns {
			public TJSONObject pPedido;
			public TJSONArray pPedidoItem;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * Same four fields as AbrirFichaReturns, filled by AbrirFichaDadosPadrao from the same
		 * positions.
		 */
		public static class AbrirFichaDadosPadraoReturns {
			public TJSONObject pPedido;
			public TJSONArray pPedidoItem;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * Same object, array, text, Boolean order as the AbrirFicha holders, filled by
		 * AbrirPedido.
		 */
		public static class AbrirPedidoReturns {
			public TJSONObject pPedido;
			public TJSONArray pPedidoItem;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * pPedidoId is an int read with asInt(0), so a missing value reads as 0.
		 */
		public static class CnsPedidoChaveAcessoReturns {
			public int pPedidoId;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * pResult is a JSON array from reply index 0, the only data output of GetStatus.
		 */
		public static class GetStatusReturns {
			public TJSONArray pResult;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * Unlike most holders, pResult here is a JSON object, so it is parsed with
		 * TJSONObject.Parse.
		 */
		public static class CalculaSTReturns {
			public TJSONObject pResult;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * pLink is plain text from reply index 0, followed by the error text and the Boolean.
		 */
		public static class GerarLinkReturns {
			public String pLink;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * pImpressoras is a single JSON object, not an array.
		 */
		public static class GetImpressorasReturns {
			public TJSONObject pImpressoras;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * Two fields only. Imprimir returns nothing beyond the error text and the Boolean.
		 */
		public static class ImprimirReturns {
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * Same two-field shape as ImprimirReturns, filled by ImprimirJson.
		 */
		public static class ImprimirJsonReturns {
			public String pErros;
			public boolean returnValue;
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AbrirFicha_Metadata() {
			if (TfOtr_ServerMethodsUnit_AbrirFicha_Metadata == null)
			{
				// Two Integer inputs and a string input, then four non-input entries. The reply
				// index map is 0 for the object, 1 for the array, 2 for the text and 3 for the
				// Boolean.
				TfOtr_ServerMethodsUnit_AbrirFicha_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pEmpresa", 1, 6, "Integer"),new DSRESTParameterMetaData("pUsuario", 1, 6, "Integer"),new DSRESTParameterMetaData("pFicha", 1, 26, "string"),new DSRESTParameterMetaData("pPedido", 2, 37, "TJSONObject"),new DSRESTParameterMetaData("pPedidoItem", 2, 37, "TJSONArray"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_AbrirFicha_Metadata;
		}

		/**
		 * Scalar inputs only, so the call is a GET with the two ints in slots 0 and 1 and the
		 * string in slot 2.
		 */
		public AbrirFichaReturns AbrirFicha(int pEmpresa
, int pUsuario
, String pFicha
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			// Starts as null, but the method only returns after the try has replaced it with a
			// filled holder. A null is never returned.
			AbrirFichaReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.AbrirFicha");
			command.prepare(get_TfOtr_ServerMethodsUnit_AbrirFicha_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pEmpresa);
			command.getParameter(1).getValue().SetAsInt32(pUsuario);
			command.getParameter(2).getValue().SetAsString(pFicha);
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
	           // Reads the object from index 0, the array from 1, the text from 2 and the Boolean
	           // from 3.
	           retVal = new AbrirFichaReturns();
	           retVal.pPedido = TJSONObject.Parse(jsonValue.get(0).toString());
	           retVal.pPedidoItem = TJSONArray.Parse(jsonValue.get(1).toString());
	           retVal.pErros = jsonValue.get(2).asText();
	           retVal.returnValue = jsonValue.get(3).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata() {
			if (TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata == null)
			{
				// Seven inputs, six Integers then a string, and four non-input entries. As with
				// AbrirFicha, the reply has four elements.
				TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pEmpresa", 1, 6, "Integer"),new DSRESTParameterMetaData("pUsuario", 1, 6, "Integer"),new DSRESTParameterMetaData("pCliente", 1, 6, "Integer"),new DSRESTParameterMetaData("pTipoPedido", 1, 6, "Integer"),new DSRESTParameterMetaData("pVendedor", 1, 6, "Integer"),new DSRESTParameterMetaData("pVendedorExterno", 1, 6, "Integer"),new DSRESTParameterMetaData("pFicha", 1, 26, "string"),new DSRESTParameterMetaData("pPedido", 2, 37, "TJSONObject"),new DSRESTParameterMetaData("pPedidoItem", 2, 37, "TJSONArray"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata;
		}

		/**
		 * The six ints go to slots 0 to 5 and the string to slot 6, in layout order. Reordering
		 * the Java parameters without the layout would send values to the wrong server parameters.
		 */
		public AbrirFichaDadosPadraoReturns AbrirFichaDadosPadrao(int pEmpresa
, int pUsuario
, int pCliente
, int pTipoPedido
, int pVendedor
, int pVendedorExterno
, String pFicha
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			AbrirFichaDadosPadraoReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.AbrirFichaDadosPadrao");
			command.prepare(get_TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata());
			// Each SetAsInt32 targets the slot whose metadata position matches, so the index in
			// getParameter must stay aligned with the layout above.
			command.getParameter(0).getValue().SetAsInt32(pEmpresa);
			command.getParameter(1).getValue().SetAsInt32(pUsuario);
			command.getParameter(2).getValue().SetAsInt32(pCliente);
			command.getParameter(3).getValue().SetAsInt32(pTipoPedido);
			command.getParameter(4).getValue().SetAsInt32(pVendedor);
			command.getParameter(5).getValue().SetAsInt32(pVendedorExterno);
			command.getParameter(6).getValue().SetAsString(pFicha);
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
	           retVal = new AbrirFichaDadosPadraoReturns();
	           retVal.pPedido = TJSONObject.Parse(jsonValue.get(0).toString());
	           retVal.pPedidoItem = TJSONArray.Parse(jsonValue.get(1).toString());
	           retVal.pErros = jsonValue.get(2).asText();
	           retVal.returnValue = jsonValue.get(3).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AbrirPedido_Metadata() {
			if (TfOtr_ServerMethodsUnit_AbrirPedido_Metadata == null)
			{
				// One Integer input and the same four-entry reply as AbrirFicha.
				TfOtr_ServerMethodsUnit_AbrirPedido_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pID", 1, 6, "Integer"),new DSRESTParameterMetaData("pPedido", 2, 37, "TJSONObject"),new DSRESTParameterMetaData("pPedidoItem", 2, 37, "TJSONArray"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_AbrirPedido_Metadata;
		}

		/**
		 * GET with the id in slot 0. The reply is unpacked into the object, array, text and
		 * Boolean in order.
		 */
		public AbrirPedidoReturns AbrirPedido(int pID
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			AbrirPedidoReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.AbrirPedido");
			command.prepare(get_TfOtr_ServerMethodsUnit_AbrirPedido_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pID);
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
	           retVal = new AbrirPedidoReturns();
	           retVal.pPedido = TJSONObject.Parse(jsonValue.get(0).toString());
	           retVal.pPedidoItem = TJSONArray.Parse(jsonValue.get(1).toString());
	           retVal.pErros = jsonValue.get(2).asText();
	           retVal.returnValue = jsonValue.get(3).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata() {
			if (TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata == null)
			{
				// A string input, then pPedidoId as an Integer output, pErros and the return. The
				// reply has three entries.
				TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pChave", 1, 26, "string"),new DSRESTParameterMetaData("pPedidoId", 2, 6, "Integer"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata;
		}

		/**
		 * Sends the string in slot 0 over GET.
		 */
		public CnsPedidoChaveAcessoReturns CnsPedidoChaveAcesso(String pChave
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			CnsPedidoChaveAcessoReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.CnsPedidoChaveAcesso");
			command.prepare(get_TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata());
			command.getParameter(0).getValue().SetAsString(pChave);
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
	           retVal = new CnsPedidoChaveAcessoReturns();
	           // asInt(0) gives 0 for a null or non-numeric entry, so 0 cannot be told apart from
	           // a real id of 0 here.
	           retVal.pPedidoId = jsonValue.get(0).asInt(0);
	           retVal.pErros = jsonValue.get(1).asText();
	           retVal.returnValue = jsonValue.get(2).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetStatus_Metadata() {
			if (TfOtr_ServerMethodsUnit_GetStatus_Metadata == null)
			{
				// No inputs, so every layout entry appears in the reply: the array at index 0, the
				// text at 1 and the Boolean at 2.
				TfOtr_ServerMethodsUnit_GetStatus_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_GetStatus_Metadata;
		}

		/**
		 * No parameters are bound before the call, because the layout has no inputs.
		 */
		public GetStatusReturns GetStatus(
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			GetStatusReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.GetStatus");
			command.prepare(get_TfOtr_ServerMethodsUnit_GetStatus_Metadata());
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
	           retVal = new GetStatusReturns();
	           retVal.pResult = TJSONArray.Parse(jsonValue.get(0).toString());
	           retVal.pErros = jsonValue.get(1).asText();
	           retVal.returnValue = jsonValue.get(2).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CalculaST_Metadata() {
			if (TfOtr_ServerMethodsUnit_CalculaST_Metadata == null)
			{
				// A JSON object goes in and a JSON object comes out at reply index 0, followed by
				// pErros and the Boolean.
				TfOtr_ServerMethodsUnit_CalculaST_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pRegistros", 1, 37, "TJSONObject"),new DSRESTParameterMetaData("pResult", 2, 37, "TJSONObject"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_CalculaST_Metadata;
		}

		/**
		 * POST because the input is a JSON object. The output is parsed as an object, not an
		 * array.
		 */
		public CalculaSTReturns CalculaST(TJSONObject pRegistros
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			CalculaSTReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.POST);
			command.setText("TfOtr_ServerMethodsUnit.CalculaST");
			command.prepare(get_TfOtr_ServerMethodsUnit_CalculaST_Metadata());
			command.getParameter(0).getValue().SetAsJSONValue(pRegistros);
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
	           retVal = new CalculaSTReturns();
	           retVal.pResult = TJSONObject.Parse(jsonValue.get(0).toString());
	           retVal.pErros = jsonValue.get(1).asText();
	           retVal.returnValue = jsonValue.get(2).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GerarLink_Metadata() {
			if (TfOtr_ServerMethodsUnit_GerarLink_Metadata == null)
			{
				// Integer input, then pLink and pErros as string outputs and the Boolean return.
				// The reply has three entries.
				TfOtr_ServerMethodsUnit_GerarLink_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pID", 1, 6, "Integer"),new DSRESTParameterMetaData("pLink", 2, 26, "string"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_GerarLink_Metadata;
		}

		/**
		 * GET with the id in slot 0. The link text comes from reply index 0.
		 */
		public GerarLinkReturns GerarLink(int pID
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			GerarLinkReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.GerarLink");
			command.prepare(get_TfOtr_ServerMethodsUnit_GerarLink_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pID);
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
	           retVal = new GerarLinkReturns();
	           retVal.pLink = jsonValue.get(0).asText();
	           retVal.pErros = jsonValue.get(1).asText();
	           retVal.returnValue = jsonValue.get(2).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetImpressoras_Metadata() {
			if (TfOtr_ServerMethodsUnit_GetImpressoras_Metadata == null)
			{
				// No inputs: the JSON object, the text and the Boolean are reply indices 0, 1 and
				// 2.
				TfOtr_ServerMethodsUnit_GetImpressoras_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pImpressoras", 2, 37, "TJSONObject"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_GetImpressoras_Metadata;
		}

		/**
		 * Sends a GET with nothing bound, then parses index 0 as a JSON object.
		 */
		public GetImpressorasReturns GetImpressoras(
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			GetImpressorasReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.GetImpressoras");
			command.prepare(get_TfOtr_ServerMethodsUnit_GetImpressoras_Metadata());
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
	           retVal = new GetImpressorasReturns();
	           retVal.pImpressoras = TJSONObject.Parse(jsonValue.get(0).toString());
	           retVal.pErros = jsonValue.get(1).asText();
	           retVal.returnValue = jsonValue.get(2).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Imprimir_Metadata() {
			if (TfOtr_ServerMethodsUnit_Imprimir_Metadata == null)
			{
				// pTipo is declared SmallInt, which is why the wrapper binds it through SetAsInt16
				// rather than SetAsInt32.
				TfOtr_ServerMethodsUnit_Imprimir_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"),new DSRESTParameterMetaData("pImpressora", 1, 26, "string"),new DSRESTParameterMetaData("pTipo", 1, 5, "SmallInt"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_Imprimir_Metadata;
		}

		/**
		 * The Java parameter pTipo is an int, but it is bound through SetAsInt16 to match its
		 * SmallInt entry. Callers should keep it within the short range.
		 */
		public ImprimirReturns Imprimir(int pPedidoID
, String pImpressora
, int pTipo
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			ImprimirReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.Imprimir");
			command.prepare(get_TfOtr_ServerMethodsUnit_Imprimir_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pPedidoID);
			command.getParameter(1).getValue().SetAsString(pImpressora);
			// Slot 2 takes the SmallInt value. Slots 0 and 1 carry the Integer id and the printer
			// string.
			command.getParameter(2).getValue().SetAsInt16(pTipo);
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
	           retVal = new ImprimirReturns();
	           retVal.pErros = jsonValue.get(0).asText();
	           retVal.returnValue = jsonValue.get(1).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirJson_Metadata() {
			if (TfOtr_ServerMethodsUnit_ImprimirJson_Metadata == null)
			{
				// A JSON object input, then only the error text and the Boolean. The reply has two
				// entries.
				TfOtr_ServerMethodsUnit_ImprimirJson_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_ImprimirJson_Metadata;
		}

		/**
		 * POST because the input is a JSON object. Only reply indices 0 and 1 are read.
		 */
		public ImprimirJsonReturns ImprimirJson(TJSONObject pJSONIn
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			ImprimirJsonReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.POST);
			command.setText("TfOtr_ServerMethodsUnit.ImprimirJson");
			command.prepare(get_TfOtr_ServerMethodsUnit_ImprimirJson_Metadata());
			command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
	           retVal = new ImprimirJsonReturns();
	           retVal.pErros = jsonValue.get(0).asText();
	           retVal.returnValue = jsonValue.get(1).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}

        /**
         * pQuantidade is a primitive int read with asInt(), so a missing value reads as 0.
         */
        public static class BalancoAtivosReturns {
        	public int pQuantidade;
        	public String pErros;
        	public boolean returnValue;
        }
        
        /**
         * pText is a JSON object here, unlike the pText arrays of the Cns holders. It is filled by
         * CompartilharListaEscolar.
         */
        public static class CompartilharListaReturns {
      	    public TJSONObject pText;
      	    public String pErros;
      	    public boolean returnValue;
        }

        /**
         * Two fields, because EstoqueAjuste has no data output.
         */
        public static class EstoqueAjusteReturns {
        	public String pErros;
        	public boolean returnValue;
        }

        /**
         * Two fields, error text and Boolean, filled by ImprimirCozinha.
         */
        public static class ImprimirCozinhaReturns {
        	public String pErros;
        	public boolean returnValue;
        }

        /**
         * Two fields, filled by ImprimirDocAuxiliar.
         */
        public static class ImprimirDocAuxiliarReturns {
        	public String pErros;
        	public boolean returnValue;
        }

        /**
         * Two fields, filled by ImprimirLista.
         */
        public static class ImprimirListaReturns {
        	public String pErros;
        	public boolean returnValue;
        }

        /**
         * Two fields, filled by ImprimirNroVias.
         */
        public static class ImprimirNroViasReturns {
        	public String pErros;
        	public boolean returnValue;
        }
        
        /**
         * pText is a JSON object parsed from reply index 0.
         */
        public static class ImprimirTextoByLayoutIdReturns {
      	    public TJSONObject pText;
      	    public String pErros;
      	    public boolean returnValue;
        }
        
        /**
         * Same three fields as ImprimirTextoByLayoutIdReturns, filled by ImprimirTexto.
         */
        public static class ImprimirTextoReturns {
      	    public TJSONObject pText;
      	    public String pErros;
      	    public boolean returnValue;
        }

        /**
         * Two fields, filled by ListaToBalanco.
         */
        public static class ListaToBalancoReturns {
        	public String pErros;
        	public boolean returnValue;
        }


        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirNroVias_Metadata() {
          // Like Imprimir, but with an extra Integer pNroVias as the fourth input. The reply still
          // holds only the error text and the Boolean.
          if (this.TfOtr_ServerMethodsUnit_ImprimirNroVias_Metadata == null) {
            this.TfOtr_ServerMethodsUnit_ImprimirNroVias_Metadata = new DSRESTParameterMetaData[]{
              new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"), 
              new DSRESTParameterMetaData("pImpressora", 1, 26, "string"), 
              new DSRESTParameterMetaData("pTipo", 1, 5, "SmallInt"), 
              new DSRESTParameterMetaData("pNroVias", 1, 6, "Integer"), 
              new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
              new DSRESTParameterMetaData("", 4, 4, "Boolean")
            };
          }
          return this.TfOtr_ServerMethodsUnit_ImprimirNroVias_Metadata;
        }
        
        /**
         * Scalar inputs, so the call is a GET. The slot order is id, printer string, SmallInt type
         * and copy count.
         */
        public ImprimirNroViasReturns ImprimirNroVias(
                int pPedidoID,
                String pImpressora,
                int pTipo,
                int pNroVias) throws DBXException {
            DSRESTCommand localDSRESTCommand = getConnection().CreateCommand();
            localDSRESTCommand.setRequestType(DSHTTPRequestType.GET);
            localDSRESTCommand.setText("TfOtr_ServerMethodsUnit.ImprimirNroVias");
            localDSRESTCommand.prepare(get_TfOtr_ServerMethodsUnit_ImprimirNroVias_Metadata());
            localDSRESTCommand.getParameter(0).getValue().SetAsInt32(pPedidoID);
            localDSRESTCommand.getParameter(1).getValue().SetAsString(pImpressora);
            // pTipo goes through SetAsInt16 to match its SmallInt entry, while pNroVias in slot 3
            // is a full Integer.
            localDSRESTCommand.getParameter(2).getValue().SetAsInt16(pTipo);
            localDSRESTCommand.getParameter(3).getValue().SetAsInt32(pNroVias);

            JsonNode jNode = getConnection().executeFast(localDSRESTCommand);

            ImprimirNroViasReturns localExecuteReturn;
          try
          {
              localExecuteReturn = new ImprimirNroViasReturns();

              localExecuteReturn.pErros = jNode.get(0).asText();
              localExecuteReturn.returnValue = jNode.get(1).asBoolean();
              // Returning from inside the try means the holder reaches the caller only after both
              // reads succeed.
              return localExecuteReturn;
            }
            catch (Exception localIOException) {
                Log.e("executeFast","erro", localIOException);
                throw new DBXException(localIOException);
            }
          }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirDocAuxiliar_Metadata() {
            // Integer and string inputs, then pErros and the return. Two reply entries.
            if (this.TfOtr_ServerMethodsUnit_ImprimirDocAuxiliar_Metadata == null) {
              this.TfOtr_ServerMethodsUnit_ImprimirDocAuxiliar_Metadata = new DSRESTParameterMetaData[]{
                new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pImpressora", 1, 26, "string"), 
                new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
                new DSRESTParameterMetaData("", 4, 4, "Boolean")
              };
            }
            return this.TfOtr_ServerMethodsUnit_ImprimirDocAuxiliar_Metadata;
          
        }
          
          /**
           * GET with the id in slot 0 and the printer name in slot 1.
           */
          public ImprimirDocAuxiliarReturns ImprimirDocAuxiliar(int pPedidoID, String pImpressora) throws DBXException {
            DSRESTCommand localDSRESTCommand = getConnection().CreateCommand();
            localDSRESTCommand.setRequestType(DSHTTPRequestType.GET);
            localDSRESTCommand.setText("TfOtr_ServerMethodsUnit.ImprimirDocAuxiliar");
            localDSRESTCommand.prepare(get_TfOtr_ServerMethodsUnit_ImprimirDocAuxiliar_Metadata());
            localDSRESTCommand.getParameter(0).getValue().SetAsInt32(pPedidoID);
            localDSRESTCommand.getParameter(1).getValue().SetAsString(pImpressora);

            JsonNode jNode = getConnection().executeFast(localDSRESTCommand);

            ImprimirDocAuxiliarReturns localExecuteReturn;
            try
            {
              localExecuteReturn = new ImprimirDocAuxiliarReturns();
              
              localExecuteReturn.pErros = jNode.get(0).asText();
              localExecuteReturn.returnValue = jNode.get(1).asBoolean();
              return localExecuteReturn;
            }
            catch (Exception localIOException) {
                Log.e("executeFast","erro", localIOException);
                throw new DBXException(localIOException);
            }
          }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirLista_Metadata() {
            // Same parameter types and order as ImprimirNroVias, but the first input is a list id
            // instead of a pedido id.
            if (this.TfOtr_ServerMethodsUnit_ImprimirLista_Metadata == null) {
              this.TfOtr_ServerMethodsUnit_ImprimirLista_Metadata = new DSRESTParameterMetaData[]{
                new DSRESTParameterMetaData("pListaID", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pImpressora", 1, 26, "string"), 
                new DSRESTParameterMetaData("pTipo", 1, 5, "SmallInt"), 
                new DSRESTParameterMetaData("pNroVias", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
                new DSRESTParameterMetaData("", 4, 4, "Boolean")
              };
            }
            return this.TfOtr_ServerMethodsUnit_ImprimirLista_Metadata;
          }
          
          /**
           * Binds the list id, printer string, SmallInt type and copy count to slots 0 to 3 over
           * GET.
           */
          public ImprimirListaReturns ImprimirLista(int pListaID,
              String pImpressora,
              int pTipo,
              int pNroVias) throws DBXException {
              DSRESTCommand localDSRESTCommand = getConnection().CreateCommand();
              localDSRESTCommand.setRequestType(DSHTTPRequestType.GET);
              localDSRESTCommand.setText("TfOtr_ServerMethodsUnit.ImprimirLista");
              localDSRESTCommand.prepare(get_TfOtr_ServerMethodsUnit_ImprimirLista_Metadata());
              localDSRESTCommand.getParameter(0).getValue().SetAsInt32(pListaID);
              localDSRESTCommand.getParameter(1).getValue().SetAsString(pImpressora);
              localDSRESTCommand.getParameter(2).getValue().SetAsInt16(pTipo);
              localDSRESTCommand.getParameter(3).getValue().SetAsInt32(pNroVias);

            JsonNode jNode = getConnection().executeFast(localDSRESTCommand);

            ImprimirListaReturns localExecuteReturn;
            try
            {
              localExecuteReturn = new ImprimirListaReturns();
              localExecuteReturn.pErros = jNode.get(0).asText();
              localExecuteReturn.returnValue = jNode.get(1).asBoolean();
              return localExecuteReturn;
            }
            catch (Exception localIOException) {
                Log.e("executeFast","erro", localIOException);
                throw new DBXException(localIOException);
            }
        }
          
        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata() {
            // One Integer input, then pText as a JSON object, pErros and the return. The reply
            // indices are 0, 1 and 2.
            if (this.TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata == null) {
              this.TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata = new DSRESTParameterMetaData[]{
                new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pText", 2, 37, "TJSONObject"), 
                new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
                new DSRESTParameterMetaData("", 4, 4, "Boolean")
              };
            }
            return this.TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata;
          }
        
          /**
           * GET with the id in slot 0. The JSON object output is parsed with TJSONObject.Parse.
           */
          public ImprimirTextoReturns ImprimirTexto(int pPedidoID) throws DBXException {
            DSRESTCommand localDSRESTCommand = getConnection().CreateCommand();
            localDSRESTCommand.setRequestType(DSHTTPRequestType.GET);
            localDSRESTCommand.setText("TfOtr_ServerMethodsUnit.ImprimirTexto");
            localDSRESTCommand.prepare(get_TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata());
            localDSRESTCommand.getParameter(0).getValue().SetAsInt32(pPedidoID);

            JsonNode jNode = getConnection().executeFast(localDSRESTCommand);

              ImprimirTextoReturns localExecuteReturn;
            try
            {
              localExecuteReturn = new ImprimirTextoReturns();
              
              // Index 0 must be a JSON object. An array or other value there makes the parse fail,
              // which the catch rethrows as DBXException.
              localExecuteReturn.pText = TJSONObject.Parse(jNode.get(0).toString());
              localExecuteReturn.pErros = jNode.get(1).asText();
              localExecuteReturn.returnValue = jNode.get(2).asBoolean();
              return localExecuteReturn;
            }
            catch (Exception localIOException) {
                Log.e("executeFast","erro", localIOException);
                throw new DBXException(localIOException);
            }
          }

          private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CompartilharLista_Metadata() {
              if (this.TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata == null) {
                this.TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata = new DSRESTParameterMetaData[]{
                  new DSRESTParameterMetaData("pListaId", 1, 6, "Integer"),
                  new DSRESTParameterMetaData("pText", 2, 37, "TJSONObject"),
                  new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                  new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
              }
              return this.TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata;
            }

            /**
             * The remote name is CompartilharListaEscolar, while the holder type is
             * CompartilharListaReturns. The layout passed to prepare is the ImprimirTexto one, so
             * slot 0 is the single Integer input and the reply has the object, the text and the
             * Boolean.
             */
            public CompartilharListaReturns CompartilharListaEscolar(int pListaId) throws DBXException {
              DSRESTCommand localDSRESTCommand = getConnection().CreateCommand();
              localDSRESTCommand.setRequestType(DSHTTPRequestType.GET);
              localDSRESTCommand.setText("TfOtr_ServerMethodsUnit.CompartilharListaEscolar");
              // Uses the same parameter layout as ImprimirTexto.
              localDSRESTCommand.prepare(get_TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata());
              localDSRESTCommand.getParameter(0).getValue().SetAsInt32(pListaId);
              JsonNode jNode = getConnection().executeFast(localDSRESTCommand);
              CompartilharListaReturns localExecuteReturn;
              try {
                localExecuteReturn = new CompartilharListaReturns();
                // Reads the three reply entries in the same order as ImprimirTexto: the object at
                // 0, the text at 1 and the Boolean at 2.
                localExecuteReturn.pText = TJSONObject.Parse(jNode.get(0).toString());
                localExecuteReturn.pErros = jNode.get(1).asText();
                localExecuteReturn.returnValue = jNode.get(2).asBoolean();
                return localExecuteReturn;
              }
              catch (Exception localIOException) {
                Log.e("executeFast", "erro", localIOException);
                throw new DBXException(localIOException);
              }
            }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirTextoByLayoutId_Metadata() {
            // Two Integer inputs, the pedido id and the layout id, then the same three non-input
            // entries as ImprimirTexto.
            if (this.TfOtr_ServerMethodsUnit_ImprimirTextoByLayoutId_Metadata == null) {
              this.TfOtr_ServerMethodsUnit_ImprimirTextoByLayoutId_Metadata = new DSRESTParameterMetaData[]{
                new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pLayoutId", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pText", 2, 37, "TJSONObject"), 
                new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
                new DSRESTParameterMetaData("", 4, 4, "Boolean")
              };
            }
            return this.TfOtr_ServerMethodsUnit_ImprimirTextoByLayoutId_Metadata;
          }
          
          /**
           * GET with the two ints in slots 0 and 1. The reply is unpacked exactly as in
           * ImprimirTexto.
           */
          public ImprimirTextoByLayoutIdReturns ImprimirTextoByLayoutId(int pPedidoID, int pLayoutId)
              throws DBXException {
            
              DSRESTCommand localDSRESTCommand = getConnection().CreateCommand();
              localDSRESTCommand.setRequestType(DSHTTPRequestType.GET);
              localDSRESTCommand.setText("TfOtr_ServerMethodsUnit.ImprimirTextoByLayoutId");
              localDSRESTCommand.prepare(get_TfOtr_ServerMethodsUnit_ImprimirTextoByLayoutId_Metadata());
              localDSRESTCommand.getParameter(0).getValue().SetAsInt32(pPedidoID);
              localDSRESTCommand.getParameter(1).getValue().SetAsInt32(pLayoutId);

            JsonNode jNode = getConnection().executeFast(localDSRESTCommand);

            ImprimirTextoByLayoutIdReturns localExecuteReturn;
            try
            {
              localExecuteReturn = new ImprimirTextoByLayoutIdReturns();
              
              localExecuteReturn.pText = TJSONObject.Parse(jNode.get(0).toString());
              localExecuteReturn.pErros = jNode.get(1).asText();
              localExecuteReturn.returnValue = jNode.get(2).asBoolean();
              return localExecuteReturn;
            }
            catch (Exception localIOException) {
                Log.e("executeFast","erro", localIOException);
                throw new DBXException(localIOException);
            }
          }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_EstoqueAjuste_Metadata() {
            // Three Integer inputs and a Double quantity, then pErros and the return. Only two
            // reply entries come back.
            if (this.TfOtr_ServerMethodsUnit_EstoqueAjuste_Metadata == null) {
              this.TfOtr_ServerMethodsUnit_EstoqueAjuste_Metadata = new DSRESTParameterMetaData[]{
                new DSRESTParameterMetaData("pEmpresaID", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pProdutoID", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pUsuarioID", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pEstoque", 1, 7, "Double"), 
                new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
                new DSRESTParameterMetaData("", 4, 4, "Boolean")
              };
            }
            return this.TfOtr_ServerMethodsUnit_EstoqueAjuste_Metadata;
          }

          /**
           * Scalar inputs only, so the call is a GET. The three ints fill slots 0 to 2 and the
           * double fills slot 3.
           */
          public EstoqueAjusteReturns EstoqueAjuste(int pEmpresaID, int pProdutoID, int pUsuarioID, double pEstoque)
              throws DBXException {
            
            DSRESTCommand localDSRESTCommand = getConnection().CreateCommand();
            localDSRESTCommand.setRequestType(DSHTTPRequestType.GET);
            localDSRESTCommand.setText("TfOtr_ServerMethodsUnit.EstoqueAjuste");
            localDSRESTCommand.prepare(get_TfOtr_ServerMethodsUnit_EstoqueAjuste_Metadata());
            localDSRESTCommand.getParameter(0).getValue().SetAsInt32(pEmpresaID);
            localDSRESTCommand.getParameter(1).getValue().SetAsInt32(pProdutoID);
            localDSRESTCommand.getParameter(2).getValue().SetAsInt32(pUsuarioID);
            localDSRESTCommand.getParameter(3).getValue().SetAsCurrency(pEstoque);
            
            JsonNode jNode = getConnection().executeFast(localDSRESTCommand);
            
            EstoqueAjusteReturns localExecuteReturn;
            try
            {
              localExecuteReturn = new EstoqueAjusteReturns();
              
              localExecuteReturn.pErros = jNode.get(0).asText();
              localExecuteReturn.returnValue = jNode.get(1).asBoolean();
              return localExecuteReturn;
            }
            catch (Exception localIOException) {
                Log.e("executeFast","erro", localIOException);
                throw new DBXException(localIOException);
            }
          }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirCozinha_Metadata() {
            // Two Integer inputs, the pedido id and the item id, then the usual error text and
            // Boolean.
            if (this.TfOtr_ServerMethodsUnit_ImprimirCozinha_Metadata == null) {
              this.TfOtr_ServerMethodsUnit_ImprimirCozinha_Metadata = new DSRESTParameterMetaData[]{
                new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pItemId", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
                new DSRESTParameterMetaData("", 4, 4, "Boolean")
              };
            }
            return this.TfOtr_ServerMethodsUnit_ImprimirCozinha_Metadata;
          }

          /**
           * GET with the two ints in slots 0 and 1. Two reply entries are read.
           */
          public ImprimirCozinhaReturns ImprimirCozinha(int pPedidoID, int pItemId)
              throws DBXException {
              
            DSRESTCommand localDSRESTCommand = getConnection().CreateCommand();
            localDSRESTCommand.setRequestType(DSHTTPRequestType.GET);
            localDSRESTCommand.setText("TfOtr_ServerMethodsUnit.ImprimirCozinha");
            localDSRESTCommand.prepare(get_TfOtr_ServerMethodsUnit_ImprimirCozinha_Metadata());
            localDSRESTCommand.getParameter(0).getValue().SetAsInt32(pPedidoID);
            localDSRESTCommand.getParameter(1).getValue().SetAsInt32(pItemId);
            JsonNode jNode = getConnection().executeFast(localDSRESTCommand);
            ImprimirCozinhaReturns localExecuteReturn;
            try
            {
              localExecuteReturn = new ImprimirCozinhaReturns();
              
              localExecuteReturn.pErros = jNode.get(0).asText();
              localExecuteReturn.returnValue = jNode.get(1).asBoolean();
              return localExecuteReturn;
            }
            catch (Exception localIOException) {
                Log.e("executeFast","erro", localIOException);
                throw new DBXException(localIOException);
            }
          }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_BalancoAtivos_Metadata() {
            // One Integer input, then pQuantidade as an Integer output, pErros and the return. The
            // reply has three entries.
            if (this.TfOtr_ServerMethodsUnit_BalancoAtivos_Metadata == null) {
              this.TfOtr_ServerMethodsUnit_BalancoAtivos_Metadata = new DSRESTParameterMetaData[]{
                new DSRESTParameterMetaData("pEmpresa", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pQuantidade", 2, 6, "Integer"), 
                new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
                new DSRESTParameterMetaData("", 4, 4, "Boolean")
              };
            }
            return this.TfOtr_ServerMethodsUnit_BalancoAtivos_Metadata;
          }

          /**
           * GET with the company integer in slot 0.
           */
          public BalancoAtivosReturns BalancoAtivos(int pEmpresa)
              throws DBXException {
            
            DSRESTCommand localDSRESTCommand = getConnection().CreateCommand();
            localDSRESTCommand.setRequestType(DSHTTPRequestType.GET);
            localDSRESTCommand.setText("TfOtr_ServerMethodsUnit.BalancoAtivos");
            localDSRESTCommand.prepare(get_TfOtr_ServerMethodsUnit_BalancoAtivos_Metadata());
            localDSRESTCommand.getParameter(0).getValue().SetAsInt32(pEmpresa);
            JsonNode jNode = getConnection().executeFast(localDSRESTCommand);
            
            BalancoAtivosReturns localExecuteReturn;
            try
            {
              localExecuteReturn = new BalancoAtivosReturns();
              
              // asInt() without an explicit default still returns 0 for a null or non-numeric
              // entry, and truncates a decimal such as 12.9 to 12.
              localExecuteReturn.pQuantidade = jNode.get(0).asInt();
              localExecuteReturn.pErros = jNode.get(1).asText();
              localExecuteReturn.returnValue = jNode.get(2).asBoolean();
              return localExecuteReturn;
            }
            catch (Exception localIOException) {
                Log.e("executeFast","erro", localIOException);
                throw new DBXException(localIOException);
            }
          }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ListaToBalanco_Metadata() {
            // One Integer input and no data outputs, so the reply has just two entries.
            if (this.TfOtr_ServerMethodsUnit_ListaToBalanco_Metadata == null) {
              this.TfOtr_ServerMethodsUnit_ListaToBalanco_Metadata = new DSRESTParameterMetaData[]{
                new DSRESTParameterMetaData("pListaID", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
                new DSRESTParameterMetaData("", 4, 4, "Boolean")
              };
            }
            return this.TfOtr_ServerMethodsUnit_ListaToBalanco_Metadata;
          }
          
          /**
           * GET with the list id in slot 0. The error text and the Boolean are read from indices 0
           * and 1.
           */
          public ListaToBalancoReturns ListaToBalanco(int pListaID)
              throws DBXException {
            DSRESTCommand localDSRESTCommand = getConnection().CreateCommand();
            localDSRESTCommand.setRequestType(DSHTTPRequestType.GET);
            localDSRESTCommand.setText("TfOtr_ServerMethodsUnit.ListaToBalanco");
            localDSRESTCommand.prepare(get_TfOtr_ServerMethodsUnit_ListaToBalanco_Metadata());
            localDSRESTCommand.getParameter(0).getValue().SetAsInt32(pListaID);
            JsonNode jNode = getConnection().executeFast(localDSRESTCommand);
            
            ListaToBalancoReturns localExecuteReturn;
            try
            {
              localExecuteReturn = new ListaToBalancoReturns();
              localExecuteReturn.pErros = jNode.get(0).asText();
              localExecuteReturn.returnValue = jNode.get(1).asBoolean();
              return localExecuteReturn;
            }
            catch (Exception localIOException) {
                Log.e("executeFast","erro", localIOException);
                throw new DBXException(localIOException);
            }
          }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ListaToCompraInteligente_Metadata() {
            // Two Integer inputs, then the error text and the Boolean. Inputs are bound by slot
            // index, not by name, so the names in this array do not affect which Java value goes
            // where.
            if (this.TfOtr_ServerMethodsUnit_ListaToCompraInteligente_Metadata == null) {
              this.TfOtr_ServerMethodsUnit_ListaToCompraInteligente_Metadata = new DSRESTParameterMetaData[]{
                new DSRESTParameterMetaData("pListaID", 1, 6, "Integer"),
                new DSRESTParameterMetaData("pListaItemID", 1, 6, "Integer"),
                new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                new DSRESTParameterMetaData("", 4, 4, "Boolean")
              };
            }
            return this.TfOtr_ServerMethodsUnit_ListaToCompraInteligente_Metadata;
          }

// *********************************************************************//
// Method return subclass
// *********************************************************************//


// *********************************************************************//
// Method: ListaToCompraInteligente
// Function: 
//   ListaToCompraInteligente(pEmpresaID : integer;pListaID : integer; pErros : string):boolean
// *********************************************************************//

public static class ListaToCompraInteligenteReturns {
    /**
     * Its two fields are read from reply indices 1 and 0 respectively. The declaration order of
     * the fields does not matter.
     */
    public boolean returnValue;
    public String pErros;
}

/**
 * Sends pEmpresaID to slot 0 and pListaID to slot 1 over GET, because binding is positional.
 */
public ListaToCompraInteligenteReturns ListaToCompraInteligente(final int pEmpresaID , 
 final int pListaID ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.GET);
    command.setText("TfOtr_ServerMethodsUnit.ListaToCompraInteligente");
    command.prepare(get_TfOtr_ServerMethodsUnit_ListaToCompraInteligente_Metadata());
    command.getParameter(0).getValue().SetAsInt32(pEmpresaID);
    command.getParameter(1).getValue().SetAsInt32(pListaID);
    // The reply has only the error text at index 0 and the Boolean at index 1.
    JsonNode result = getConnection().executeFast(command);
    ListaToCompraInteligenteReturns valueReturn = new ListaToCompraInteligenteReturns();
    try {
        valueReturn.pErros = result.get(0).asText();
        valueReturn.returnValue = result.get(1).asBoolean();
    } catch (Exception ex) {
        Log.e("executeFast", "erro", ex);
        throw new DBXException( ex );
    }
    return valueReturn;
}

// *********************************************************************//
// Method return subclass
// *********************************************************************//

public static class AbrirPedidoFilaReturns {
    /**
     * Holds a JSON object, a JSON array and an int position, read from reply indices 0, 1 and 2,
     * then the error text and the Boolean at 3 and 4.
     */
    public boolean returnValue;
    public TJSONObject pPedidoFila;
    public TJSONArray pPedidoFilaCarrinho;
    public int pPosicaoFila;
    public String pErros;
}

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AbrirPedidoFila_Metadata() {
    // Four Integer inputs and five non-input entries, so the reply index map runs from 0 to 4.
    if ( TfOtr_ServerMethodsUnit_AbrirPedidoFila_Metadata == null) {
        TfOtr_ServerMethodsUnit_AbrirPedidoFila_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("pEmpresaID", 1, 6, "Integer"),
    new DSRESTParameterMetaData("pClienteID", 1, 6, "Integer"),
    new DSRESTParameterMetaData("pCarrinhoID", 1, 6, "Integer"),
    new DSRESTParameterMetaData("pUsuarioID", 1, 6, "Integer"),
    new DSRESTParameterMetaData("pPedidoFila", 2, 37, "TJSONObject"),
    new DSRESTParameterMetaData("pPedidoFilaCarrinho", 2, 37, "TJSONArray"),
    new DSRESTParameterMetaData("pPosicaoFila", 2, 6, "Integer"),
    new DSRESTParameterMetaData("pErros", 2, 26, "string"),
    new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
    }
    return TfOtr_ServerMethodsUnit_AbrirPedidoFila_Metadata;
}
/**
 * GET with the four ints in slots 0 to 3, in layout order.
 */
public AbrirPedidoFilaReturns AbrirPedidoFila(final int pEmpresaID , 
 final int pClienteID , 
 final int pCarrinhoID , 
 final int pUsuarioID ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.GET);
    command.setText("TfOtr_ServerMethodsUnit.AbrirPedidoFila");
    command.prepare(get_TfOtr_ServerMethodsUnit_AbrirPedidoFila_Metadata());
    command.getParameter(0).getValue().SetAsInt32(pEmpresaID);
    command.getParameter(1).getValue().SetAsInt32(pClienteID);
    command.getParameter(2).getValue().SetAsInt32(pCarrinhoID);
    command.getParameter(3).getValue().SetAsInt32(pUsuarioID);
    JsonNode result = getConnection().executeFast(command);
    AbrirPedidoFilaReturns valueReturn = new AbrirPedidoFilaReturns();
    try {
        valueReturn.pPedidoFila = TJSONObject.Parse( result.get(0).toString() );
        valueReturn.pPedidoFilaCarrinho = TJSONArray.Parse( result.get(1).toString() );
        // asInt(0) makes a null or non-numeric position read as 0.
        valueReturn.pPosicaoFila = result.get(2).asInt( 0 );
        valueReturn.pErros = result.get(3).asText();
        valueReturn.returnValue = result.get(4).asBoolean();
    } catch (Exception ex) {
        Log.e("executeFast", "erro", ex);
        throw new DBXException( ex );
    }
    return valueReturn;
}

// *********************************************************************//
// Method return subclass
// *********************************************************************//

public static class BaixarPedidoReturns {
    /**
     * pJSONOut is a JSON object parsed from reply index 0.
     */
    public boolean returnValue;
    public TJSONObject pJSONOut;
    public String pErros;
}

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_BaixarPedido_Metadata() {
    // A JSON object input, then a JSON object output, the text and the Boolean. The reply has
    // three entries.
    if ( TfOtr_ServerMethodsUnit_BaixarPedido_Metadata == null) {
        TfOtr_ServerMethodsUnit_BaixarPedido_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
    new DSRESTParameterMetaData("pJSONOut", 2, 37, "TJSONObject"),
    new DSRESTParameterMetaData("pErros", 2, 26, "string"),
    new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
    }
    return TfOtr_ServerMethodsUnit_BaixarPedido_Metadata;
}
/**
 * POST because the input is a JSON object. The output object is parsed from index 0.
 */
public BaixarPedidoReturns BaixarPedido(final TJSONObject pJSONIn ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.POST);
    command.setText("TfOtr_ServerMethodsUnit.BaixarPedido");
    command.prepare(get_TfOtr_ServerMethodsUnit_BaixarPedido_Metadata());
    command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);
    JsonNode result = getConnection().executeFast(command);
    BaixarPedidoReturns valueReturn = new BaixarPedidoReturns();
    try {
        valueReturn.pJSONOut = TJSONObject.Parse( result.get(0).toString() );
        valueReturn.pErros = result.get(1).asText();
        valueReturn.returnValue = result.get(2).asBoolean();
    } catch (Exception ex) {
        Log.e("executeFast", "erro", ex);
        throw new DBXException( ex );
    }
    return valueReturn;
}

// *********************************************************************//
// Method return subclass
// *********************************************************************//

public static class GetTrocaDevolucaoReturns {
    /**
     * pCredito is a float, while the reply carries a JSON number that is read as a double and then
     * narrowed.
     */
    public boolean returnValue;
    public int pTipoTrocaPDV;
    public float pCredito;
    public TJSONArray pPedidos;
    public String pErros;
}

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetTrocaDevolucao_Metadata() {
    // Has one Integer input and four outputs plus the return. pCredito is declared Single, so the
    // reply index map is 0 to 3 for the outputs and 4 for the Boolean.
    if ( TfOtr_ServerMethodsUnit_GetTrocaDevolucao_Metadata == null) {
        TfOtr_ServerMethodsUnit_GetTrocaDevolucao_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"),
    new DSRESTParameterMetaData("pTipoTrocaPDV", 2, 6, "Integer"),
    new DSRESTParameterMetaData("pCredito", 2, 27, "Single"),
    new DSRESTParameterMetaData("pPedidos", 2, 37, "TJSONArray"),
    new DSRESTParameterMetaData("pErros", 2, 26, "string"),
    new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
    }
    return TfOtr_ServerMethodsUnit_GetTrocaDevolucao_Metadata;
}
/**
 * GET with the pedido id in slot 0, then five reply entries are unpacked.
 */
public GetTrocaDevolucaoReturns GetTrocaDevolucao(final int pPedidoID ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.GET);
    command.setText("TfOtr_ServerMethodsUnit.GetTrocaDevolucao");
    command.prepare(get_TfOtr_ServerMethodsUnit_GetTrocaDevolucao_Metadata());
    command.getParameter(0).getValue().SetAsInt32(pPedidoID);
    JsonNode result = getConnection().executeFast(command);
    GetTrocaDevolucaoReturns valueReturn = new GetTrocaDevolucaoReturns();
    try {
        valueReturn.pTipoTrocaPDV = result.get(0).asInt( 0 );
        // Reads the credit as a double with default 0.0, then narrows it to float. For example,
        // 19.99 becomes about 19.9899998, since a float keeps roughly seven significant digits.
        valueReturn.pCredito = new Float( result.get(1).asDouble( 0.0 ));
        valueReturn.pPedidos = TJSONArray.Parse( result.get(2).toString() );
        valueReturn.pErros = result.get(3).asText();
        valueReturn.returnValue = result.get(4).asBoolean();
    } catch (Exception ex) {
        Log.e("executeFast", "erro", ex);
        throw new DBXException( ex );
    }
    return valueReturn;
}

// *********************************************************************//
// Method return subclass
// *********************************************************************//

public static class GerarNotaFiscalReturns {
    /**
     * pUID is plain text from reply index 0, followed by the error text and the Boolean.
     */
    public boolean returnValue;
    public String pUID;
    public String pErros;
}

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GerarNotaFiscal_Metadata() {
    // A JSON object input, then two string outputs and the Boolean. The reply has three entries.
    if ( TfOtr_ServerMethodsUnit_GerarNotaFiscal_Metadata == null) {
        TfOtr_ServerMethodsUnit_GerarNotaFiscal_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
    new DSRESTParameterMetaData("pUID", 2, 26, "string"),
    new DSRESTParameterMetaData("pErros", 2, 26, "string"),
    new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
    }
    return TfOtr_ServerMethodsUnit_GerarNotaFiscal_Metadata;
}
/**
 * POST because of the JSON object input.
 */
public GerarNotaFiscalReturns GerarNotaFiscal(final TJSONObject pJSONIn ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.POST);
    command.setText("TfOtr_ServerMethodsUnit.GerarNotaFiscal");
    command.prepare(get_TfOtr_ServerMethodsUnit_GerarNotaFiscal_Metadata());
    command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);
    JsonNode result = getConnection().executeFast(command);
    GerarNotaFiscalReturns valueReturn = new GerarNotaFiscalReturns();
    try {
        // asText turns a numeric id such as 5 into the text "5", so pUID is always a string
        // whatever JSON type the server sends.
        valueReturn.pUID = result.get(0).asText();
        valueReturn.pErros = result.get(1).asText();
        valueReturn.returnValue = result.get(2).asBoolean();
    } catch (Exception ex) {
        Log.e("executeFast", "erro", ex);
        throw new DBXException( ex );
    }
    return valueReturn;
}

// *********************************************************************//
// Method return subclass
// *********************************************************************//

public static class GetStatusNotaFiscalReturns {
    /**
     * pNotaID is an int from reply index 0 and pAviso text from index 1, followed by the error
     * text and the Boolean.
     */
    public boolean returnValue;
    public int pNotaID;
    public String pAviso;
    public String pErros;
}

// *********************************************************************//
// Method: GetStatusNotaFiscal
// Function: 
//   GetStatusNotaFiscal(pPedidoID : integer;pUID : string; pNotaID : integer; pAviso : string; pErros : string):boolean
// *********************************************************************//

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetStatusNotaFiscal_Metadata() {
    if ( TfOtr_ServerMethodsUnit_GetStatusNotaFiscal_Metadata == null) {
        // Integer and string inputs, then four non-input entries. The reply indices run from 0 to
        // 3.
        TfOtr_ServerMethodsUnit_GetStatusNotaFiscal_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"),
    new DSRESTParameterMetaData("pUID", 1, 26, "string"),
    new DSRESTParameterMetaData("pNotaID", 2, 6, "Integer"),
    new DSRESTParameterMetaData("pAviso", 2, 26, "string"),
    new DSRESTParameterMetaData("pErros", 2, 26, "string"),
    new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
    }
    return TfOtr_ServerMethodsUnit_GetStatusNotaFiscal_Metadata;
}

/**
 * GET with the pedido id in slot 0 and the UID string in slot 1.
 */
public GetStatusNotaFiscalReturns GetStatusNotaFiscal(final int pPedidoID , 
 final String pUID ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.GET);
    command.setText("TfOtr_ServerMethodsUnit.GetStatusNotaFiscal");
    command.prepare(get_TfOtr_ServerMethodsUnit_GetStatusNotaFiscal_Metadata());
    command.getParameter(0).getValue().SetAsInt32(pPedidoID);
    command.getParameter(1).getValue().SetAsString( pUID );
    JsonNode result = getConnection().executeFast(command);
    GetStatusNotaFiscalReturns valueReturn = new GetStatusNotaFiscalReturns();
    try {
        // asInt() gives 0 for a null or non-numeric note id, so 0 is also what a missing note
        // reads as.
        valueReturn.pNotaID = result.get(0).asInt();
        valueReturn.pAviso = result.get(1).asText();
        valueReturn.pErros = result.get(2).asText();
        valueReturn.returnValue = result.get(3).asBoolean();
    } catch (Exception ex) {
        Log.e("executeFast", "erro", ex);
        throw new DBXException( ex );
    }
    return valueReturn;
}

// *********************************************************************//
// Method return subclass
// *********************************************************************//

public static class getMenorNroTerminalReturns {
    /**
     * pNroTerminal is an int from reply index 0, followed by the error text and the Boolean.
     */
    public boolean returnValue;
    public int pNroTerminal;
    public String pErros;
}

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_getMenorNroTerminal_Metadata() {
    // One Integer input and three non-input entries, so the reply has three elements.
    if ( TfOtr_ServerMethodsUnit_getMenorNroTerminal_Metadata == null) {
        TfOtr_ServerMethodsUnit_getMenorNroTerminal_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("pEmpresa", 1, 6, "Integer"),
    new DSRESTParameterMetaData("pNroTerminal", 2, 6, "Integer"),
    new DSRESTParameterMetaData("pErros", 2, 26, "string"),
    new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
    }
    return TfOtr_ServerMethodsUnit_getMenorNroTerminal_Metadata;
}
/**
 * GET with the company integer in slot 0. The terminal number is read with asInt().
 */
public getMenorNroTerminalReturns getMenorNroTerminal(final int pEmpresa ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.GET);
    command.setText("TfOtr_ServerMethodsUnit.getMenorNroTerminal");
    command.prepare(get_TfOtr_ServerMethodsUnit_getMenorNroTerminal_Metadata());
    command.getParameter(0).getValue().SetAsInt32(pEmpresa);
    JsonNode result = getConnection().executeFast(command);
    getMenorNroTerminalReturns valueReturn = new getMenorNroTerminalReturns();
    try {
        valueReturn.pNroTerminal = result.get(0).asInt();
        valueReturn.pErros = result.get(1).asText();
        valueReturn.returnValue = result.get(2).asBoolean();
    } catch (Exception ex) {
        Log.e("executeFast", "erro", ex);
        throw new DBXException( ex );
    }
    return valueReturn;
}

// *********************************************************************//
// Method return subclass
// *********************************************************************//

public static class getNotaFiscalXMLReturns {
    /**
     * pXML is held as plain text, taken with asText from reply index 0.
     */
    public boolean returnValue;
    public String pXML;
    public String pErros;
}

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_getNotaFiscalXML_Metadata() {
    // Integer and string inputs, then pXML, pErros and the Boolean. The reply has three entries.
    if ( TfOtr_ServerMethodsUnit_getNotaFiscalXML_Metadata == null) {
        TfOtr_ServerMethodsUnit_getNotaFiscalXML_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"),
    new DSRESTParameterMetaData("pUID", 1, 26, "string"),
    new DSRESTParameterMetaData("pXML", 2, 26, "string"),
    new DSRESTParameterMetaData("pErros", 2, 26, "string"),
    new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
    }
    return TfOtr_ServerMethodsUnit_getNotaFiscalXML_Metadata;
}
/**
 * GET with the pedido id in slot 0 and the UID string in slot 1.
 */
public getNotaFiscalXMLReturns getNotaFiscalXML(final int pPedidoID , 
 final String pUID ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.GET);
    command.setText("TfOtr_ServerMethodsUnit.getNotaFiscalXML");
    command.prepare(get_TfOtr_ServerMethodsUnit_getNotaFiscalXML_Metadata());
    command.getParameter(0).getValue().SetAsInt32(pPedidoID);
    command.getParameter(1).getValue().SetAsString( pUID );
    JsonNode result = getConnection().executeFast(command);
    getNotaFiscalXMLReturns valueReturn = new getNotaFiscalXMLReturns();
    try {
        valueReturn.pXML = result.get(0).asText();
        valueReturn.pErros = result.get(1).asText();
        valueReturn.returnValue = result.get(2).asBoolean();
    } catch (Exception ex) {
        Log.e("executeFast", "erro", ex);
        throw new DBXException( ex );
    }
    return valueReturn;
}

// *********************************************************************//
// Method return subclass
// *********************************************************************//

public static class CancelarPedidoReturns {
    /**
     * pJSONOut is a JSON object parsed from reply index 0.
     */
    public boolean returnValue;
    public TJSONObject pJSONOut;
    public String pErros;
}

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CancelarPedido_Metadata() {
    // The same object-in, object-out layout as BaixarPedido, cached in its own field.
    if ( TfOtr_ServerMethodsUnit_CancelarPedido_Metadata == null) {
        TfOtr_ServerMethodsUnit_CancelarPedido_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
    new DSRESTParameterMetaData("pJSONOut", 2, 37, "TJSONObject"),
    new DSRESTParameterMetaData("pErros", 2, 26, "string"),
    new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
    }
    return TfOtr_ServerMethodsUnit_CancelarPedido_Metadata;
}
/**
 * POST with the JSON object in slot 0. The output object, the text and the Boolean are read from
 * indices 0 to 2.
 */
public CancelarPedidoReturns CancelarPedido(final TJSONObject pJSONIn ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.POST);
    command.setText("TfOtr_ServerMethodsUnit.CancelarPedido");
    command.prepare(get_TfOtr_ServerMethodsUnit_CancelarPedido_Metadata());
    command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);
    JsonNode result = getConnection().executeFast(command);
    CancelarPedidoReturns valueReturn = new CancelarPedidoReturns();
    try {
        valueReturn.pJSONOut = TJSONObject.Parse( result.get(0).toString() );
        valueReturn.pErros = result.get(1).asText();
        valueReturn.returnValue = result.get(2).asBoolean();
    } catch (Exception ex) {
        Log.e("executeFast", "erro", ex);
        throw new DBXException( ex );
    }
    return valueReturn;
}

// *********************************************************************//
// Method return subclass
// *********************************************************************//

public static class GetStatusCancelarPedidoReturns {
    /**
     * Same three fields as CancelarPedidoReturns, filled by GetStatusCancelarPedido.
     */
    public boolean returnValue;
    public TJSONObject pJSONOut;
    public String pErros;
}

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetStatusCancelarPedido_Metadata() {
    // Object-in, object-out layout again. The reply has three entries.
    if ( TfOtr_ServerMethodsUnit_GetStatusCancelarPedido_Metadata == null) {
        TfOtr_ServerMethodsUnit_GetStatusCancelarPedido_Metadata = new DSRESTParameterMetaData[] {
            new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
    new DSRESTParameterMetaData("pJSONOut", 2, 37, "TJSONObject"),
    new DSRESTParameterMetaData("pErros", 2, 26, "string"),
    new DSRESTParameterMetaData("", 4, 4, "Boolean")
        };
    }
    return TfOtr_ServerMethodsUnit_GetStatusCancelarPedido_Metadata;
}
/**
 * POST because of the JSON object input, unpacked like CancelarPedido.
 */
public GetStatusCancelarPedidoReturns GetStatusCancelarPedido(final TJSONObject pJSONIn ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.POST);
    command.setText("TfOtr_ServerMethodsUnit.GetStatusCancelarPedido");
    command.prepare(get_TfOtr_ServerMethodsUnit_GetStatusCancelarPedido_Metadata());
    command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);
    JsonNode result = getConnection().executeFast(command);
    GetStatusCancelarPedidoReturns valueReturn = new GetStatusCancelarPedidoReturns();
    try {
        valueReturn.pJSONOut = TJSONObject.Parse( result.get(0).toString() );
        valueReturn.pErros = result.get(1).asText();
        valueReturn.returnValue = result.get(2).asBoolean();
    } catch (Exception ex) {
        Log.e("executeFast", "erro", ex);
        throw new DBXException( ex );
    }
    return valueReturn;
}

		/**
		 * pJSONOut is a JSON object from reply index 0, then the error text and the Boolean.
		 */
		public static class GetNfeXmlReturns{
			public TJSONObject pJSONOut;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * The metadata getter it calls is declared after this method, which Java allows. Caching
		 * works the same as for the others.
		 */
		public GetNfeXmlReturns GetNfeXml(TJSONObject pJSONIn) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.POST);
			command.setText("TfOtr_ServerMethodsUnit.GetNfeXml");
			command.prepare(get_TfOtr_ServerMethodsUnit_GetNfeXml_Metadata());
			command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);

			JsonNode node = getConnection().executeFast(command);
			GetNfeXmlReturns returnObject = new GetNfeXmlReturns();
			try{
				
				// The output is parsed as an object. The return statement inside the try ensures a
				// caller only sees a holder whose three fields are all set.
				returnObject.pJSONOut = TJSONObject.Parse(node.get(0).toString());
				returnObject.pErros = node.get(1).asText();
				returnObject.returnValue = node.get(2).asBoolean();
				return returnObject;
					
			} catch (Exception e) {
				Log.e("executeFast", "erro", e);
				DBXException ErrorException = new DBXException(e);

				throw ErrorException;
			}
			
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetNfeXml_Metadata() {
			// Same object-in, object-out layout as CancelarPedido, with three reply entries.
			if (TfOtr_ServerMethodsUnit_GetNfeXml_Metadata == null) {
				TfOtr_ServerMethodsUnit_GetNfeXml_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pJSONOut", 2, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_GetNfeXml_Metadata;
		}

		/**
		 * pJSONOut is a JSON object from reply index 0.
		 */
		public static class CaixaFechamentoReturns{
			public TJSONObject pJSONOut;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * POST with the JSON object in slot 0. The three reply entries are unpacked in index
		 * order.
		 */
		public CaixaFechamentoReturns CaixaFechamento(TJSONObject pJSONIn) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.POST);
			command.setText("TfOtr_ServerMethodsUnit.CaixaFechamento");
			command.prepare(get_TfOtr_ServerMethodsUnit_CaixaFechamento_Metadata());
			command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);

			JsonNode node = getConnection().executeFast(command);
			CaixaFechamentoReturns returnObject = new CaixaFechamentoReturns();
			try{
				
				returnObject.pJSONOut = TJSONObject.Parse(node.get(0).toString());
				returnObject.pErros = node.get(1).asText();
				returnObject.returnValue = node.get(2).asBoolean();
				return returnObject;
					
			} catch (Exception e) {
				Log.e("executeFast", "erro", e);
				DBXException ErrorException = new DBXException(e);

				throw ErrorException;
			}
			
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CaixaFechamento_Metadata() {
			// Object-in, object-out layout with three non-input entries.
			if (TfOtr_ServerMethodsUnit_CaixaFechamento_Metadata == null) {
				TfOtr_ServerMethodsUnit_CaixaFechamento_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pJSONOut", 2, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_CaixaFechamento_Metadata;
		}

		/**
		 * Two fields, because ImprimirCaixaMovimento returns no data.
		 */
		public static class ImprimirCaixaMovimentoReturns{
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * GET with two ints in slots 0 and 1 and the printer string in slot 2, matching the layout
		 * order below.
		 */
		public ImprimirCaixaMovimentoReturns ImprimirCaixaMovimento(int pCaixaItemID, int pLayoutID, String pImpressora) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.ImprimirCaixaMovimento");
			command.prepare(get_TfOtr_ServerMethodsUnit_ImprimirCaixaMovimento_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pCaixaItemID);
			command.getParameter(1).getValue().SetAsInt32(pLayoutID);
			command.getParameter(2).getValue().SetAsString(pImpressora);

			JsonNode node = getConnection().executeFast(command);
			ImprimirCaixaMovimentoReturns returnObject = new ImprimirCaixaMovimentoReturns();
			try{
				
				returnObject.pErros = node.get(0).asText();
				returnObject.returnValue = node.get(1).asBoolean();
				return returnObject;
					
			} catch (Exception e) {
				Log.e("executeFast", "erro", e);
				DBXException ErrorException = new DBXException(e);

				throw ErrorException;
			}
			
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirCaixaMovimento_Metadata() {
			// Two Integer inputs and a string, then the error text and the Boolean.
			if (TfOtr_ServerMethodsUnit_ImprimirCaixaMovimento_Metadata == null) {
				TfOtr_ServerMethodsUnit_ImprimirCaixaMovimento_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pCaixaItemID", 1, 6, "Integer"),
					new DSRESTParameterMetaData("pLayoutID", 1, 6, "Integer"),
					new DSRESTParameterMetaData("pImpressora", 1, 26, "string"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_ImprimirCaixaMovimento_Metadata;
		}

		/**
		 * Two fields, filled by ImprimirCaixaFechamento.
		 */
		public static class ImprimirCaixaFechamentoReturns{
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * Same inputs and order as ImprimirCaixaMovimento, but the first int is a caixa id.
		 */
		public ImprimirCaixaFechamentoReturns ImprimirCaixaFechamento(int pCaixaID, int pLayoutID, String pImpressora) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.ImprimirCaixaFechamento");
			command.prepare(get_TfOtr_ServerMethodsUnit_ImprimirCaixaFechamento_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pCaixaID);
			command.getParameter(1).getValue().SetAsInt32(pLayoutID);
			command.getParameter(2).getValue().SetAsString(pImpressora);

			JsonNode node = getConnection().executeFast(command);
			ImprimirCaixaFechamentoReturns returnObject = new ImprimirCaixaFechamentoReturns();
			try{
				
				returnObject.pErros = node.get(0).asText();
				returnObject.returnValue = node.get(1).asBoolean();
				return returnObject;
					
			} catch (Exception e) {
				Log.e("executeFast", "erro", e);
				DBXException ErrorException = new DBXException(e);

				throw ErrorException;
			}
			
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirCaixaFechamento_Metadata() {
			// Same layout as ImprimirCaixaMovimento apart from the name of the first input.
			if (TfOtr_ServerMethodsUnit_ImprimirCaixaFechamento_Metadata == null) {
				TfOtr_ServerMethodsUnit_ImprimirCaixaFechamento_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pCaixaID", 1, 6, "Integer"),
					new DSRESTParameterMetaData("pLayoutID", 1, 6, "Integer"),
					new DSRESTParameterMetaData("pImpressora", 1, 26, "string"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_ImprimirCaixaFechamento_Metadata;
		}

		/**
		 * pImagemId is an int read with asInt(0), followed by the error text and the Boolean.
		 */
		public static class ProdutoImagemCameraReturns{
			public int pImagemId;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * Has an int input and a JSON object input, and the JSON input makes it a POST even though
		 * slot 0 is a plain int.
		 */
		public ProdutoImagemCameraReturns ProdutoImagemCamera(int pProdutoId, TJSONObject pBitmapBytes) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.POST);
			command.setText("TfOtr_ServerMethodsUnit.ProdutoImagemCamera");
			command.prepare(get_TfOtr_ServerMethodsUnit_ProdutoImagemCamera_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pProdutoId);
			command.getParameter(1).getValue().SetAsJSONValue(pBitmapBytes);

			JsonNode node = getConnection().executeFast(command);
			ProdutoImagemCameraReturns returnObject = new ProdutoImagemCameraReturns();
			try{
				
				// A missing or non-numeric image id reads as 0.
				returnObject.pImagemId = node.get(0).asInt(0);
				returnObject.pErros = node.get(1).asText();
				returnObject.returnValue = node.get(2).asBoolean();
				return returnObject;
					
			} catch (Exception e) {
				Log.e("executeFast", "erro", e);
				DBXException ErrorException = new DBXException(e);

				throw ErrorException;
			}
			
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ProdutoImagemCamera_Metadata() {
			// Integer and JSON object inputs, then pImagemId, pErros and the Boolean. The reply
			// has three entries.
			if (TfOtr_ServerMethodsUnit_ProdutoImagemCamera_Metadata == null) {
				TfOtr_ServerMethodsUnit_ProdutoImagemCamera_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pProdutoId", 1, 6, "Integer"),
					new DSRESTParameterMetaData("pBitmapBytes", 1, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pImagemId", 2, 6, "Integer"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_ProdutoImagemCamera_Metadata;
		}

		/**
		 * Two fields only, from reply indices 0 and 1.
		 */
		public static class JuntarMesaReturns{
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * POST because of the JSON object input. Only the error text and the Boolean come back.
		 */
		public JuntarMesaReturns JuntarMesa(TJSONObject pJSONIn) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.POST);
			command.setText("TfOtr_ServerMethodsUnit.JuntarMesa");
			command.prepare(get_TfOtr_ServerMethodsUnit_JuntarMesa_Metadata());
			command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);

			JsonNode node = getConnection().executeFast(command);
			JuntarMesaReturns returnObject = new JuntarMesaReturns();
			try{
				
				returnObject.pErros = node.get(0).asText();
				returnObject.returnValue = node.get(1).asBoolean();
				return returnObject;
					
			} catch (Exception e) {
				Log.e("executeFast", "erro", e);
				DBXException ErrorException = new DBXException(e);

				throw ErrorException;
			}
			
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_JuntarMesa_Metadata() {
			// A JSON object input, then two non-input entries.
			if (TfOtr_ServerMethodsUnit_JuntarMesa_Metadata == null) {
				TfOtr_ServerMethodsUnit_JuntarMesa_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_JuntarMesa_Metadata;
		}

		/**
		 * Two fields, from reply indices 0 and 1.
		 */
		public static class NotificacaoDiferencaCaixaFechamentoReturns{
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * POST with the JSON object in slot 0, unpacked like JuntarMesa.
		 */
		public NotificacaoDiferencaCaixaFechamentoReturns NotificacaoDiferencaCaixaFechamento(TJSONObject pJSONIn) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.POST);
			command.setText("TfOtr_ServerMethodsUnit.NotificacaoDiferencaCaixaFechamento");
			command.prepare(get_TfOtr_ServerMethodsUnit_NotificacaoDiferencaCaixaFechamento_Metadata());
			command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);

			JsonNode node = getConnection().executeFast(command);
			NotificacaoDiferencaCaixaFechamentoReturns returnObject = new NotificacaoDiferencaCaixaFechamentoReturns();
			try{
				
				returnObject.pErros = node.get(0).asText();
				returnObject.returnValue = node.get(1).asBoolean();
				return returnObject;
					
			} catch (Exception e) {
				Log.e("executeFast", "erro", e);
				DBXException ErrorException = new DBXException(e);

				throw ErrorException;
			}
			
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_NotificacaoDiferencaCaixaFechamento_Metadata() {
			// A JSON object input, then the error text and the Boolean.
			if (TfOtr_ServerMethodsUnit_NotificacaoDiferencaCaixaFechamento_Metadata == null) {
				TfOtr_ServerMethodsUnit_NotificacaoDiferencaCaixaFechamento_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_NotificacaoDiferencaCaixaFechamento_Metadata;
		}

		/**
		 * pJsonOut is a JSON array, unlike the pJSONOut objects of the other holders.
		 */
		public static class GetEstoqueTodasEmpresasReturns{
			public TJSONArray pJsonOut;
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * GET with the product id in slot 0. The array output is parsed with TJSONArray.Parse.
		 */
		public GetEstoqueTodasEmpresasReturns GetEstoqueTodasEmpresas(int pProdutoId) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.GetEstoqueTodasEmpresas");
			command.prepare(get_TfOtr_ServerMethodsUnit_GetEstoqueTodasEmpresas_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pProdutoId);

			JsonNode node = getConnection().executeFast(command);
			GetEstoqueTodasEmpresasReturns returnObject = new GetEstoqueTodasEmpresasReturns();
			try{
				// Index 0 must be a JSON array. An object there makes the parse fail, which the
				// catch rethrows as DBXException.
				returnObject.pJsonOut = TJSONArray.Parse(node.get(0).toString());
				returnObject.pErros = node.get(1).asText();
				returnObject.returnValue = node.get(2).asBoolean();
				return returnObject;
					
			} catch (Exception e) {
				Log.e("executeFast", "erro", e);
				DBXException ErrorException = new DBXException(e);

				throw ErrorException;
			}
			
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetEstoqueTodasEmpresas_Metadata() {
			// One Integer input, then a JSON array output, the text and the Boolean.
			if (TfOtr_ServerMethodsUnit_GetEstoqueTodasEmpresas_Metadata == null) {
				TfOtr_ServerMethodsUnit_GetEstoqueTodasEmpresas_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pProdutoId", 1, 6, "Integer"),
					new DSRESTParameterMetaData("pJsonOut", 2, 37, "TJSONArray"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_GetEstoqueTodasEmpresas_Metadata;
		}

		/**
		 * Its text field is spelled pErrors, following the layout name, unlike the pErros used by
		 * most holders.
		 */
		public static class GetNrosLoteReturns{
			public TJSONArray pNrosLotes;
			public String pErrors;
			public boolean returnValue;
		}
		/**
		 * GET with two ints in slots 0 and 1.
		 */
		public GetNrosLoteReturns GetNrosLote(int pFkProduto, int pFkPedidoItem) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.GetNrosLote");
			command.prepare(get_TfOtr_ServerMethodsUnit_GetNrosLote_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pFkProduto);
			command.getParameter(1).getValue().SetAsInt32(pFkPedidoItem);

			JsonNode node = getConnection().executeFast(command);
			GetNrosLoteReturns returnObject = new GetNrosLoteReturns();
			try{
				// The array comes from index 0, and the error text goes into pErrors from index 1.
				returnObject.pNrosLotes = TJSONArray.Parse(node.get(0).toString());
				returnObject.pErrors = node.get(1).asText();
				returnObject.returnValue = node.get(2).asBoolean();
				return returnObject;
					
			} catch (Exception e) {
				Log.e("executeFast", "erro", e);
				DBXException ErrorException = new DBXException(e);

				throw ErrorException;
			}
			
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetNrosLote_Metadata() {
			// Two Integer inputs, then pNrosLotes, pErrors and the Boolean.
			if (TfOtr_ServerMethodsUnit_GetNrosLote_Metadata == null) {
				TfOtr_ServerMethodsUnit_GetNrosLote_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pFkProduto", 1, 6, "Integer"),
					new DSRESTParameterMetaData("pFkPedidoItem", 1, 6, "Integer"),
					new DSRESTParameterMetaData("pNrosLotes", 2, 37, "TJSONArray"),
					new DSRESTParameterMetaData("pErrors", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_GetNrosLote_Metadata;
		}

		/**
		 * Two fields, from reply indices 0 and 1.
		 */
		public static class SetNrosLoteReturns{
			public String pErros;
			public boolean returnValue;
		}
		/**
		 * POST with the JSON object in slot 0. Two reply entries are read.
		 */
		public SetNrosLoteReturns SetNrosLote(TJSONObject pJSONIn) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.POST);
			command.setText("TfOtr_ServerMethodsUnit.SetNrosLote");
			command.prepare(get_TfOtr_ServerMethodsUnit_SetNrosLote_Metadata());
			command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);

			JsonNode node = getConnection().executeFast(command);
			SetNrosLoteReturns returnObject = new SetNrosLoteReturns();
			try{
				
				returnObject.pErros = node.get(0).asText();
				returnObject.returnValue = node.get(1).asBoolean();
				return returnObject;
					
			} catch (Exception e) {
				Log.e("executeFast", "erro", e);
				DBXException ErrorException = new DBXException(e);

				throw ErrorException;
			}
			
		}
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_SetNrosLote_Metadata() {
			// A JSON object input, then the error text and the Boolean.
			if (TfOtr_ServerMethodsUnit_SetNrosLote_Metadata == null) {
				TfOtr_ServerMethodsUnit_SetNrosLote_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_SetNrosLote_Metadata;
		}
        
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetLocalizacao_Metadata()
    {
        // Two Integer inputs, then pLocalizacao and pErrors as strings and the Boolean return. The
        // reply has three entries.
        if (TfOtr_ServerMethodsUnit_GetLocalizacao_Metadata == null) {
           TfOtr_ServerMethodsUnit_GetLocalizacao_Metadata = new DSRESTParameterMetaData[] { 
               new DSRESTParameterMetaData("pFkProduto", 1, 6, "Integer"), 
               new DSRESTParameterMetaData("pFkEmpresa", 1, 6, "Integer"), 
               new DSRESTParameterMetaData("pLocalizacao", 2, 26, "string"), 
               new DSRESTParameterMetaData("pErrors", 2, 26, "string"), 
               new DSRESTParameterMetaData("", 4, 4, "Boolean")
           } ;
        } 
        return TfOtr_ServerMethodsUnit_GetLocalizacao_Metadata;
    }
            
    /**
     * GET with the product id in slot 0 and the company id in slot 1.
     */
    public DSProxy.TfOtr_ServerMethodsUnit.GetLocalizacaoReturns GetLocalizacao(final int pFkProduto, final int pFkEmpresa)  throws DBXException
    {
        final DSRESTCommand _cmd = getConnection().CreateCommand();
        _cmd.setRequestType(DSHTTPRequestType.GET);
        _cmd.setText("TfOtr_ServerMethodsUnit.GetLocalizacao");
        _cmd.prepare(get_TfOtr_ServerMethodsUnit_GetLocalizacao_Metadata());
        _cmd.getParameter(0).getValue().SetAsInt32(pFkProduto);
        _cmd.getParameter(1).getValue().SetAsInt32(pFkEmpresa);
        
        final JsonNode _result = getConnection().executeFast(_cmd);
        final GetLocalizacaoReturns _retval = new GetLocalizacaoReturns();
        try {
            // The location text comes from index 0. As with every asText read, a JSON null there
            // becomes the string "null".
            _retval.pLocalizacao = _result.get(0).asText();
            _retval.pErrors = _result.get(1).asText();
            _retval.returnValue = _result.get(2).asBoolean();
        } catch (Exception _ex) {
          Log.e("executeFast", "erro", _ex);
          throw new DBXException( _ex ) ;
        }
        return _retval;
    }
            
    /**
     * Filled by GetLocalizacao. Its error field is spelled pErrors, matching the layout.
     */
    public static class GetLocalizacaoReturns 
    {
        
        public String pLocalizacao;
        
        public String pErrors;
        
        public boolean returnValue;
        
    }
    
        
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata()
    {
        // A JSON object input, then the error text and the Boolean.
        if (TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata == null) {
           TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata = new DSRESTParameterMetaData[] { 
               new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"), 
               new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
               new DSRESTParameterMetaData("", 4, 4, "Boolean")
           } ;
        } 
        return TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata;
    }
            
    /**
     * POST because of the JSON object input. The reply is read from indices 0 and 1.
     */
    public DSProxy.TfOtr_ServerMethodsUnit.SetLocalizacaoReturns SetLocalizacao(final TJSONObject pJSONIn)  throws DBXException
    {
        final DSRESTCommand _cmd = getConnection().CreateCommand();
        _cmd.setRequestType(DSHTTPRequestType.POST);
        _cmd.setText("TfOtr_ServerMethodsUnit.SetLocalizacao");
        _cmd.prepare(get_TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata());
        _cmd.getParameter(0).getValue().SetAsJSONValue(pJSONIn);
        
        final JsonNode _result = getConnection().executeFast(_cmd);
        final SetLocalizacaoReturns _retval = new SetLocalizacaoReturns();
        try {
            _retval.pErros = _result.get(0).asText();
            _retval.returnValue = _result.get(1).asBoolean();
        } catch (Exception _ex) {
          Log.e("executeFast", "erro", _ex);
          throw new DBXException( _ex ) ;
        }
        return _retval;
    }
            
    /**
     * Two fields, filled by SetLocalizacao. This holder uses pErros, while GetLocalizacaoReturns
     * uses pErrors.
     */
    public static class SetLocalizacaoReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
        
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ValidaToken_Metadata()
    {
        // A string input, then pSistemas as a JSON array, pErrors and the Boolean. The reply has
        // three entries.
        if (TfOtr_ServerMethodsUnit_ValidaToken_Metadata == null) {
           TfOtr_ServerMethodsUnit_ValidaToken_Metadata = new DSRESTParameterMetaData[] { 
               new DSRESTParameterMetaData("pToken", 1, 26, "string"), 
               new DSRESTParameterMetaData("pSistemas", 2, 37, "TJSONArray"), 
               new DSRESTParameterMetaData("pErrors", 2, 26, "string"), 
               new DSRESTParameterMetaData("", 4, 4, "Boolean")
           } ;
        } 
        return TfOtr_ServerMethodsUnit_ValidaToken_Metadata;
    }
            
    /**
     * GET with the token string in slot 0.
     */
    public DSProxy.TfOtr_ServerMethodsUnit.ValidaTokenReturns ValidaToken(final String pToken)  throws DBXException
    {
        final DSRESTCommand _cmd = getConnection().CreateCommand();
        _cmd.setRequestType(DSHTTPRequestType.GET);
        _cmd.setText("TfOtr_ServerMethodsUnit.ValidaToken");
        _cmd.prepare(get_TfOtr_ServerMethodsUnit_ValidaToken_Metadata());
        _cmd.getParameter(0).getValue().SetAsString(pToken);
        
        final JsonNode _result = getConnection().executeFast(_cmd);
        final ValidaTokenReturns _retval = new ValidaTokenReturns();
        try {
            // The array at index 0 goes into pSistemas, the text at 1 into pErrors and the Boolean
            // at 2 into returnValue.
            _retval.pSistemas = TJSONArray.Parse(_result.get(0).toString());
            _retval.pErrors = _result.get(1).asText();
            _retval.returnValue = _result.get(2).asBoolean();
        } catch (Exception _ex) {
          Log.e("executeFast", "erro", _ex);
          throw new DBXException( _ex ) ;
        }
        return _retval;
    }
            
    /**
     * Filled by ValidaToken. pSistemas is a JSON array.
     */
    public static class ValidaTokenReturns 
    {
        
        public TJSONArray pSistemas;
        
        public String pErrors;
        
        public boolean returnValue;
        
    }
    
        
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ValidaSemToken_Metadata()
    {
        // Two string inputs and the same three non-input entries as ValidaToken.
        if (TfOtr_ServerMethodsUnit_ValidaSemToken_Metadata == null) {
           TfOtr_ServerMethodsUnit_ValidaSemToken_Metadata = new DSRESTParameterMetaData[] { 
               new DSRESTParameterMetaData("pCNPJ", 1, 26, "string"), 
               new DSRESTParameterMetaData("pVersao", 1, 26, "string"), 
               new DSRESTParameterMetaData("pSistemas", 2, 37, "TJSONArray"), 
               new DSRESTParameterMetaData("pErrors", 2, 26, "string"), 
               new DSRESTParameterMetaData("", 4, 4, "Boolean")
           } ;
        } 
        return TfOtr_ServerMethodsUnit_ValidaSemToken_Metadata;
    }
            
    /**
     * GET with the two strings in slots 0 and 1. Swapping the two arguments would send each value
     * under the other parameter's name.
     */
    public DSProxy.TfOtr_ServerMethodsUnit.ValidaSemTokenReturns ValidaSemToken(final String pCNPJ, final String pVersao)  throws DBXException
    {
        final DSRESTCommand _cmd = getConnection().CreateCommand();
        _cmd.setRequestType(DSHTTPRequestType.GET);
        _cmd.setText("TfOtr_ServerMethodsUnit.ValidaSemToken");
        _cmd.prepare(get_TfOtr_ServerMethodsUnit_ValidaSemToken_Metadata());
        _cmd.getParameter(0).getValue().SetAsString(pCNPJ);
        _cmd.getParameter(1).getValue().SetAsString(pVersao);
        
        final JsonNode _result = getConnection().executeFast(_cmd);
        final ValidaSemTokenReturns _retval = new ValidaSemTokenReturns();
        try {
            _retval.pSistemas = TJSONArray.Parse(_result.get(0).toString());
            _retval.pErrors = _result.get(1).asText();
            _retval.returnValue = _result.get(2).asBoolean();
        } catch (Exception _ex) {
          Log.e("executeFast", "erro", _ex);
          throw new DBXException( _ex ) ;
        }
        return _retval;
    }
            
    /**
     * Same three fields as ValidaTokenReturns, filled by ValidaSemToken.
     */
    public static class ValidaSemTokenReturns 
    {
        
        public TJSONArray pSistemas;
        
        public String pErrors;
        
        public boolean returnValue;
        
    }
    
        
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_RecuperarToken_Metadata()
    {
        // A string input, then a JSON array, the text and the Boolean.
        if (TfOtr_ServerMethodsUnit_RecuperarToken_Metadata == null) {
           TfOtr_ServerMethodsUnit_RecuperarToken_Metadata = new DSRESTParameterMetaData[] { 
               new DSRESTParameterMetaData("pCNPJ", 1, 26, "string"), 
               new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"), 
               new DSRESTParameterMetaData("pErrors", 2, 26, "string"), 
               new DSRESTParameterMetaData("", 4, 4, "Boolean")
           } ;
        } 
        return TfOtr_ServerMethodsUnit_RecuperarToken_Metadata;
    }
            
    /**
     * GET with the string in slot 0. The reply is unpacked from indices 0 to 2.
     */
    public DSProxy.TfOtr_ServerMethodsUnit.RecuperarTokenReturns RecuperarToken(final String pCNPJ)  throws DBXException
    {
        final DSRESTCommand _cmd = getConnection().CreateCommand();
        _cmd.setRequestType(DSHTTPRequestType.GET);
        _cmd.setText("TfOtr_ServerMethodsUnit.RecuperarToken");
        _cmd.prepare(get_TfOtr_ServerMethodsUnit_RecuperarToken_Metadata());
        _cmd.getParameter(0).getValue().SetAsString(pCNPJ);
        
        final JsonNode _result = getConnection().executeFast(_cmd);
        final RecuperarTokenReturns _retval = new RecuperarTokenReturns();
        try {
            _retval.pResult = TJSONArray.Parse(_result.get(0).toString());
            _retval.pErrors = _result.get(1).asText();
            _retval.returnValue = _result.get(2).asBoolean();
        } catch (Exception _ex) {
          Log.e("executeFast", "erro", _ex);
          throw new DBXException( _ex ) ;
        }
        return _retval;
    }
            
    /**
     * pResult is a JSON array and the error field is pErrors.
     */
    public static class RecuperarTokenReturns 
    {
        
        public TJSONArray pResult;
        
        public String pErrors;
        
        public boolean returnValue;
        
    }
    
        
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata()
    {
        // No inputs, so all three entries come back, at indices 0, 1 and 2.
        if (TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata == null) {
           TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata = new DSRESTParameterMetaData[] { 
               new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"), 
               new DSRESTParameterMetaData("pErrors", 2, 26, "string"), 
               new DSRESTParameterMetaData("", 4, 4, "Boolean")
           } ;
        } 
        return TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata;
    }
            
    /**
     * Sends a GET with nothing bound, then parses the array, the text and the Boolean in order.
     */
    public DSProxy.TfOtr_ServerMethodsUnit.GetVersoesLancadasReturns GetVersoesLancadas()  throws DBXException
    {
        final DSRESTCommand _cmd = getConnection().CreateCommand();
        _cmd.setRequestType(DSHTTPRequestType.GET);
        _cmd.setText("TfOtr_ServerMethodsUnit.GetVersoesLancadas");
        _cmd.prepare(get_TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata());
        
        final JsonNode _result = getConnection().executeFast(_cmd);
        final GetVersoesLancadasReturns _retval = new GetVersoesLancadasReturns();
        try {
            // Index 0 must be a JSON array for TJSONArray.Parse to succeed. Any other shape makes
            // the parse fail, and the catch below logs it and rethrows it as DBXException.
            _retval.pResult = TJSONArray.Parse(_result.get(0).toString());
            _retval.pErrors = _result.get(1).asText();
            _retval.returnValue = _result.get(2).asBoolean();
        } catch (Exception _ex) {
          Log.e("executeFast", "erro", _ex);
          throw new DBXException( _ex ) ;
        }
        return _retval;
    }
            
    /**
     * Filled by GetVersoesLancadas, with the same field names as RecuperarTokenReturns.
     */
    public static class GetVersoesLancadasReturns 
    {
        
        public TJSONArray pResult;
        
        public String pErrors;
        
        public boolean returnValue;
        
    }
}

}
