package com.lanronia.javaandroid;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

public class DSProxy {

    public static class TfOtr_ServerMethodsUnit
            extends DSAdmin {
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_BalancoAtivos_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_EstoqueAjuste_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirCozinha_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirDocAuxiliar_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirLista_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirNroVias_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirTextoByLayoutId_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ImprimirTexto_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ListaToBalanco_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ListaToCompraInteligente_Metadata;

        public static class BalancoAtivosReturns {
        	public int pQuantidade;
        	public String pErros;
        	public boolean returnValue;
        }
        
        public static class CompartilharListaReturns {
      	    public TJSONObject pText;
      	    public String pErros;
      	    public boolean returnValue;
        }

        public static class EstoqueAjusteReturns {
        	public String pErros;
        	public boolean returnValue;
        }

        public static class ImprimirCozinhaReturns {
        	public String pErros;
        	public boolean returnValue;
        }

        public static class ImprimirDocAuxiliarReturns {
        	public String pErros;
        	public boolean returnValue;
        }

        public static class ImprimirListaReturns {
        	public String pErros;
        	public boolean returnValue;
        }

        public static class ImprimirNroViasReturns {
        	public String pErros;
        	public boolean returnValue;
        }
        
        public static class ImprimirTextoByLayoutIdReturns {
      	    public TJSONObject pText;
      	    public String pErros;
      	    public boolean returnValue;
        }
        
        public static class ImprimirTextoReturns {
      	    public TJSONObject pText;
      	    public String pErros;
      	    public boolean returnValue;
        }

        public static class ListaToBalancoReturns {
        	public String pErros;
        	public boolean returnValue;
        }


        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirNroVias_Metadata() {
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
            localDSRESTCommand.getParameter(2).getValue().SetAsInt16(pTipo);
            localDSRESTCommand.getParameter(3).getValue().SetAsInt32(pNroVias);

            JsonNode jNode = getConnection().executeFast(localDSRESTCommand);

            ImprimirNroViasReturns localExecuteReturn;
          try
          {
              localExecuteReturn = new ImprimirNroViasReturns();

              localExecuteReturn.pErros = jNode.get(0).asText();
              localExecuteReturn.returnValue = jNode.get(1).asBoolean();
              return localExecuteReturn;
            }
            catch (Exception localIOException) {
                Log.e("executeFast","erro", localIOException);
                throw new DBXException(localIOException);
            }
          }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ImprimirDocAuxiliar_Metadata() {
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
            if (this.TfOtr_ServerMethodsUnit_ListaToBalanco_Metadata == null) {
              this.TfOtr_ServerMethodsUnit_ListaToBalanco_Metadata = new DSRESTParameterMetaData[]{
                new DSRESTParameterMetaData("pListaID", 1, 6, "Integer"), 
                new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
                new DSRESTParameterMetaData("", 4, 4, "Boolean")
              };
            }
            return this.TfOtr_ServerMethodsUnit_ListaToBalanco_Metadata;
          }
          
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

    }

}
