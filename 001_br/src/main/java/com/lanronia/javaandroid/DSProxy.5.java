package com.lanronia.javaandroid;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

public class DSProxy {

	/**
	 * Proxy for the TfOtr_ServerMethodsUnit server methods: their cached parameter
	 * metadata, their return holder classes, and the calls that run them and read the results.
	 */
	public static class TfOtr_ServerMethodsUnit extends DSAdmin {
		public static class AbrirFichaReturns {
			public TJSONObject pPedido;
			public TJSONArray pPedidoItem;
			public String pErros;
			public boolean returnValue;
		}
		public static class AbrirFichaDadosPadraoReturns {
			public TJSONObject pPedido;
			public TJSONArray pPedidoItem;
			public String pErros;
			public boolean returnValue;
		}
		public static class AbrirPedidoReturns {
			public TJSONObject pPedido;
			public TJSONArray pPedidoItem;
			public String pErros;
			public boolean returnValue;
		}
		public static class CnsPedidoChaveAcessoReturns {
			public int pPedidoId;
			public String pErros;
			public boolean returnValue;
		}
		public static class GetStatusReturns {
			public TJSONArray pResult;
			public String pErros;
			public boolean returnValue;
		}
		public static class CalculaSTReturns {
			public TJSONObject pResult;
			public String pErros;
			public boolean returnValue;
		}
		public static class GerarLinkReturns {
			public String pLink;
			public String pErros;
			public boolean returnValue;
		}
		public static class GetImpressorasReturns {
			public TJSONObject pImpressoras;
			public String pErros;
			public boolean returnValue;
		}
		public static class ImprimirReturns {
			public String pErros;
			public boolean returnValue;
		}
		public static class ImprimirJsonReturns {
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AbrirFicha_Metadata;
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AbrirFicha_Metadata() {
			if (TfOtr_ServerMethodsUnit_AbrirFicha_Metadata == null)
			{
				TfOtr_ServerMethodsUnit_AbrirFicha_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pEmpresa", 1, 6, "Integer"),new DSRESTParameterMetaData("pUsuario", 1, 6, "Integer"),new DSRESTParameterMetaData("pFicha", 1, 26, "string"),new DSRESTParameterMetaData("pPedido", 2, 37, "TJSONObject"),new DSRESTParameterMetaData("pPedidoItem", 2, 37, "TJSONArray"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_AbrirFicha_Metadata;
		}

		public AbrirFichaReturns AbrirFicha(int pEmpresa
, int pUsuario
, String pFicha
		) throws DBXException {
			DSRESTCommand command = getConnection().CreateCommand();
			AbrirFichaReturns retVal = null;
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.AbrirFicha");
			command.prepare(get_TfOtr_ServerMethodsUnit_AbrirFicha_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pEmpresa);
			command.getParameter(1).getValue().SetAsInt32(pUsuario);
			command.getParameter(2).getValue().SetAsString(pFicha);
	    	JsonNode jsonValue = getConnection().executeFast(command);
			try {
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

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata;
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata() {
			if (TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata == null)
			{
				TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pEmpresa", 1, 6, "Integer"),new DSRESTParameterMetaData("pUsuario", 1, 6, "Integer"),new DSRESTParameterMetaData("pCliente", 1, 6, "Integer"),new DSRESTParameterMetaData("pTipoPedido", 1, 6, "Integer"),new DSRESTParameterMetaData("pVendedor", 1, 6, "Integer"),new DSRESTParameterMetaData("pVendedorExterno", 1, 6, "Integer"),new DSRESTParameterMetaData("pFicha", 1, 26, "string"),new DSRESTParameterMetaData("pPedido", 2, 37, "TJSONObject"),new DSRESTParameterMetaData("pPedidoItem", 2, 37, "TJSONArray"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_AbrirFichaDadosPadrao_Metadata;
		}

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

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AbrirPedido_Metadata;
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AbrirPedido_Metadata() {
			if (TfOtr_ServerMethodsUnit_AbrirPedido_Metadata == null)
			{
				TfOtr_ServerMethodsUnit_AbrirPedido_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pID", 1, 6, "Integer"),new DSRESTParameterMetaData("pPedido", 2, 37, "TJSONObject"),new DSRESTParameterMetaData("pPedidoItem", 2, 37, "TJSONArray"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_AbrirPedido_Metadata;
		}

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

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata;
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata() {
			if (TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata == null)
			{
				TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pChave", 1, 26, "string"),new DSRESTParameterMetaData("pPedidoId", 2, 6, "Integer"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_CnsPedidoChaveAcesso_Metadata;
		}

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
	           retVal.pPedidoId = jsonValue.get(0).asInt(0);
	           retVal.pErros = jsonValue.get(1).asText();
	           retVal.returnValue = jsonValue.get(2).asBoolean();
			} catch (Exception e) {
		    	Log.e("executeFast", "erro",  e);
				throw new DBXException(e);
			}
			return retVal;
		}

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetStatus_Metadata;
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetStatus_Metadata() {
			if (TfOtr_ServerMethodsUnit_GetStatus_Metadata == null)
			{
				TfOtr_ServerMethodsUnit_GetStatus_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_GetStatus_Metadata;
		}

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

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CalculaST_Metadata;
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CalculaST_Metadata() {
			if (TfOtr_ServerMethodsUnit_CalculaST_Metadata == null)
			{
				TfOtr_ServerMethodsUnit_CalculaST_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pRegistros", 1, 37, "TJSONObject"),new DSRESTParameterMetaData("pResult", 2, 37, "TJSONObject"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_CalculaST_Metadata;
		}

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

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GerarLink_Metadata;
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GerarLink_Metadata() {
			if (TfOtr_ServerMethodsUnit_GerarLink_Metadata == null)
			{
				TfOtr_ServerMethodsUnit_GerarLink_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pID", 1, 6, "Integer"),new DSRESTParameterMetaData("pLink", 2, 26, "string"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_GerarLink_Metadata;
		}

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

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetImpressoras_Metadata;
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetImpressoras_Metadata() {
			if (TfOtr_ServerMethodsUnit_GetImpressoras_Metadata == null)
			{
				TfOtr_ServerMethodsUnit_GetImpressoras_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pImpressoras", 2, 37, "TJSONObject"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_GetImpressoras_Metadata;
		}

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

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Imprimir_Metadata;
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Imprimir_Metadata() {
			if (TfOtr_ServerMethodsUnit_Imprimir_Metadata == null)
			{
				TfOtr_ServerMethodsUnit_Imprimir_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"),new DSRESTParameterMetaData("pImpressora", 1, 26, "string"),new DSRESTParameterMetaData("pTipo", 1, 5, "SmallInt"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_Imprimir_Metadata;
		}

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

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirJson_Metadata;
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirJson_Metadata() {
			if (TfOtr_ServerMethodsUnit_ImprimirJson_Metadata == null)
			{
				TfOtr_ServerMethodsUnit_ImprimirJson_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),new DSRESTParameterMetaData("pErros", 2, 26, "string"),new DSRESTParameterMetaData("", 4, 4, "Boolean") };
			}
			return TfOtr_ServerMethodsUnit_ImprimirJson_Metadata;
		}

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

	}

}
