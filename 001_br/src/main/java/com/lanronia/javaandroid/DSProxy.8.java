package com.lanronia.javaandroid;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

public class DSProxy {
	
	public static class TfOtr_ServerMethodsUnit extends DSAdmin{

		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetNfeXml_Metadata;

		public static class GetNfeXmlReturns{
			public TJSONObject pJSONOut;
			public String pErros;
			public boolean returnValue;
		}
		public GetNfeXmlReturns GetNfeXml(TJSONObject pJSONIn) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.POST);
			command.setText("TfOtr_ServerMethodsUnit.GetNfeXml");
			command.prepare(get_TfOtr_ServerMethodsUnit_GetNfeXml_Metadata());
			command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);

			JsonNode node = getConnection().executeFast(command);
			GetNfeXmlReturns returnObject = new GetNfeXmlReturns();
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
		private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetNfeXml_Metadata() {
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

		
		
		
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CaixaFechamento_Metadata;

		public static class CaixaFechamentoReturns{
			public TJSONObject pJSONOut;
			public String pErros;
			public boolean returnValue;
		}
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
		
		
		
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirCaixaMovimento_Metadata;

		public static class ImprimirCaixaMovimentoReturns{
			public String pErros;
			public boolean returnValue;
		}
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

		
		
		
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirCaixaFechamento_Metadata;

		public static class ImprimirCaixaFechamentoReturns{
			public String pErros;
			public boolean returnValue;
		}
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

		
		
		
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ProdutoImagemCamera_Metadata;

		public static class ProdutoImagemCameraReturns{
			public int pImagemId;
			public String pErros;
			public boolean returnValue;
		}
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

		
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_JuntarMesa_Metadata;

		public static class JuntarMesaReturns{
			public String pErros;
			public boolean returnValue;
		}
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
			if (TfOtr_ServerMethodsUnit_JuntarMesa_Metadata == null) {
				TfOtr_ServerMethodsUnit_JuntarMesa_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_JuntarMesa_Metadata;
		}

		
		
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_NotificacaoDiferencaCaixaFechamento_Metadata;

		public static class NotificacaoDiferencaCaixaFechamentoReturns{
			public String pErros;
			public boolean returnValue;
		}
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
			if (TfOtr_ServerMethodsUnit_NotificacaoDiferencaCaixaFechamento_Metadata == null) {
				TfOtr_ServerMethodsUnit_NotificacaoDiferencaCaixaFechamento_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_NotificacaoDiferencaCaixaFechamento_Metadata;
		}

		
		
		
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetEstoqueTodasEmpresas_Metadata;

		public static class GetEstoqueTodasEmpresasReturns{
			public TJSONArray pJsonOut;
			public String pErros;
			public boolean returnValue;
		}
		public GetEstoqueTodasEmpresasReturns GetEstoqueTodasEmpresas(int pProdutoId) throws DBXException{
			DSRESTCommand command = getConnection().CreateCommand();
			command.setRequestType(DSHTTPRequestType.GET);
			command.setText("TfOtr_ServerMethodsUnit.GetEstoqueTodasEmpresas");
			command.prepare(get_TfOtr_ServerMethodsUnit_GetEstoqueTodasEmpresas_Metadata());
			command.getParameter(0).getValue().SetAsInt32(pProdutoId);

			JsonNode node = getConnection().executeFast(command);
			GetEstoqueTodasEmpresasReturns returnObject = new GetEstoqueTodasEmpresasReturns();
			try{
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

		
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetNrosLote_Metadata;

		public static class GetNrosLoteReturns{
			public TJSONArray pNrosLotes;
			public String pErrors;
			public boolean returnValue;
		}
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

		
		
		
		private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_SetNrosLote_Metadata;

		public static class SetNrosLoteReturns{
			public String pErros;
			public boolean returnValue;
		}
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
			if (TfOtr_ServerMethodsUnit_SetNrosLote_Metadata == null) {
				TfOtr_ServerMethodsUnit_SetNrosLote_Metadata = new DSRESTParameterMetaData[] {
					new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"),
					new DSRESTParameterMetaData("pErros", 2, 26, "string"),
					new DSRESTParameterMetaData("", 4, 4, "Boolean")
				};
			}
			return TfOtr_ServerMethodsUnit_SetNrosLote_Metadata;
		}

		
	}


}
