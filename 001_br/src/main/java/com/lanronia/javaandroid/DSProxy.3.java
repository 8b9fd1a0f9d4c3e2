package com.lanronia.javaandroid;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

public class DSProxy {
  public static class TfOtr_ServerMethodsUnit extends DSAdmin {
    public static class AtualizacaoDinamicaReturns {
      public int pBuildUltima;
      public String pLink;
      public String pVersao;
      public boolean returnValue;
      public AtualizacaoDinamicaReturns() {
      }
    }
    public AtualizacaoDinamicaReturns AtualizacaoDinamica( int pSistemaID ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TfOtr_ServerMethodsUnit.AtualizacaoDinamica");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(pSistemaID);
      JsonNode ret = getConnection().executeFast(cmd);
      AtualizacaoDinamicaReturns retInst = new AtualizacaoDinamicaReturns();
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
    public static class AtualizacaoAutomaticaReturns {
      public int pBuildUltima;
      public String pLink;
      public String pVersao;
      public boolean returnValue;
      public AtualizacaoAutomaticaReturns() {
      }
    }
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata()
    {
      if(TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata != null) return TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pSistemaID", 1, 6, "Integer"),
        new DSRESTParameterMetaData("pDesenvolvimento", 1, 4, "Boolean"),
        new DSRESTParameterMetaData("pBuildUltima", 2, 6, "Integer"),
        new DSRESTParameterMetaData("pLink", 2, 26, "string"),
        new DSRESTParameterMetaData("pVersao", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata = _metaData;
        return _metaData;
    }
    public AtualizacaoAutomaticaReturns AtualizacaoAutomatica( int pSistemaID , boolean pDesenvolvimento ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TfOtr_ServerMethodsUnit.AtualizacaoAutomaticaNew");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_AtualizacaoAutomatica_Metadata());
      cmd.getParameter(0).getValue().SetAsInt32(pSistemaID);
      cmd.getParameter(1).getValue().SetAsBoolean(pDesenvolvimento);
      JsonNode ret = getConnection().executeFast(cmd);
      AtualizacaoAutomaticaReturns retInst = new AtualizacaoAutomaticaReturns();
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
    public static class VerificaCadatroCNPFCPFReturns {
      public int pID;
      public String pErros;
      public boolean returnValue;
      public VerificaCadatroCNPFCPFReturns() {
      }
    }
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata;
    public static class CalculaPedidoReturns {
      public String pErros;
      public boolean returnValue;
      public CalculaPedidoReturns() {
      }
    }
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CalculaPedido_Metadata;
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CloseSession_Metadata;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CloseSession_Metadata()
    {
      if(TfOtr_ServerMethodsUnit_CloseSession_Metadata != null) return TfOtr_ServerMethodsUnit_CloseSession_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_CloseSession_Metadata = _metaData;
        return _metaData;
    }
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
      if(TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata != null) return TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pCNPJCPF", 1, 26, "string"),
        new DSRESTParameterMetaData("pID", 2, 6, "Integer"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata = _metaData;
        return _metaData;
    }
    public VerificaCadatroCNPFCPFReturns VerificaCadatroCNPFCPF( String pCNPJCPF ) throws DBXException {
      DSRESTCommand cmd = getConnection().CreateCommand();
      cmd.setRequestType(DSHTTPRequestType.GET);
      cmd.setText("TfOtr_ServerMethodsUnit.VerificaCadatroCNPFCPF");
      cmd.prepare(get_TfOtr_ServerMethodsUnit_VerificaCadatroCNPFCPF_Metadata());
      cmd.getParameter(0).getValue().SetAsString(pCNPJCPF);
      JsonNode ret = getConnection().executeFast(cmd);
      VerificaCadatroCNPFCPFReturns retInst = new VerificaCadatroCNPFCPFReturns();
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
      if(TfOtr_ServerMethodsUnit_CalculaPedido_Metadata != null) return TfOtr_ServerMethodsUnit_CalculaPedido_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pPedidoID", 1, 6, "Integer"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_CalculaPedido_Metadata = _metaData;
        return _metaData;
    }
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
    public static class CnsPedidoSeparacaoReturns {
      public TJSONArray pText;
      public String pErros;
      public boolean returnValue;
      public CnsPedidoSeparacaoReturns() {
      }
    }
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata()
    {
      if(TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata != null) return TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
        new DSRESTParameterMetaData("pText", 2, 37, "TJSONArray"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_CnsPedidoSeparacao_Metadata = _metaData;
        return _metaData;
    }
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
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_RetornaSeparacao_Metadata;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_RetornaSeparacao_Metadata()
    {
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
    public static class CnsPedidoConferenciaReturns {
      public TJSONArray pText;
      public String pErros;
      public boolean returnValue;
      public CnsPedidoConferenciaReturns() {
      }
    }
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata()
    {
      if(TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata != null) return TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
        new DSRESTParameterMetaData("pText", 2, 37, "TJSONArray"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_CnsPedidoConferencia_Metadata = _metaData;
        return _metaData;
    }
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
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_RetornaConferencia_Metadata;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_RetornaConferencia_Metadata()
    {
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
    public static class CnsPedidoConferenciaEntregaReturns {
      public TJSONArray pText;
      public String pErros;
      public boolean returnValue;
      public CnsPedidoConferenciaEntregaReturns() {
      }
    }
    private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata;
    private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata()
    {
      if(TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata != null) return TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata;      DSRESTParameterMetaData[] _metaData = {new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
        new DSRESTParameterMetaData("pText", 2, 37, "TJSONArray"),
        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
        new DSRESTParameterMetaData("", 4, 4, "Boolean")};
        TfOtr_ServerMethodsUnit_CnsPedidoConferenciaEntrega_Metadata = _metaData;
        return _metaData;
    }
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
  }
}
