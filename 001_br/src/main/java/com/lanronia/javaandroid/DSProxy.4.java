package com.lanronia.javaandroid;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

public class DSProxy {

	public static class TfOtr_ServerMethodsUnit extends DSAdmin {

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_RetornaConferenciaEntrega_Metadata;
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata;
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata;
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata;
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata;
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata;
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata;
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata;
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata;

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
				TfOtr_ServerMethodsUnit_RetornaConferenciaEntrega_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pConferenciaID",1,6,"Integer"),new DSRESTParameterMetaData("pPedidoID",1,6,"Integer"),new DSRESTParameterMetaData("pUsuarioID",1,6,"Integer"),new DSRESTParameterMetaData("pConferencia",2,37,"TJSONObject"),new DSRESTParameterMetaData("pConferenciaItem",2,37,"TJSONArray"),new DSRESTParameterMetaData("pPedido",2,37,"TJSONObject"),new DSRESTParameterMetaData("pPedidoItem",2,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_RetornaConferenciaEntrega_Metadata;
		}

		public RetornaConferenciaEntregaReturns RetornaConferenciaEntrega(int pConferenciaID,int pPedidoID,int pUsuarioID)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TfOtr_ServerMethodsUnit.RetornaConferenciaEntrega");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_RetornaConferenciaEntrega_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32(pConferenciaID);
			cmd.getParameter(1).getValue().SetAsInt32(pPedidoID);
			cmd.getParameter(2).getValue().SetAsInt32(pUsuarioID);

			JsonNode node = getConnection().executeFast(cmd);
			RetornaConferenciaEntregaReturns rets = new RetornaConferenciaEntregaReturns();
			  try{
			      rets.pConferencia = TJSONObject.Parse(node.get(0).toString());
			      rets.pConferenciaItem = TJSONArray.Parse(node.get(1).toString());
			      rets.pPedido = TJSONObject.Parse(node.get(2).toString());
			      rets.pPedidoItem = TJSONArray.Parse(node.get(3).toString());
			      rets.pErros = node.get(4).asText();
			      rets.returnValue = node.get(5).asBoolean();
			  }catch (Exception e) {
				  Log.e("executeFast", "erro",e);
				  DBXException ex = new DBXException(e);
				  throw ex;
			  }
			return rets;
		}

		public static class CnsPedidoControleEntregaReturns {
			public TJSONArray pText;
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata() {
			if (TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata == null) {         
				TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pCampos",1,37,"TJSONObject"),new DSRESTParameterMetaData("pText",2,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_CnsPedidoControleEntrega_Metadata;
		}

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

		public static class GerarPedidoEnvioReturns {
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata() {
			if (TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata == null) {         
				TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pCampos",1,37,"TJSONObject"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata;
		}

		public GerarPedidoEnvioReturns GerarPedidoEnvio(TJSONObject pCampos)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.POST);
			cmd.setText("TfOtr_ServerMethodsUnit.GerarPedidoEnvio");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_GerarPedidoEnvio_Metadata());
			cmd.getParameter(0).getValue().SetAsJSONValue(pCampos);
			JsonNode node =getConnection().executeFast(cmd);
			GerarPedidoEnvioReturns rets = new GerarPedidoEnvioReturns();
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

		public static class GerarPedidoEntregaReturns {
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata() {
			if (TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata == null) {         
				TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pCampos",1,37,"TJSONObject"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_GerarPedidoEntrega_Metadata;
		}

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

		public static class VerificarEntregaReturns {
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata() {
			if (TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata == null) {         
				TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pPedidoID",1,6,"Integer"),new DSRESTParameterMetaData("pEmpresaID",1,6,"Integer"),new DSRESTParameterMetaData("pTipoEntregaTipo",1,6,"Integer"),new DSRESTParameterMetaData("pEnviando",1,4,"Boolean"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata;
		}

		public VerificarEntregaReturns  VerificarEntrega(int pPedidoID,int pEmpresaID,int pTipoEntregaTipo,boolean pEnviando)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.GET);
			cmd.setText("TfOtr_ServerMethodsUnit.VerificarEntrega");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_VerificarEntrega_Metadata());
			cmd.getParameter(0).getValue().SetAsInt32(pPedidoID);
			cmd.getParameter(1).getValue().SetAsInt32(pEmpresaID);
			cmd.getParameter(2).getValue().SetAsInt32(pTipoEntregaTipo);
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

		public static class VerificarEntregaArrayReturns {
			public TJSONArray pPedidosCorretos;
			public TJSONArray pPedidosIncorretos;
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata() {
			if (TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata == null) {         
				TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pPedidos",1,37,"TJSONArray"),new DSRESTParameterMetaData("pEmpresaID",1,6,"Integer"),new DSRESTParameterMetaData("pTipoEntregaTipo",1,6,"Integer"),new DSRESTParameterMetaData("pEnviando",1,6,"Integer"),new DSRESTParameterMetaData("pPedidosCorretos",2,37,"TJSONArray"),new DSRESTParameterMetaData("pPedidosIncorretos",2,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata;
		}

		public VerificarEntregaArrayReturns VerificarEntregaArray(TJSONArray pPedidos,int pEmpresaID,int pTipoEntregaTipo,int pEnviando)  throws DBXException {
			DSRESTCommand cmd = getConnection().CreateCommand();
			cmd.setRequestType(DSHTTPRequestType.POST);
			cmd.setText("TfOtr_ServerMethodsUnit.VerificarEntregaArray");
			cmd.prepare(get_TfOtr_ServerMethodsUnit_VerificarEntregaArray_Metadata());
			cmd.getParameter(0).getValue().SetAsJSONValue(pPedidos);
			cmd.getParameter(1).getValue().SetAsInt32(pEmpresaID);
			cmd.getParameter(2).getValue().SetAsInt32(pTipoEntregaTipo);
			cmd.getParameter(3).getValue().SetAsInt32(pEnviando);
			JsonNode node =getConnection().executeFast(cmd);
			VerificarEntregaArrayReturns rets = new VerificarEntregaArrayReturns();
			  try{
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

		public static class RetornaDadosEntregasReturns {
			public TJSONArray pRegistros;
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata() {
			if (TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata == null) {         
				TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pPedidoID",1,37,"TJSONArray"),new DSRESTParameterMetaData("pRegistros",2,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_RetornaDadosEntregas_Metadata;
		}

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

		public static class GerarPedidoEnvioTranspReturns {
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata() {
			if (TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata == null) {         
				TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pCampos",1,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_GerarPedidoEnvioTransp_Metadata;
		}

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

		public static class UpdateAgendaReturns {
			public TJSONArray pResult;
			public String pErros;
			public boolean returnValue;
		}

		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata() {
			if (TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata == null) {         
				TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata = new DSRESTParameterMetaData[] {new DSRESTParameterMetaData("pEventoId",1,6,"Integer"),new DSRESTParameterMetaData("pLatitude",1,26,"string"),new DSRESTParameterMetaData("pLongitude",1,26,"string"),new DSRESTParameterMetaData("pStatus",1,6,"Integer"),new DSRESTParameterMetaData("pResult",2,37,"TJSONArray"),new DSRESTParameterMetaData("pErros",2,26,"string"),new DSRESTParameterMetaData("",4,4,"Boolean")};
			}
			return this.TfOtr_ServerMethodsUnit_UpdateAgenda_Metadata;
		}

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

	}
}
