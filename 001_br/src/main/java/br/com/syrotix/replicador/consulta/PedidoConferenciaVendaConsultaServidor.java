/*
 * Queries the server for orders with their check data through
 * ControleReplicacaoCnsPedidoConferencia and converts the reply into rows of formatted strings.
 * consultar forwards the stored filters, with the logged-in user's id, to the twelve-argument
 * setConsultaPedidoConferencia. That method copies them onto a new controle, executes it, and then
 * attaches a listener. On success the listener stores the controle's returned array in
 * ConsultaPedidoConferencia and signals this object's inherited listener; on error it forwards the
 * message. getResultado only reads that stored array.
 */
package br.com.syrotix.replicador.consulta;

import android.app.Activity;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;
import com.lanronia.javaandroid.TJSONPair;

import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.replicador.controle.ControleReplicacao;
import melbeTec.replicador.controle.ControleReplicacaoCnsPedidoConferencia;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Both callbacks call getOnFinalizada() from ControleReplicacao without a null check, so a
 * listener has to be set on this object before consultar.
 */
public class PedidoConferenciaVendaConsultaServidor extends ControleReplicacao {

    private int pPedidoID;
    private int pEmpresaId;
    private int pCadastroId;
    private String pNroPedido;
    private int pPeriodo;
    private Date pPeriodoInicial;
    private Date pPeriodoFinal;
    private int pPrioridade;
    private int pTipoEntrega;
    private int pOrdenacao;
    private int pUsuarioID;

    /**
     * Null until a query succeeds; each success replaces it with the new array.
     */
    private TJSONArray ConsultaPedidoConferencia = null;

    /**
     * The user id comes from getpUsuarioID, which reads ControleAcesso's current user rather than
     * the pUsuarioID field.
     */
    public void consultar(Activity activity) throws DBXException {
        setConsultaPedidoConferencia(getpPedidoID(), getpEmpresaId(), getpCadastroId(), getpNroPedido(),
                getpPeriodo(), getpPeriodoInicial(), getpPeriodoFinal(), getpPrioridade(), getpTipoEntrega(),
                getpOrdenacao(), getpUsuarioID(), activity);
    }

    /**
     * Builds one map per JSON object of the stored reply, keyed by known column names, with values
     * formatted by ReplicadorBaseCmd.getValorFormatado. The list is empty when no reply is stored
     * or the reply has no objects.
     */
    public ArrayList<HashMap<String, String>> getResultado() {

        ArrayList<HashMap<String, String>> result = new ArrayList<>();

        ArrayList<String> colunas = new ArrayList<>();
        ArrayList<ReplicadorBaseCmd.FormatTipo> colunaTipo = new ArrayList<>();

        colunas.add("id");
        colunas.add("nro_pedido");
        colunas.add("data_emissao");
        colunas.add("total_pedido");
        colunas.add("origem");
        colunas.add("prioridade_entrega");
        colunas.add("lkp_empresa_id");
        colunas.add("lkp_empresa");
        colunas.add("lkp_cadastro_id");
        colunas.add("lkp_cadastro_razao");
        colunas.add("lkp_cadastro_fantasia");
        colunas.add("conferencia_id");
        colunas.add("data_hora_inicio");
        colunas.add("data_hora_fim");
        colunas.add("status_conf");
        colunas.add("lkp_sys_controle_entrega_tipo");
        colunas.add("tipo_entrega");
        colunas.add("cor");

        // Each type matches the column at the same index in colunas; for example, index 12
        // data_hora_inicio is formatted as DATE_TIME and index 17 cor as STRING. Both lists must
        // change together.
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.STRING);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.DATE);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.FLOAT);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.STRING);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.STRING);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.STRING);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.DATE_TIME);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.DATE_TIME);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
        colunaTipo.add(ReplicadorBaseCmd.FormatTipo.STRING);

        if (ConsultaPedidoConferencia != null) {

            for (int item = 0; item < ConsultaPedidoConferencia.size(); item++) {
                HashMap<String, String> map = new HashMap<>();
                TJSONObject pedido = ConsultaPedidoConferencia.getAsJsonObject(item);

                // Every pair is compared with every column name, ignoring case. Unlisted pair
                // names are skipped, listed columns absent from the object get no key, and a
                // repeated name keeps the last value. Example: a pair named Total_Pedido lands
                // under total_pedido, formatted as FLOAT.
                for (int pair = 0; pair < pedido.values().size(); pair++) {

                    for (int coluna = 0; coluna < colunas.size(); coluna++) {

                        if (colunas.get(coluna).equalsIgnoreCase(((TJSONPair) pedido.values().get(pair)).name))
                            map.put(colunas.get(coluna), ReplicadorBaseCmd.getValorFormatado(((TJSONPair) pedido.values().get(pair)).value,
                                    colunaTipo.get(coluna)));

                    }

                }
                // Objects without any matching pair still add an empty map, so row count equals
                // the reply's object count.
                result.add(map);
            }
        }

        return result;
    }

    /**
     * Sends one query built from the given filters; the outcome is delivered through the listener,
     * not returned.
     */
    public void setConsultaPedidoConferencia(int aPedidoID, int aEmpresaID, int aCadastroID, String aNroPedido, int aPeriodo,
                                             Date aPeriodoInicial, Date aPeriodoFinal, int aPrioridade,
                                             int aTipoEntrega, int aOrdenacao, int aUsuarioID, Activity activity) throws DBXException {

        ControleReplicacaoCnsPedidoConferencia controle = new ControleReplicacaoCnsPedidoConferencia();

        controle.setpPedidoID(aPedidoID);
        controle.setpEmpresaId(aEmpresaID);
        controle.setpCadastroId(aCadastroID);
        controle.setpNroPedido(aNroPedido);
        controle.setpPeriodo(aPeriodo);
        controle.setpPeriodoInicial(aPeriodoInicial);
        controle.setpPeriodoFinal(aPeriodoFinal);
        controle.setpPrioridade(aPrioridade);
        controle.setpTipoEntrega(aTipoEntrega);
        controle.setpOrdenacao(aOrdenacao);
        controle.setpUsuarioID(aUsuarioID);
        controle.execute(activity);


        controle.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {

                // The array is stored before the outer listener is told, so getResultado called
                // from that listener sees it.
                PedidoConferenciaVendaConsultaServidor.this.setConsultaPedidoConferencia(controle.getpRetorno());

                PedidoConferenciaVendaConsultaServidor.this.getOnFinalizada().OnSucesso();

            }

            @Override
            public void OnErro(String Texto) {

                // A failure leaves the stored array unchanged, so getResultado keeps returning the
                // previous reply's rows.
                PedidoConferenciaVendaConsultaServidor.this.getOnFinalizada().OnErro(Texto);

            }
        });

    }

    public int getpPedidoID() {
        return pPedidoID;
    }

    public void setpPedidoID(int pPedidoID) {
        this.pPedidoID = pPedidoID;
    }

    public int getpEmpresaId() {
        return pEmpresaId;
    }

    public void setpEmpresaId(int pEmpresaId) {
        this.pEmpresaId = pEmpresaId;
    }

    public int getpCadastroId() {
        return pCadastroId;
    }

    public void setpCadastroId(int pCadastroId) {
        this.pCadastroId = pCadastroId;
    }

    public String getpNroPedido() {
        return pNroPedido;
    }

    public void setpNroPedido(String pNroPedido) {
        this.pNroPedido = pNroPedido;
    }

    public int getpPeriodo() {
        return pPeriodo;
    }

    public void setpPeriodo(int pPeriodo) {
        this.pPeriodo = pPeriodo;
    }

    public Date getpPeriodoInicial() {
        return pPeriodoInicial;
    }

    public void setpPeriodoInicial(Date pPeriodoInicial) {
        this.pPeriodoInicial = pPeriodoInicial;
    }

    public Date getpPeriodoFinal() {
        return pPeriodoFinal;
    }

    public void setpPeriodoFinal(Date pPeriodoFinal) {
        this.pPeriodoFinal = pPeriodoFinal;
    }

    public int getpPrioridade() {
        return pPrioridade;
    }

    public void setpPrioridade(int pPrioridade) {
        this.pPrioridade = pPrioridade;
    }

    public int getpTipoEntrega() {
        return pTipoEntrega;
    }

    public void setpTipoEntrega(int pTipoEntrega) {
        this.pTipoEntrega = pTipoEntrega;
    }

    public int getpOrdenacao() {
        return pOrdenacao;
    }

    public void setpOrdenacao(int pOrdenacao) {
        this.pOrdenacao = pOrdenacao;
    }

    /**
     * Returns the current logged-in user's id and does not read the pUsuarioID field.
     */
    public int getpUsuarioID() {
        return ControleAcesso.getInstance().getUser_current().getId();
    }

    public void setpUsuarioID(int pUsuarioID) {
        this.pUsuarioID = pUsuarioID;
    }

    public TJSONArray getConsultaPedidoConferencia() {
        return ConsultaPedidoConferencia;
    }

    /**
     * The success callback calls this with the controle's getpRetorno(). A null here makes
     * getResultado return an empty list.
     */
    public void setConsultaPedidoConferencia(TJSONArray conferencia) {
        this.ConsultaPedidoConferencia = conferencia;
    }
}
