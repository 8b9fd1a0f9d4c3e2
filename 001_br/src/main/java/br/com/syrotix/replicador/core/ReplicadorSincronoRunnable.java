/*
 * Runs one replication request at a time against the server, either on a worker thread it starts
 * itself or on the caller's thread through run(). A caller first stores a request object with
 * setParametros, then calls StartOnNewThead; the worker reads the request's type, calls the
 * matching server method inherited from ReplicadorSincrono, and writes the outcome back into that
 * same request object or its callback. The executando flag, the stored request and the recorded
 * worker thread are shared state, guarded by the instance lock. Whatever happens, the run ends by
 * clearing the request and the busy flag and reporting a finishing status.
 */
package br.com.syrotix.replicador.core;

import android.os.Handler;
import android.util.Log;

import br.com.syrotix.calendar.ControleReplicacaoAgendaUpdate;
import br.com.syrotix.controle.ControleReplicacaoConsultaSaldoFlex;
import br.com.syrotix.controle.ControleReplicacaoConsultaSaldoPendenteFlex;
import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposComum;
import br.com.syrotix.replicador.controle.ControleReplicacao;
import br.com.syrotix.replicador.controle.ControleReplicacaoAtualizacao;
import br.com.syrotix.replicador.controle.ControleReplicacaoCompartilhamentoLista;
import br.com.syrotix.replicador.controle.ControleReplicacaoConsultaEstoque;
import br.com.syrotix.replicador.controle.ControleReplicacaoConsultaFornecedorPrincipal;
import br.com.syrotix.replicador.controle.ControleReplicacaoEnvioRegistro;
import br.com.syrotix.replicador.controle.ControleReplicacaoEstoque;
import br.com.syrotix.replicador.controle.ControleReplicacaoFicha;
import br.com.syrotix.replicador.controle.ControleReplicacaoImpressao;
import br.com.syrotix.replicador.controle.ControleReplicacaoImpressaoDocAuxiliar;
import br.com.syrotix.replicador.controle.ControleReplicacaoImpressaoLista;
import br.com.syrotix.replicador.controle.ControleReplicacaoImpressaoTexto;
import br.com.syrotix.replicador.controle.ControleReplicacaoLocalEstoque;
import br.com.syrotix.replicador.controle.ControleReplicacaoPedido;
import br.com.syrotix.replicador.controle.ControleReplicacaoPreco;
import br.com.syrotix.replicador.controle.ControleReplicacaoProdutoCameraImagem;

import com.lanronia.javaandroid.DSProxy;
import com.lanronia.javaandroid.TJSONObject;

import futura.android.application.br.ApplicationContext;
import futura.android.application.br.ExceptionRes;
import futura.android.replicador.br.controle.ReplicadorConfig;
import futura.android.replicador.br.controle.ReplicadorStatus;
import futura.android.util.br.FuncoesUteis;

public class ReplicadorSincronoRunnable extends ReplicadorSincrono implements Runnable {
    /**
     * Shared instance handed out by getInstance; it is created without a message handler, so one
     * is supplied later by StartOnNewThead.
     */
    protected static ReplicadorSincronoRunnable Instance;

    protected ReplicadorSincronoRunnable(Handler message) {
        super(message);
    }

    /**
     * Creates the shared instance on the first call, with a null handler, and returns that same
     * object on every later call.
     */
    public static ReplicadorSincronoRunnable getInstance() {
        if (Instance == null) while (true) {
            Instance = new ReplicadorSincronoRunnable(null);
            break;
        }
        return Instance;
    }

    /**
     * Busy flag: set when a run is claimed and cleared in run's finally block; while it is true,
     * setParametros and StartOnNewThead refuse new work.
     */
    protected boolean executando = false;
    /**
     * Pending request whose type picks the operation in run; it is set by setParametros and reset
     * to null after each run.
     */
    protected ControleReplicacao controle = null;
    /**
     * Thread created by StartOnNewThead; run lets only that thread in while the busy flag is
     * already set.
     */
    private Thread trabalhador = null;

    /**
     * Loads the replication settings from the database, marks them as synchronous and applies them
     * before a worker starts; failures are logged and rethrown to the caller.
     */
    protected void Configurar() throws Exception {
        try {
            ReplicadorConfig config = ReplicadorConfig.getConfigParametros(bd);
            config.TipoEnvio = ReplicadorConfig.ReplicadorTipo.SINCRONO;
            setRestConfig(config);
        } catch (Exception Ex) {
            Log.e(this.getClass().getSimpleName(), "Configurar", Ex);
            throw Ex;
        }
    }

    /**
     * Starts a new worker for the request stored by setParametros. Configuration runs before the
     * busy check, so a configuration error reaches the caller even when the replicator is idle,
     * and no thread is created in that case.
     */
    public void StartOnNewThead(Handler Message) throws Exception {
        Configurar();
        Thread WorkerThread;
        synchronized (this) {
            // Checking and setting the flag under one lock means that, of two callers racing here,
            // only one starts a thread; the other gets the busy error.
            if (executando )
                throw new ExceptionRes(R.string.replicador_ocupado );
            executando = true;
            this.HandlerMenssage = Message;
            WorkerThread = new Thread(this);
            trabalhador = WorkerThread;
        }
        // The thread is started outside the lock, after trabalhador is recorded, so the guard in
        // run already knows which thread it must admit.
        WorkerThread.setPriority(Thread.NORM_PRIORITY);
        WorkerThread.start();
    }

    /**
     * Works through the stored request and reports the start and finish status. Exceptions,
     * including any thrown while cleaning up, are logged and not passed on, so callers read
     * results from the request object instead.
     */
    @Override
    public void run() {

        synchronized (this) {
            // A direct call from another thread while a run is active returns at once. The worker
            // started by StartOnNewThead passes because it is the recorded thread, and a direct
            // call while idle claims the run for the current thread.
            if (executando && Thread.currentThread() != trabalhador) return;
            executando = true;
            trabalhador = null;
        }
        try {
            try {

                SetErro(0, R.string.inicializando_conectando_servidores, ReplicadorStatus.ReplicadorStatusTipos.INICIANDO);
                setExecutando(true);

                // With no stored request, nothing is sent to the server, but the start and finish
                // statuses are still reported. A type with no case here also does nothing.
                if (controle != null) switch (controle.getTipo()) {
                    case ENVIAR:
                        Enviar();
                        break;
                    case RECEBER_FICHA:
                        ReceberFicha();
                        break;
                    case RECEBER_PEDIDO:
                        ReceberPedido();
                        break;
                    case AJUSTAR_ESTOQUE:
                        AjusteEstoque();
                        break;
                    case AJUSTAR_LOCAL_ESTOQUE:
                        AjusteLocalEstoque();
                        break;
                    case CONSULTAR_ESTOQUE:
                        ConsultaEstoque();
                        break;
                    case AJUSTAR_PRECO:
                        AjustePreco();
                        break;
                    case ATUALIZACAO:
                        Atualizacao();
                        break;
                    case IMPRIMIR:
                        Imprimir();
                        break;
                    case ENVIAR_FOTOS:
                        sendFoto();
                        break;
                    case IMPRIMIR_TEXTO:
                        ImprimirTexto();
                        break;
                    case IMPRIMIR_LISTA:
                        ImprimirLista();
                        break;
                    case CONSULTAR_FORNECEDOR:
                        ConsultaFornecedor();
                        break;
                    case COMPARTILHAR_LISTA:
                        CompartilharLista();
                        break;
                    case IMPRIMIR_DOC_AUXILIAR:
                        ImprimirDocAuxiliar();
                        break;
                    case CONSULTAR_SALDOPENDENTEFLEX:
                        ConsultarSaldoPendenteFlex();
                        break;
                    case CONSULTAR_SALDOFLEX:
                        ConsultarSaldoFlex();
                        break;
                    case UPDATE_AGENDA:
                        updateAgenda();
                        break;
                }
            } finally {
                // Clearing the request here means every run needs a fresh setParametros call;
                // otherwise the next run does nothing.
                controle = null;
                setExecutando(false);
                setCancelar(false);
                SetErro(0, R.string.finalizando_desconectando_servidores, ReplicadorStatus.ReplicadorStatusTipos.FINALIZANDO);
                Log.d(getClass().getSimpleName(), "Finalizando");
            }
        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), "Run", ex);
        }
    }

    /**
     * Asks the server for a shared list, decodes the base64 text in Arquivo.bytes into a PDF, and
     * passes the file path to the request's callback. For list id 42 the name is the localized
     * order label followed by _42.pdf.
     */
    private void CompartilharLista() {
        ControleReplicacaoCompartilhamentoLista item = (ControleReplicacaoCompartilhamentoLista) controle;
        TJSONObject jsonFile = CompartilharListaRepl(item.getListaId(), item.getLayoutID());
        String base64 = ((TJSONObject) jsonFile.get("Arquivo").value).get("bytes").value.toString();
        String path = FuncoesUteis.base64toFile(String.format(FuncoesUteis.getLocale(), "%s_%d.pdf", ApplicationContext.get().getString(R.string.Pedido), item.getListaId()), base64);
        item.getInterface().onSucess(path);
    }

    /**
     * The local variable hides the controle field; the status enum is sent to the server as its
     * ordinal number.
     */
    private void updateAgenda() {
        ControleReplicacaoAgendaUpdate controle = (ControleReplicacaoAgendaUpdate) this.controle;
        UpdateAgenda(controle.getEventId(), controle.getLatitude(), controle.getLongitude(), controle.getStatus().ordinal());
    }

    /**
     * Stores the pending flex balance returned for the request's salesperson back on the request.
     */
    private void ConsultarSaldoPendenteFlex() {
        ControleReplicacaoConsultaSaldoPendenteFlex controle = (ControleReplicacaoConsultaSaldoPendenteFlex) this.controle;
        controle.setSaldoPendenteFlex(this.ConsultarSaldoPendenteFlex(controle.getVendedorID()));
    }

    private void ConsultarSaldoFlex() {
        ControleReplicacaoConsultaSaldoFlex controle = (ControleReplicacaoConsultaSaldoFlex) this.controle;
        controle.setSaldoFlex(this.ConsultarSaldoFlex(controle.getVendedorID()));
    }

    /**
     * Passes the stored request, cast to the camera-image type, straight to the inherited photo
     * upload.
     */
    private void sendFoto() {
        SendFotos((ControleReplicacaoProdutoCameraImagem) controle);
    }

    /**
     * Same decode-and-save path as CompartilharLista, except that the file name uses the order
     * number, for example 7 gives the label followed by _7.pdf.
     */
    private void ImprimirTexto() {
        ControleReplicacaoImpressaoTexto item = (ControleReplicacaoImpressaoTexto) controle;
        TJSONObject jsonFile = ImprimirText(item.getPedido(), item.getLayoutID());
        String base64 = ((TJSONObject) jsonFile.get("Arquivo").value).get("bytes").value.toString();
        String path = FuncoesUteis.base64toFile(String.format(FuncoesUteis.getLocale(), "%s_%d.pdf", ApplicationContext.get().getString(R.string.Pedido), item.getPedido()), base64);
        item.getInterface().onSucess(path);
    }

    /**
     * Forwards the order, print type, printer and number of copies to the inherited print call;
     * nothing is written back.
     */
    private void Imprimir() {
        ControleReplicacaoImpressao item = (ControleReplicacaoImpressao) controle;
        Imprimir(item.getPedido(), item.getImpressaoTipo(), item.getImpressora(), item.getNroVias());
    }

    private void ImprimirDocAuxiliar() {
        ControleReplicacaoImpressaoDocAuxiliar item = (ControleReplicacaoImpressaoDocAuxiliar) controle;
        ImprimirDocAuxiliar(item.getPedido(), item.getImpressora());
    }

    private void ImprimirLista() {
        ControleReplicacaoImpressaoLista item = (ControleReplicacaoImpressaoLista) controle;
        ImprimirLista(item.getListaId(), item.getImpressaoTipo(), item.getImpressora(), item.getNroVias());
    }

    private void AjustePreco() {
        ControleReplicacaoPreco item = (ControleReplicacaoPreco) controle;
        AjustarProdutoPreco(item.getProdutoPrecoID(), item.getValor(), item.getPercentual(), item.getUsuarioId());
    }

    private void ConsultaFornecedor() {
        ControleReplicacaoConsultaFornecedorPrincipal item = (ControleReplicacaoConsultaFornecedorPrincipal) controle;
        item.setFornecedor(ConsultarFornecedorPrincipal(item.getProduto()));
    }

    /**
     * Runs two server queries one after the other and stores both on the request. If the second
     * query throws, the stock value from the first is already set.
     */
    private void ConsultaEstoque() {
        ControleReplicacaoConsultaEstoque item = (ControleReplicacaoConsultaEstoque) controle;
        item.setEstoque(ConsultarEstoque(item.getEmpresa(), item.getProduto()));
        item.setLocalEstoque(ConsultarLocalEstoque(item.getEmpresa(), item.getProduto()));
    }

    private void AjusteEstoque() {
        ControleReplicacaoEstoque item = (ControleReplicacaoEstoque) controle;
        AjustarEstoque(item.getEmpresa(), item.getProduto(), item.getUsuario(), item.getEstoque());
    }

    private void AjusteLocalEstoque() {
        ControleReplicacaoLocalEstoque item = (ControleReplicacaoLocalEstoque) controle;
        AjustarLocalEstoque(item.getJsonIn());
    }

    /**
     * Sends the stored records and then copies LogEnvio into the request under the instance lock.
     */
    protected void Enviar() {
        ControleReplicacaoEnvioRegistro item = (ControleReplicacaoEnvioRegistro) controle;
        EnviarRegistros(item);
        Log.d("futura_","");
        synchronized (this) {
            item.setResultado(LogEnvio);
        }
    }

    /**
     * The order id is cleared before the server call, so if the call throws the request still
     * holds null and the caller can tell that no order was opened.
     */
    private void ReceberFicha() throws Exception {

        ControleReplicacaoFicha item = (ControleReplicacaoFicha) controle;
        item.setPedidoID(null);
        DSProxy.TfOtr_ServerMethodsUnit.AbrirFichaDadosPadraoReturns pedido =
                ReceberFicha(item.getEmpresa(), item.getUsuario(), item.getCliente(), item.getTipoPedido(), item.getVendedor(), item.getVendedorExterno(), item.getFicha());
        item.setPedidoID(pedido.pPedido.getInt("_id"));
        // PROCESSO_ATUAL is used as an index into the enum constants: 0 gives the first constant,
        // and a value past the last constant throws.
        item.setProcessoAtual(TiposComum.ProcessoPedidoStatus.values()[pedido.pPedido.getInt("PROCESSO_ATUAL")]);
    }

    /**
     * Reopens an existing order and refreshes its process status from the server's answer.
     */
    private void ReceberPedido() throws Exception {
        ControleReplicacaoPedido item = (ControleReplicacaoPedido) controle;
        Integer id = item.getPedidoID();
        // The id is held as null while the server call runs and is put back only after it
        // succeeds, so a failed call leaves the request with null.
        item.setPedidoID(null);
        DSProxy.TfOtr_ServerMethodsUnit.AbrirPedidoReturns pedido = ReceberPedido(id);
        item.setPedidoID(id);
        item.setProcessoAtual(TiposComum.ProcessoPedidoStatus.values()[pedido.pPedido.getInt("PROCESSO_ATUAL")]);


    }

    protected void Atualizacao() {
        DSProxy.TfOtr_ServerMethodsUnit.AtualizacaoAutomaticaReturns value = getAtualizacao();
        synchronized (this) {
            // A null answer leaves the request's current update value unchanged.
            if (value != null)
                ((ControleReplicacaoAtualizacao) controle).setAtualizacao(value);
        }
    }

    public synchronized boolean isExecutando() {
        return executando;
    }

    public synchronized void setExecutando(boolean executando) {
        this.executando = executando;
    }

    /**
     * Stores the request for the next run; it is rejected with the busy error while a run is
     * active, so a running request is never replaced.
     */
    public synchronized void setParametros(ControleReplicacao Controle) throws Exception {
        if (executando) {
            throw new ExceptionRes(R.string.replicador_ocupado );
        }
        controle = Controle;
    }

    /**
     * Operation kinds. INATIVA and CONSULTA_FORMATADA have no case in run, so those kinds do
     * nothing there.
     */
    public enum OperacaoTipo {
        INATIVA,
        ENVIAR,
        CONSULTA_FORMATADA,
        RECEBER_FICHA,
        RECEBER_PEDIDO,
        AJUSTAR_ESTOQUE,
        CONSULTAR_ESTOQUE,
        AJUSTAR_PRECO,
        ATUALIZACAO,
        IMPRIMIR,
        ENVIAR_FOTOS,
        IMPRIMIR_TEXTO,
        IMPRIMIR_LISTA,
        CONSULTAR_FORNECEDOR,
        COMPARTILHAR_LISTA,
        IMPRIMIR_DOC_AUXILIAR,
        AJUSTAR_LOCAL_ESTOQUE,
        CONSULTAR_SALDOPENDENTEFLEX,
        CONSULTAR_SALDOFLEX,
        UPDATE_AGENDA
    }

    /**
     * Callback with one method for success and one that receives an error message.
     */
    public interface ReplicacaoFinalizada {
        void OnSucesso();

        void OnErro(String Erro);
    }

}
