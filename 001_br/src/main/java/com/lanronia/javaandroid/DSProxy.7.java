package com.lanronia.javaandroid;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

public class DSProxy {

// *********************************************************************//
// DSProxy for server class TfOtr_ServerMethodsUnit
// *********************************************************************//
public static class TfOtr_ServerMethodsUnit extends  DSAdmin {

// *********************************************************************//
// Proxy metadata for server class TfOtr_ServerMethodsUnit
// *********************************************************************//

private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetStatusNotaFiscal_Metadata;

// *********************************************************************//
// Method return subclass
// *********************************************************************//


// *********************************************************************//
// Method: ListaToCompraInteligente
// Function: 
//   ListaToCompraInteligente(pEmpresaID : integer;pListaID : integer; pErros : string):boolean
// *********************************************************************//

public static class ListaToCompraInteligenteReturns {
    public boolean returnValue;
    public String pErros;
}

public ListaToCompraInteligenteReturns ListaToCompraInteligente(final int pEmpresaID , 
 final int pListaID ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.GET);
    command.setText("TfOtr_ServerMethodsUnit.ListaToCompraInteligente");
    command.prepare(get_TfOtr_ServerMethodsUnit_ListaToCompraInteligente_Metadata());
    command.getParameter(0).getValue().SetAsInt32(pEmpresaID);
    command.getParameter(1).getValue().SetAsInt32(pListaID);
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
    public boolean returnValue;
    public TJSONObject pPedidoFila;
    public TJSONArray pPedidoFilaCarrinho;
    public int pPosicaoFila;
    public String pErros;
}

// *********************************************************************//
// Method: AbrirPedidoFila
// Function: 
//   AbrirPedidoFila(pEmpresaID : integer;pClienteID : integer;     pCarrinhoID : integer;     pUsuarioID : integer; pPedidoFila : TJSONObject; pPedidoFilaCarrinho : TJSONArray; pPosicaoFila : integer; pErros : string):boolean
// *********************************************************************//
private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AbrirPedidoFila_Metadata;

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AbrirPedidoFila_Metadata() {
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
    public boolean returnValue;
    public TJSONObject pJSONOut;
    public String pErros;
}

// *********************************************************************//
// Method: BaixarPedido
// Function: 
//   BaixarPedido(pJSONIn : TJSONObject; pJSONOut : TJSONObject; pErros : string):boolean
// *********************************************************************//
private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_BaixarPedido_Metadata;

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_BaixarPedido_Metadata() {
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
    public boolean returnValue;
    public int pTipoTrocaPDV;
    public float pCredito;
    public TJSONArray pPedidos;
    public String pErros;
}

// *********************************************************************//
// Method: GetTrocaDevolucao
// Function: 
//   GetTrocaDevolucao(pPedidoID : integer;pTipoTrocaPDV : integer; pCredito : single; pPedidos : TJSONArray; pErros : string):boolean
// *********************************************************************//
private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetTrocaDevolucao_Metadata;

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetTrocaDevolucao_Metadata() {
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
    public boolean returnValue;
    public String pUID;
    public String pErros;
}

// *********************************************************************//
// Method: GerarNotaFiscal
// Function: 
//   GerarNotaFiscal(pJSONIn : TJSONObject; pUID : string; pErros : string):boolean
// *********************************************************************//
private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GerarNotaFiscal_Metadata;

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GerarNotaFiscal_Metadata() {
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
public GerarNotaFiscalReturns GerarNotaFiscal(final TJSONObject pJSONIn ) throws DBXException {
        
    DSRESTCommand command = getConnection().CreateCommand();
    command.setRequestType(DSHTTPRequestType.POST);
    command.setText("TfOtr_ServerMethodsUnit.GerarNotaFiscal");
    command.prepare(get_TfOtr_ServerMethodsUnit_GerarNotaFiscal_Metadata());
    command.getParameter(0).getValue().SetAsJSONValue(pJSONIn);
    JsonNode result = getConnection().executeFast(command);
    GerarNotaFiscalReturns valueReturn = new GerarNotaFiscalReturns();
    try {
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
    public boolean returnValue;
    public int pNroTerminal;
    public String pErros;
}

// *********************************************************************//
// Method: getMenorNroTerminal
// Function: 
//   getMenorNroTerminal(pEmpresa : integer; pNroTerminal : integer; pErros : string):boolean
// *********************************************************************//
private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_getMenorNroTerminal_Metadata;

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_getMenorNroTerminal_Metadata() {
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
    public boolean returnValue;
    public String pXML;
    public String pErros;
}

// *********************************************************************//
// Method: getNotaFiscalXML
// Function: 
//   getNotaFiscalXML(pPedidoID : integer;pUID : string; pXML : string; pErros : string):boolean
// *********************************************************************//
private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_getNotaFiscalXML_Metadata;

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_getNotaFiscalXML_Metadata() {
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
    public boolean returnValue;
    public TJSONObject pJSONOut;
    public String pErros;
}

// *********************************************************************//
// Method: CancelarPedido
// Function: 
//   CancelarPedido(pJSONIn : TJSONObject; pJSONOut : TJSONObject; pErros : string):boolean
// *********************************************************************//
private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_CancelarPedido_Metadata;

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_CancelarPedido_Metadata() {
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
    public boolean returnValue;
    public TJSONObject pJSONOut;
    public String pErros;
}

// *********************************************************************//
// Method: GetStatusCancelarPedido
// Function: 
//   GetStatusCancelarPedido(pJSONIn : TJSONObject; pJSONOut : TJSONObject; pErros : string):boolean
// *********************************************************************//
private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetStatusCancelarPedido_Metadata;

private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetStatusCancelarPedido_Metadata() {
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
} // TfOtr_ServerMethodsUnit

}
