package com.lanronia.javaandroid;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

public class DSProxy
{
  public static class TfOtr_ServerMethodsUnit extends DSAdmin
  {
        
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetLocalizacao_Metadata = null;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetLocalizacao_Metadata()
    {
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
            _retval.pLocalizacao = _result.get(0).asText();
            _retval.pErrors = _result.get(1).asText();
            _retval.returnValue = _result.get(2).asBoolean();
        } catch (Exception _ex) {
          Log.e("executeFast", "erro", _ex);
          throw new DBXException( _ex ) ;
        }
        return _retval;
    }
            
    public static class GetLocalizacaoReturns 
    {
        
        public String pLocalizacao;
        
        public String pErrors;
        
        public boolean returnValue;
        
    }
    
        
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata = null;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata()
    {
        if (TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata == null) {
           TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata = new DSRESTParameterMetaData[] { 
               new DSRESTParameterMetaData("pJSONIn", 1, 37, "TJSONObject"), 
               new DSRESTParameterMetaData("pErros", 2, 26, "string"), 
               new DSRESTParameterMetaData("", 4, 4, "Boolean")
           } ;
        } 
        return TfOtr_ServerMethodsUnit_SetLocalizacao_Metadata;
    }
            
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
            
    public static class SetLocalizacaoReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
        
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ValidaToken_Metadata = null;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ValidaToken_Metadata()
    {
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
            _retval.pSistemas = TJSONArray.Parse(_result.get(0).toString());
            _retval.pErrors = _result.get(1).asText();
            _retval.returnValue = _result.get(2).asBoolean();
        } catch (Exception _ex) {
          Log.e("executeFast", "erro", _ex);
          throw new DBXException( _ex ) ;
        }
        return _retval;
    }
            
    public static class ValidaTokenReturns 
    {
        
        public TJSONArray pSistemas;
        
        public String pErrors;
        
        public boolean returnValue;
        
    }
    
        
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_ValidaSemToken_Metadata = null;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_ValidaSemToken_Metadata()
    {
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
            
    public static class ValidaSemTokenReturns 
    {
        
        public TJSONArray pSistemas;
        
        public String pErrors;
        
        public boolean returnValue;
        
    }
    
        
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_RecuperarToken_Metadata = null;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_RecuperarToken_Metadata()
    {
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
            
    public static class RecuperarTokenReturns 
    {
        
        public TJSONArray pResult;
        
        public String pErrors;
        
        public boolean returnValue;
        
    }
    
        
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata = null;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata()
    {
        if (TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata == null) {
           TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata = new DSRESTParameterMetaData[] { 
               new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"), 
               new DSRESTParameterMetaData("pErrors", 2, 26, "string"), 
               new DSRESTParameterMetaData("", 4, 4, "Boolean")
           } ;
        } 
        return TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata;
    }
            
    public DSProxy.TfOtr_ServerMethodsUnit.GetVersoesLancadasReturns GetVersoesLancadas()  throws DBXException
    {
        final DSRESTCommand _cmd = getConnection().CreateCommand();
        _cmd.setRequestType(DSHTTPRequestType.GET);
        _cmd.setText("TfOtr_ServerMethodsUnit.GetVersoesLancadas");
        _cmd.prepare(get_TfOtr_ServerMethodsUnit_GetVersoesLancadas_Metadata());
        
        final JsonNode _result = getConnection().executeFast(_cmd);
        final GetVersoesLancadasReturns _retval = new GetVersoesLancadasReturns();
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
            
    public static class GetVersoesLancadasReturns 
    {
        
        public TJSONArray pResult;
        
        public String pErrors;
        
        public boolean returnValue;
        
    }
    
    public static class GetProximosRegistrosReturns 
    {
        
        public String pErros;
        
        public TJSONArray pResult;
        
        public boolean returnValue;
        
    }
    
    public static class GetProximosChangeReturns 
    {
        
        public String pErros;
        
        public TJSONArray pResult;
        
        public boolean returnValue;
        
    }
    
    public static class GetAllNextChangesReturns 
    {
        
        public String pError;
        
        public TJSONArray pResult;
        
        public boolean returnValue;
        
    }
    
    public static class GetRegistrosReturns 
    {
        
        public String pErros;
        
        public TJSONArray pResult;
        
        public boolean returnValue;
        
    }
    
    public static class GetRegistrosJsonReturns 
    {
        
        public String pErros;
        
        public TJSONArray pResult;
        
        public boolean returnValue;
        
    }
    
    public static class GetRegistrosSQLReturns 
    {
        
        public String pErros;
        
        public TJSONArray pResult;
        
        public boolean returnValue;
        
    }
    
    public static class LoteReturns 
    {
        
        public String pErros;
        
        public TJSONArray pResultado;
        
        public boolean returnValue;
        
    }
    
    public static class InsertReturns 
    {
        
        public String pErros;
        
        public int pID;
        
        public boolean returnValue;
        
    }
    
    public static class UpdateUserSessionReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class UpdateReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class DeleteReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class GetTokenConfigReturns 
    {
        
        public String pErros;
        
        public TJSONArray pResult;
        
        public boolean returnValue;
        
    }
    
    public static class AtualizacaoReturns 
    {
        
        public int pBuildUltima;
        
        public String pLink;
        
        public boolean returnValue;
        
    }
    
    public static class AtualizacaoDinamicaReturns 
    {
        
        public int pBuildUltima;
        
        public String pLink;
        
        public String pVersao;
        
        public boolean returnValue;
        
    }
    
    public static class AtualizacaoAutomaticaReturns 
    {
        
        public int pBuildUltima;
        
        public String pLink;
        
        public String pVersao;
        
        public boolean returnValue;
        
    }
    
    public static class VerificaCadatroCNPFCPFReturns 
    {
        
        public String pErros;
        
        public int pID;
        
        public boolean returnValue;
        
    }
    
    public static class CalculaPedidoReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class CnsPedidoSeparacaoReturns 
    {
        
        public String pErros;
        
        public TJSONArray pText;
        
        public boolean returnValue;
        
    }
    
    public static class RetornaSeparacaoReturns 
    {
        
        public String pErros;
        
        public TJSONObject pPedido;
        
        public TJSONArray pPedidoItem;
        
        public TJSONObject pSeparacao;
        
        public TJSONArray pSeparacaoItem;
        
        public boolean returnValue;
        
    }
    
    public static class CnsPedidoConferenciaReturns 
    {
        
        public String pErros;
        
        public TJSONArray pText;
        
        public boolean returnValue;
        
    }
    
    public static class RetornaConferenciaReturns 
    {
        
        public TJSONObject pConferencia;
        
        public TJSONArray pConferenciaItem;
        
        public String pErros;
        
        public TJSONObject pPedido;
        
        public TJSONArray pPedidoItem;
        
        public boolean returnValue;
        
    }
    
    public static class CnsPedidoConferenciaEntregaReturns 
    {
        
        public String pErros;
        
        public TJSONArray pText;
        
        public boolean returnValue;
        
    }
    
    public static class RetornaConferenciaEntregaReturns 
    {
        
        public TJSONObject pConferencia;
        
        public TJSONArray pConferenciaItem;
        
        public String pErros;
        
        public TJSONObject pPedido;
        
        public TJSONArray pPedidoItem;
        
        public boolean returnValue;
        
    }
    
    public static class CnsPedidoControleEntregaReturns 
    {
        
        public String pErros;
        
        public TJSONArray pText;
        
        public boolean returnValue;
        
    }
    
    public static class GerarPedidoEnvioReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class GerarPedidoEntregaReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class VerificarEntregaReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class VerificarEntregaArrayReturns 
    {
        
        public String pErros;
        
        public TJSONArray pPedidosCorretos;
        
        public TJSONArray pPedidosIncorretos;
        
        public boolean returnValue;
        
    }
    
    public static class RetornaDadosEntregasReturns 
    {
        
        public String pErros;
        
        public TJSONArray pRegistros;
        
        public boolean returnValue;
        
    }
    
    public static class GerarPedidoEnvioTranspReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class UpdateAgendaReturns 
    {
        
        public String pErros;
        
        public TJSONArray pResult;
        
        public boolean returnValue;
        
    }
    
    public static class AbrirFichaReturns 
    {
        
        public String pErros;
        
        public TJSONObject pPedido;
        
        public TJSONArray pPedidoItem;
        
        public boolean returnValue;
        
    }
    
    public static class AbrirFichaDadosPadraoReturns 
    {
        
        public String pErros;
        
        public TJSONObject pPedido;
        
        public TJSONArray pPedidoItem;
        
        public boolean returnValue;
        
    }
    
    public static class AbrirPedidoReturns 
    {
        
        public String pErros;
        
        public TJSONObject pPedido;
        
        public TJSONArray pPedidoItem;
        
        public boolean returnValue;
        
    }
    
    public static class CnsPedidoChaveAcessoReturns 
    {
        
        public String pErros;
        
        public int pPedidoId;
        
        public boolean returnValue;
        
    }
    
    public static class GetStatusReturns 
    {
        
        public String pErros;
        
        public TJSONArray pResult;
        
        public boolean returnValue;
        
    }
    
    public static class CalculaSTReturns 
    {
        
        public String pErros;
        
        public TJSONObject pResult;
        
        public boolean returnValue;
        
    }
    
    public static class GerarLinkReturns 
    {
        
        public String pErros;
        
        public String pLink;
        
        public boolean returnValue;
        
    }
    
    public static class GetImpressorasReturns 
    {
        
        public String pErros;
        
        public TJSONObject pImpressoras;
        
        public boolean returnValue;
        
    }
    
    public static class ImprimirReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class ImprimirJsonReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class ImprimirNroViasReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class ImprimirDocAuxiliarReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class ImprimirListaReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class ImprimirTextoReturns 
    {
        
        public String pErros;
        
        public TJSONObject pText;
        
        public boolean returnValue;
        
    }
    
    public static class CompartilharListaReturns 
    {
        
        public String pErros;
        
        public TJSONObject pText;
        
        public boolean returnValue;
        
    }
    
    public static class ImprimirTextoByLayoutIdReturns 
    {
        
        public String pErros;
        
        public TJSONObject pText;
        
        public boolean returnValue;
        
    }
    
    public static class EstoqueAjusteReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class ImprimirCozinhaReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class BalancoAtivosReturns 
    {
        
        public String pErros;
        
        public int pQuantidade;
        
        public boolean returnValue;
        
    }
    
    public static class ListaToBalancoReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class ListaToCompraInteligenteReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class AbrirPedidoFilaReturns 
    {
        
        public String pErros;
        
        public TJSONObject pPedidoFila;
        
        public TJSONArray pPedidoFilaCarrinho;
        
        public int pPosicaoFila;
        
        public boolean returnValue;
        
    }
    
    public static class BaixarPedidoReturns 
    {
        
        public String pErros;
        
        public TJSONObject pJSONOut;
        
        public boolean returnValue;
        
    }
    
    public static class GetTrocaDevolucaoReturns 
    {
        
        public float pCredito;
        
        public String pErros;
        
        public TJSONArray pPedidos;
        
        public int pTipoTrocaPDV;
        
        public boolean returnValue;
        
    }
    
    public static class GerarNotaFiscalReturns 
    {
        
        public String pErros;
        
        public String pUID;
        
        public boolean returnValue;
        
    }
    
    public static class GetStatusNotaFiscalReturns 
    {
        
        public String pAviso;
        
        public String pErros;
        
        public int pNotaID;
        
        public boolean returnValue;
        
    }
    
    public static class getMenorNroTerminalReturns 
    {
        
        public String pErros;
        
        public int pNroTerminal;
        
        public boolean returnValue;
        
    }
    
    public static class getNotaFiscalXMLReturns 
    {
        
        public String pErros;
        
        public String pXML;
        
        public boolean returnValue;
        
    }
    
    public static class CancelarPedidoReturns 
    {
        
        public String pErros;
        
        public TJSONObject pJSONOut;
        
        public boolean returnValue;
        
    }
    
    public static class GetStatusCancelarPedidoReturns 
    {
        
        public String pErros;
        
        public TJSONObject pJSONOut;
        
        public boolean returnValue;
        
    }
    
    public static class GetNfeXmlReturns 
    {
        
        public String pErros;
        
        public TJSONObject pJSONOut;
        
        public boolean returnValue;
        
    }
    
    public static class CaixaFechamentoReturns 
    {
        
        public String pErros;
        
        public TJSONObject pJSONOut;
        
        public boolean returnValue;
        
    }
    
    public static class ImprimirCaixaMovimentoReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class ImprimirCaixaFechamentoReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class ProdutoImagemCameraReturns 
    {
        
        public String pErros;
        
        public int pImagemId;
        
        public boolean returnValue;
        
    }
    
    public static class JuntarMesaReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class NotificacaoDiferencaCaixaFechamentoReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
    public static class GetEstoqueTodasEmpresasReturns 
    {
        
        public String pErros;
        
        public TJSONArray pJsonOut;
        
        public boolean returnValue;
        
    }
    
    public static class GetNrosLoteReturns 
    {
        
        public String pErrors;
        
        public TJSONArray pNrosLotes;
        
        public boolean returnValue;
        
    }
    
    public static class SetNrosLoteReturns 
    {
        
        public String pErros;
        
        public boolean returnValue;
        
    }
    
            
  }
  
}
