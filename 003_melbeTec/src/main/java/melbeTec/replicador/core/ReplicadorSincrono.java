/*
 * Wraps the remote operations of the base sender so that each one runs against a live server
 * connection and reports failures instead of throwing them. Almost every method uses the same
 * gate. TestConexao runs first, and Conectar runs only when that test fails. If Conectar also
 * fails, Desconectar runs and an exception is thrown into the method's own catch block. That catch
 * block disconnects, records a message through SetErro with the ERRO status, and the method then
 * returns null, 0, an empty string or nothing, so callers must check the result or the error
 * status. The remote work itself goes either straight to RestMethods or to inherited Execute-style
 * helpers, and a pedido download is followed by a cash-register sync.
 */
package melbeTec.replicador.core;

import android.os.Handler;
import android.util.Log;

import br.com.syrotix.genericmodel.R;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.DSProxy.TfOtr_ServerMethodsUnit;
import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.replicador.br.base.ReplicadorEnvio;
import futura.android.replicador.br.controle.ReplicadorStatus;
import futura.android.util.br.FuncoesUteis;

import melbeTec.replicador.controle.ControleReplicacaoEnvioRegistro;

import java.util.ArrayList;

/**
 * Declares no fields of its own. Connection handling and error reporting come from the inherited
 * TestConexao, Conectar, Desconectar and SetErro, so every method on one instance works through
 * whatever connection and status that base keeps.
 */
public class ReplicadorSincrono extends ReplicadorEnvio
{
    /**
     * The Handler goes unchanged to ReplicadorEnvio, and this class keeps no reference to it.
     */
    public ReplicadorSincrono(Handler delegate)
	{
		super(delegate);
	}

    /**
     * Unlike the other wrappers here, it calls Conectar without asking TestConexao first, so
     * Conectar runs on every call whatever state the connection is in.
     */
    protected TfOtr_ServerMethodsUnit.GetTokenConfigReturns getTokenConfig(String empresaID) {
        try
        {
            if (!Conectar()) {
                Desconectar();
                // Thrown inside the try so that the catch below handles a failed connect the same
                // way as a server failure; Desconectar therefore runs twice on this path.
                throw new ExceptionRes(R.string.impossivel_conectar);
            }
            return RestMethods.GetTokenConfig(empresaID);
        }
        catch (Exception e)
        {
            Desconectar();
            // Index 0 and the ERRO status are shared by every wrapper in this class. The message
            // is the localized Erro text combined with the exception by FuncoesUteis.formatErro.
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        // Reached only after the catch, so a null from this path means the failure was already
        // recorded through SetErro.
        return null;
    }

    /**
     * This is the standard gate: an open connection is reused, and Conectar runs only when
     * TestConexao reports none.
     */
    protected TfOtr_ServerMethodsUnit.GetVersoesLancadasReturns GetVersoesLancadas()
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            // The result object is returned untouched, so its success flag and error fields are
            // for the caller to read.
            return RestMethods.GetVersoesLancadas();
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * The email and password go straight to RestMethods.ValidaSemToken, and nothing here inspects
     * the reply, so a rejected login comes back as a normal result, not as an error status.
     */
    protected TfOtr_ServerMethodsUnit.ValidaSemTokenReturns ValidaSemToken(String email, String senha)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return RestMethods.ValidaSemToken(email, senha);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * This is a pass-through like ValidaSemToken. The empresa id is forwarded as given, and only
     * transport or connect failures reach SetErro.
     */
    protected TfOtr_ServerMethodsUnit.ValidaTokenReturns ValidaToken(String empresaId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return RestMethods.ValidaToken(empresaId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * A pass-through to RestMethods.RecuperarToken. A null result means an exception was caught
     * and reported, not that the server had no token.
     */
    protected TfOtr_ServerMethodsUnit.RecuperarTokenReturns RecuperarToken(String empresaId)
    {
        try
        {
            if(!TestConexao())
            {
                if (!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }

            return RestMethods.RecuperarToken(empresaId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Delegates to the inherited AbrirPedido, so the result type is AbrirPedidoReturns even though
     * the method is named ReceberPedido.
     */
    protected TfOtr_ServerMethodsUnit.AbrirPedidoReturns ReceberPedido(Integer pedidoId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            // Any exception from AbrirPedido lands in the same catch, so a caller cannot tell a
            // connect failure from a failure while opening the pedido except by the recorded
            // message.
            return AbrirPedido(pedidoId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Unlike the plain pass-throughs, it unpacks the result and reports a server-side refusal
     * itself, using the erro_conectar_servidores text instead of Erro.
     */
    protected Integer getMenorNroTerminalDisponivel(Integer clienteId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            TfOtr_ServerMethodsUnit.getMenorNroTerminalReturns retorno = RestMethods.getMenorNroTerminal(clienteId);
            // A false returnValue is reported with pErros joined to the resource text by
            // formatDoisPontos. The connection stays open here because no exception occurred.
            if (!retorno.returnValue) {
                SetErro(0, FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores, retorno.pErros), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            }
            // Returned even when returnValue was false, so the caller gets whatever pNroTerminal
            // came back alongside the error.
            return retorno.pNroTerminal;
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.erro_conectar_servidores, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        // Returns 0 after an exception. A caller that needs to tell this apart from a real 0 must
        // look at the error status.
        return 0;
    }

    /**
     * Follows the same result handling as getMenorNroTerminalDisponivel, but for a link generated
     * from the given id.
     */
    protected String GerarLink(Integer id)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            TfOtr_ServerMethodsUnit.GerarLinkReturns retorno = RestMethods.GerarLink(id);
            // This is a server refusal, not an exception, so the message comes from pErros and no
            // Desconectar happens.
            if (!retorno.returnValue) {
                SetErro(0, FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores, retorno.pErros), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            }
            // pLink is returned even after a false returnValue.
            return retorno.pLink;
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.erro_conectar_servidores, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        // An exception yields an empty string rather than null, so callers should test for
        // emptiness or check the error status.
        return "";
    }

    /**
     * Looks up a pedido id by access key. The result handling matches
     * getMenorNroTerminalDisponivel: the server's errors are reported, but pPedidoId is still
     * returned.
     */
    protected Integer ConsultaPedidoChaveAcesso(String chaveAcesso)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            TfOtr_ServerMethodsUnit.CnsPedidoChaveAcessoReturns retorno = RestMethods.CnsPedidoChaveAcesso(chaveAcesso);
            if (!retorno.returnValue) {
                SetErro(0, FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores, retorno.pErros), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            }
            // When returnValue is false, this is whatever id the server sent with its errors.
            return retorno.pPedidoId;
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.erro_conectar_servidores, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        // Returns 0 when an exception occurred, the same as getMenorNroTerminalDisponivel.
        return 0;
    }

    /**
     * Sends the parameter array to RetornaDadosEntregas and hands back the rows array from the
     * reply.
     */
    protected TJSONArray RetornaDadosEntregas(TJSONArray parametros)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            TfOtr_ServerMethodsUnit.RetornaDadosEntregasReturns retorno = RestMethods.RetornaDadosEntregas(parametros);
            if (!retorno.returnValue) {
                SetErro(0, FuncoesUteis.formatDoisPontos(R.string.erro_conectar_servidores, retorno.pErros), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            }
            // pRegistros is returned even when returnValue is false. The catch path below also
            // yields null.
            return retorno.pRegistros;
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.erro_conectar_servidores, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Skips both the connection gate and the try/catch. Execute receives the two record sets taken
     * from the controller, and any unchecked exception it raises reaches the caller unreported.
     */
    protected void EnviarRegistros(ControleReplicacaoEnvioRegistro controleRegistros)
    {
        Execute(controleRegistros.getRegistros(), controleRegistros.getRegistrosRecalculo());
    }

    /**
     * Downloads a pedido and then syncs the cash-register records, in that order. If
     * ExecuteBaixarPedido throws, the cash sync is skipped and null is returned.
     */
    protected TJSONObject BaixarPedido(TJSONObject registros)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    // Raises DBXException with the localized text rather than ExceptionRes, so a
                    // failed connect makes the catch pass true as SetErro's last argument.
                    throw new DBXException(ApplicationContext.get().getString(R.string.impossivel_conectar));
                }
            }
            // The download result is held until the cash sync finishes, so the caller receives it
            // only after both steps have run.
            TJSONObject ret = ExecuteBaixarPedido(registros);
            // This step swallows its own exceptions, so a failed cash sync never discards ret or
            // triggers Desconectar.
            ExecuteSincronizarControleCaixa();
            return ret;
        }
        catch (Exception e)
        {
            Desconectar();
            // The fourth argument is true only when the failure was a DBXException, which includes
            // the connect failure thrown above. Most other wrappers use the three-argument form.
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO, e instanceof DBXException);
        }
        return null;
    }

    /**
     * Builds a fresh controller, fills it through buscaCaixas and sends both of its record sets
     * with the inherited Execute. It has no connection gate of its own, and its only caller here
     * runs it after BaixarPedido's gate has passed.
     */
    private void ExecuteSincronizarControleCaixa()
    {
        try
        {
            // A new controller per call means records gathered by an earlier sync are not carried
            // over.
            ControleReplicacaoEnvioRegistro controleCaixa = new ControleReplicacaoEnvioRegistro();
            controleCaixa.buscaCaixas();
            Execute(controleCaixa.getRegistros(), controleCaixa.getRegistrosRecalculo());
        }
        catch(Exception xcp)
        {
            // Failures are only logged under the class's simple name and never sent to SetErro, so
            // no error status is set for a failed cash sync.
            Log.e(getClass().getSimpleName(), "ExecuteSincronizarControleCaixa", xcp);
        }
    }

    /**
     * Uses the same DBXException form of the gate and the same error flag as BaixarPedido, but
     * with no cash sync afterwards.
     */
    protected TJSONObject CancelarPedido(TJSONObject registros)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    // A DBXException here makes the flag passed to SetErro below true.
                    throw new DBXException(ApplicationContext.get().getString(R.string.impossivel_conectar));
                }
            }
            return ExecuteCancelarPedido(registros);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO, e instanceof DBXException);
        }
        return null;
    }

    /**
     * Also uses the DBXException form. The XML comes back inside the TJSONObject built by the
     * inherited ExecuteGetNfeXml, or the method returns null after a reported failure.
     */
    protected TJSONObject GetNfeXml(TJSONObject notaFiscalServico)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new DBXException(ApplicationContext.get().getString(R.string.impossivel_conectar));
                }
            }
            return ExecuteGetNfeXml(notaFiscalServico);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO, e instanceof DBXException);
        }
        return null;
    }

    /**
     * The result type is GetStatusNotaFiscalReturns, and the status fields it carries are left for
     * the caller to inspect. Only exceptions become an error status here.
     */
    protected TfOtr_ServerMethodsUnit.GetStatusNotaFiscalReturns GerarNotaFiscal(TJSONObject notaFiscalServico)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return ExecuteGerarNotaFiscal(notaFiscalServico);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * A pass-through to ExecuteGerarNotaFiscalXML with the usual gate and ExceptionRes connect
     * failure.
     */
    protected TfOtr_ServerMethodsUnit.getNotaFiscalXMLReturns GerarNotaFiscalXML(TJSONObject notaFiscal) {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return ExecuteGerarNotaFiscalXML(notaFiscal);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * A paged pedido query. offSet, take, orderBy and every filter reach PedidoSeparacao
     * unchanged, and no range check happens here, so out-of-range paging values reach the helper
     * as given.
     */
    protected TfOtr_ServerMethodsUnit.CnsPedidoSeparacaoReturns CnsPedidoSeparacao(int empresaId, int usuarioId, int filial, String chave,
                                                                                   String digitado, String cliente, int pedidoId, java.util.Date dataEmissaoInicial,
                                                                                   java.util.Date dataEmissaoFinal, int status, int orderBy, int offSet, int take)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            // The argument order must match PedidoSeparacao exactly, because several neighbouring
            // parameters share types (int, String, Date) and a swap would still compile.
            return PedidoSeparacao(empresaId, usuarioId, filial, chave, digitado, cliente, pedidoId, dataEmissaoInicial, dataEmissaoFinal, status, orderBy, offSet, take);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Fetches the separation of one pedido for the given empresa and usuario. The result is passed
     * back without inspection.
     */
    protected TfOtr_ServerMethodsUnit.RetornaSeparacaoReturns RetornaSeparacao(int empresaId, int usuarioId, int pedidoId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return RetornaPedidoSeparacao(empresaId, usuarioId, pedidoId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Uses the same paging pass-through as CnsPedidoSeparacao, without the digitado and cliente
     * filters.
     */
    protected TfOtr_ServerMethodsUnit.CnsPedidoConferenciaReturns CnsPedidoConferencia(int empresaId, int usuarioId, int filial, String chave,
                                                                                       int pedidoId, java.util.Date dataEmissaoInicial,
                                                                                       java.util.Date dataEmissaoFinal, int status, int orderBy, int offSet, int take)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            // The parameters forwarded here follow the same order as the method's own list, so
            // keep the two lists in step when either changes.
            return PedidoConferencia(empresaId, usuarioId, filial, chave, pedidoId, dataEmissaoInicial, dataEmissaoFinal, status, orderBy, offSet, take);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Fetches the conferencia of one pedido through RetornaPedidoConferencia. Only exceptions are
     * reported here.
     */
    protected TfOtr_ServerMethodsUnit.RetornaConferenciaReturns RetornaConferencia(int empresaId, int usuarioId, int pedidoId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return RetornaPedidoConferencia(empresaId, usuarioId, pedidoId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * The conferencia-entrega variant of the paged query, with the same filters and paging as
     * CnsPedidoConferencia.
     */
    protected TfOtr_ServerMethodsUnit.CnsPedidoConferenciaEntregaReturns CnsPedidoConferenciaEntrega(int empresaId, int usuarioId, int filial, String chave,
                                                                                                     int pedidoId, java.util.Date dataEmissaoInicial,
                                                                                                     java.util.Date dataEmissaoFinal, int status, int orderBy, int offSet, int take)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return PedidoConferenciaEntrega(empresaId, usuarioId, filial, chave, pedidoId, dataEmissaoInicial, dataEmissaoFinal, status, orderBy, offSet, take);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Forwards to PedidoRetiraLoja, adding retiraLoja and origem to the conferencia-style filters
     * and paging.
     */
    protected TfOtr_ServerMethodsUnit.CnsPedidoControleEntregaReturns CnsPedidoControleEntrega(int empresaId, int usuarioId, int filial, String chave,
                                                                                              int pedidoId, java.util.Date dataEmissaoInicial,
                                                                                              java.util.Date dataEmissaoFinal, int status, int orderBy, int offSet, int take, boolean retiraLoja, int origem)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return PedidoRetiraLoja(empresaId, usuarioId, filial, chave, pedidoId, dataEmissaoInicial, dataEmissaoFinal, status, orderBy, offSet, take, retiraLoja, origem);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Asks for the stock of one product through getEstoqueTodasEmpresas and returns the raw
     * result.
     */
    protected TfOtr_ServerMethodsUnit.GetEstoqueTodasEmpresasReturns EstoqueTodasEmpresas(int produtoId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return getEstoqueTodasEmpresas(produtoId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Reads lot numbers for a product in one empresa. The product id comes first here, the same
     * order getNrosLote takes.
     */
    protected TfOtr_ServerMethodsUnit.GetNrosLoteReturns NrosLote(int produtoId, int empresaId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return getNrosLote(produtoId, empresaId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Writes lot numbers from a JSON parameter object through setNrosLote. A null result means the
     * write was not confirmed and an error was recorded.
     */
    protected TfOtr_ServerMethodsUnit.SetNrosLoteReturns SetLotes(TJSONObject parametros)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return setNrosLote(parametros);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Reads a product's location for one empresa through getLocalizacao, with the product id
     * first.
     */
    protected TfOtr_ServerMethodsUnit.GetLocalizacaoReturns Localizacao (int produtoId, int empresaId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return getLocalizacao(produtoId, empresaId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro (R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Writes a location through setLocalizacao. The parameter object's contents are not checked
     * here.
     */
    protected TfOtr_ServerMethodsUnit.SetLocalizacaoReturns SetLocalizacao(TJSONObject parametros)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return setLocalizacao(parametros);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Builds an entrega pedido from header fields and an item array. All nine values reach
     * PedidoGerarEntrega in the declared order.
     */
    protected TfOtr_ServerMethodsUnit.GerarPedidoEntregaReturns GerarPedidoEntrega(int empresaId, java.util.Date data, String obs, int usuarioId , int cargaId,
                                                                                   String docCobranca, TJSONArray itens, String placa, String motorista)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return PedidoGerarEntrega(empresaId, data, obs, usuarioId, cargaId, docCobranca, itens, placa, motorista);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Unlike GerarPedidoEntrega, the item array comes first here, and codigoAgrupador is forwarded
     * as given.
     */
    protected TfOtr_ServerMethodsUnit.GerarPedidoEnvioReturns GerarPedidoEnvio(TJSONArray itens, java.util.Date data, String obs, int usuarioId , int filialFaturamentoId,
                                                                                int codigoAgrupador)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return PedidoGerarEnvio(itens, data, obs, usuarioId, filialFaturamentoId, codigoAgrupador);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Takes only the item array and forwards it to PedidoGerarEnvioTransp.
     */
    protected TfOtr_ServerMethodsUnit.GerarPedidoEnvioTranspReturns GerarPedidoTranspEnvio(TJSONArray itens)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return PedidoGerarEnvioTransp(itens);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * The local flag is forwarded unchanged to PedidoVerificarEntrega along with the three ids.
     */
    protected TfOtr_ServerMethodsUnit.VerificarEntregaReturns VerificarPedidoEntrega(int empresaId, int usuarioId, int pedidoId, boolean local)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return PedidoVerificarEntrega(empresaId, usuarioId, pedidoId, local);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * The batch form of VerificarPedidoEntrega: an array of series plus a carga id replaces the
     * single pedido id.
     */
    protected TfOtr_ServerMethodsUnit.VerificarEntregaArrayReturns VerificarPedidoEntregaArray(TJSONArray serie, int empresaId, int usuarioId, int cargaId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return PedidoVerificarEntregaArray(serie, empresaId, usuarioId, cargaId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Fetches the conferencia-entrega of one pedido and returns it without inspecting it.
     */
    protected TfOtr_ServerMethodsUnit.RetornaConferenciaEntregaReturns RetornaConferenciaEntrega(int empresaId, int usuarioId, int pedidoId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return RetornaPedidoConferenciaEntrega(empresaId, usuarioId, pedidoId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Returns nothing, so a caller learns of a failure only through the status recorded by
     * SetErro.
     */
    protected void ReceberCaixa (Integer caixaId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            ExecuteReceberCaixa(caixaId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
    }

    /**
     * Fetches troca or devolucao data for one nota fiscal id through the inherited
     * ExecuteGetTrocaDevolucao.
     */
    protected TfOtr_ServerMethodsUnit.GetTrocaDevolucaoReturns GetTrocaDevolucao(int notaFiscalId)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }

            return ExecuteGetTrocaDevolucao(notaFiscalId);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Takes a list of strings for ExecuteGetRegistrosSQL, while RunGetRegistros below sends one
     * sql string instead. Both return the rows as a TJSONArray, or null after a reported failure.
     */
    protected TJSONArray RunGetRegistrosSQL(ArrayList<String> parametros)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return ExecuteGetRegistrosSQL(parametros);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Passes the sql text straight to ExecuteGetRegistros. Nothing here builds or changes the
     * statement.
     */
    protected TJSONArray RunGetRegistros(String sql)
    {
        try
        {
            if(!TestConexao())
            {
                if(!Conectar())
                {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            return ExecuteGetRegistros(sql);
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Turns the server's printer list into a list of plain names.
     */
    protected ArrayList<String> getImpressoras() {
        // Stays null unless returnValue is true, so null means either a server refusal or an
        // exception. A true result with no printers gives an empty list.
        ArrayList<String> retorno = null;
        try
        {
            if (!TestConexao()) {
                if (!Conectar()) {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            TfOtr_ServerMethodsUnit.GetImpressorasReturns response = RestMethods.GetImpressoras();
            if (response.returnValue) {
                retorno = new ArrayList<>();
                // Expects pImpressoras to hold an array under the key impressoras. For example, a
                // reply with two entries yields a list of two names in the order the server sent
                // them.
                TJSONArray impressoras = response.pImpressoras.getJSONArray("impressoras");
                for (int i = 0; i < impressoras.size(); i++) {
                    // Each element must be an object with an impressora string. A malformed
                    // element raises an exception, which sends the whole call to the catch, so the
                    // names already collected are dropped.
                    retorno.add(impressoras.getJSONObject(i).getString("impressora"));
                }
            }
            else {
                // Uses the generic Erro text rather than erro_conectar_servidores, and leaves the
                // connection open.
                SetErro(0, FuncoesUteis.formatDoisPontos(R.string.Erro, response.pErros), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            }
            // This return sits inside the try, so the null below is reached only through the
            // catch.
            return retorno;
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
        return null;
    }

    /**
     * Asks the server to print one cash movement on the named printer. Only a false returnValue or
     * an exception is reported, and nothing is returned.
     */
    protected void ImprimirCaixaMovimento(Integer caixaId, Integer movimentoId, String impressora)
    {
        try
        {
            if (!TestConexao()) {
                if (!Conectar()) {
                    Desconectar();
                    throw new ExceptionRes(R.string.impossivel_conectar);
                }
            }
            TfOtr_ServerMethodsUnit.ImprimirCaixaMovimentoReturns response = RestMethods.ImprimirCaixaMovimento(caixaId, movimentoId, impressora);
            // A refusal is reported from pErros through formatDoisPontos, and the connection is
            // kept.
            if (!response.returnValue) {
                SetErro(0, FuncoesUteis.formatDoisPontos(R.string.Erro, response.pErros), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            }
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
    }

    /**
     * Sends the cash-closing difference notification through RestMethods with the usual gate.
     */
    protected boolean ExecuteNotificacaoDiferencaCaixaFechamento(TJSONObject parametros)
    {
        try
        {
            if (!TestConexao())
            {
                if (!Conectar())
                {
                    Desconectar();
                    // Uses a plain Exception with a fixed Portuguese message instead of a string
                    // resource, so the catch below reports that text through getMessage.
                    throw new Exception("Não foi possivel se conectar");
                }
            }
            TfOtr_ServerMethodsUnit.NotificacaoDiferencaCaixaFechamentoReturns response = RestMethods.NotificacaoDiferencaCaixaFechamento(parametros);
            if (!response.returnValue)
            {
                // The message is built by joining the Erro: prefix to pErros directly, not through
                // FuncoesUteis.
                SetErro(0, "Erro:" + response.pErros, ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            }
            return true;
        }
        catch (Exception e)
        {
            Desconectar();
            // Here the text is Erro: followed by the exception message, so an exception without a
            // message reports the word null after the prefix.
            SetErro(0, "Erro: " + e.getMessage(), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }

        return true;
    }

    /**
     * The cash-closing counterpart of ImprimirCaixaMovimento, with the same gate and the same
     * reporting.
     */
    protected void ImprimirCaixaFechamento(Integer caixaId, Integer caixaFechamentoId, String impressora)
    {
        try
        {
            if (!TestConexao()) {
                if (!Conectar()) {
                    Desconectar();
                    throw new  ExceptionRes(R.string.impossivel_conectar);
                }
            }
            TfOtr_ServerMethodsUnit.ImprimirCaixaFechamentoReturns response = RestMethods.ImprimirCaixaFechamento(caixaId, caixaFechamentoId, impressora);
            // A refusal is reported from pErros and the connection is kept, exactly as in
            // ImprimirCaixaMovimento.
            if (!response.returnValue) {
                SetErro(0, FuncoesUteis.formatDoisPontos(R.string.Erro, response.pErros), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
            }
        }
        catch (Exception e)
        {
            Desconectar();
            SetErro(0, FuncoesUteis.formatErro(R.string.Erro, e), ReplicadorStatus.ReplicadorStatusTipos.ERRO);
        }
    }
}
