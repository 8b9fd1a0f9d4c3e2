package com.lanronia.javaandroid;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

public class DSProxy {

public static class TfOtr_ServerMethodsUnit extends com.lanronia.javaandroid.DSAdmin {

	public static class GetProximosRegistrosReturns {
		public boolean returnValue;
		public com.lanronia.javaandroid.TJSONArray pResult;
		public String pErros;
	}
	public static class GetProximosChangeReturns {
		public boolean returnValue;
		public com.lanronia.javaandroid.TJSONArray pResult;
		public String pErros;
	}
	public static class GetAllNextChangesReturns {
		public boolean returnValue;
		public com.lanronia.javaandroid.TJSONArray pResult;
		public String pError;
	}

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

	public TfOtr_ServerMethodsUnit (com.lanronia.javaandroid.DSRESTConnection conn) {
		super(conn);
	}

	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata;
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata() {
		if (TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata == null)
			TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("Sender", 1, 37, "TObject")
				};
		return TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.DSServerModuleCreate */
	public void DSServerModuleCreate (com.lanronia.javaandroid.TJSONObject Sender) throws com.lanronia.javaandroid.DBXException {
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.POST);
		cmd.setText("TfOtr_ServerMethodsUnit.DSServerModuleCreate");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_DSServerModuleCreate_Metadata());
		(cmd.getParameter(0)).getValue().SetAsJSONValue(Sender);

		getConnection().executeFast(cmd);
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata;
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata() {
		if (TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata == null)
			TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("Sender", 1, 37, "TObject")
				};
		return TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.DSServerModuleDestroy */
	public void DSServerModuleDestroy (com.lanronia.javaandroid.TJSONObject Sender) throws com.lanronia.javaandroid.DBXException {
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.POST);
		cmd.setText("TfOtr_ServerMethodsUnit.DSServerModuleDestroy");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_DSServerModuleDestroy_Metadata());
		(cmd.getParameter(0)).getValue().SetAsJSONValue(Sender);

		getConnection().executeFast(cmd);
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_EchoString_Metadata;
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
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.EchoString");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_EchoString_Metadata());
		(cmd.getParameter(0)).getValue().SetAsString(Value);

		return getConnection().executeFast(cmd).get(0).asText();
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AfterConstruction_Metadata;
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AfterConstruction_Metadata() {
		if (TfOtr_ServerMethodsUnit_AfterConstruction_Metadata == null)
			TfOtr_ServerMethodsUnit_AfterConstruction_Metadata = new DSRESTParameterMetaData[] {
				};
		return TfOtr_ServerMethodsUnit_AfterConstruction_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.AfterConstruction */
	public void AfterConstruction () throws com.lanronia.javaandroid.DBXException {
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.AfterConstruction");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_AfterConstruction_Metadata());

		getConnection().executeFast(cmd);
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata;
	private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata() {
		if (TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata == null)
			TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("", 4, 26, "string")
				};
		return TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata;
	}


	/*wrapper for TfOtr_ServerMethodsUnit.GetReplicadorVersion */
	public String GetReplicadorVersion () throws com.lanronia.javaandroid.DBXException {
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.GetReplicadorVersion");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_GetReplicadorVersion_Metadata());

		return getConnection().executeFast(cmd).get(0).asText();
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetProximosRegistros_Metadata;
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
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.GetProximosRegistros");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_GetProximosRegistros_Metadata());
		(cmd.getParameter(0)).getValue().SetAsString(pTableName);
		(cmd.getParameter(1)).getValue().SetAsString(pIDName);
		(cmd.getParameter(2)).getValue().SetAsInt32(pMaiorID);

		JsonNode _json = getConnection().executeFast(cmd);
		try{
			GetProximosRegistrosReturns ret = new GetProximosRegistrosReturns();
			ret.pResult  = TJSONArray.Parse(_json.get(0).toString());
			ret.pErros  = _json.get(1).asText();
			ret.returnValue  = _json.get(2).asBoolean();
			return ret;
		}catch(Exception e){
			Log.e("executeFast", "erro", e);
			throw new DBXException(e);
		}
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetProximosChange_Metadata;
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
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.GetProximosChange");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_GetProximosChange_Metadata());
		(cmd.getParameter(0)).getValue().SetAsString(pFiltro);

		JsonNode _json = getConnection().executeFast(cmd);
		try{
			GetProximosChangeReturns ret = new GetProximosChangeReturns();
			ret.pResult  = TJSONArray.Parse(_json.get(0).toString());
			ret.pErros  = _json.get(1).asText();
			ret.returnValue  = _json.get(2).asBoolean();
			return ret;
		}catch(Exception e){
			Log.e("executeFast", "erro", e);
			throw new DBXException(e);
		}
	}


	private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetAllNextChanges_Metadata;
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
		DSRESTCommand cmd = getConnection().CreateCommand();
		cmd.setRequestType(DSHTTPRequestType.GET);
		cmd.setText("TfOtr_ServerMethodsUnit.GetAllNextChanges");
		cmd.prepare(get_TfOtr_ServerMethodsUnit_GetAllNextChanges_Metadata());
		(cmd.getParameter(0)).getValue().SetAsString(pFilter);

		JsonNode _json = getConnection().executeFast(cmd);
		try{
			GetAllNextChangesReturns ret = new GetAllNextChangesReturns();
			ret.pResult  = TJSONArray.Parse(_json.get(0).toString());
			ret.pError  = _json.get(1).asText();
			ret.returnValue  = _json.get(2).asBoolean();
			return ret;
		}catch(Exception e){
			Log.e("executeFast", "erro", e);
			throw new DBXException(e);
		}
	}


}

}
