/*
 * Runs a delivery-control order query on the server and turns the JSON reply into rows of
 * formatted strings. Callers set the filter fields, register a completion listener through the
 * inherited OnFinalizada, and call consultar. consultar copies the fields into a
 * ControleReplicacaoCnsPedidoControleEntrega and executes it. On success the reply array is stored
 * in ConsultaControleEntrega and the caller's OnSucesso runs; getResultado then reads that stored
 * array, so it returns an empty list before any query has succeeded. On error a message is shown
 * on the given Activity instead of being passed to the listener.
 */
package br.com.syrotix.replicador.consulta;

import android.app.Activity;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;

import futura.android.mensage.br.MensagemView;
import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.replicador.controle.ControleReplicacao;
import melbeTec.replicador.controle.ControleReplicacaoCnsPedidoControleEntrega;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PedidoControleEntregaConsultaServidor extends ControleReplicacao
{
  /**
   * Filter values sent with the server query; zero or null values are passed through unchanged, as
   * no check is made here.
   */
  private int pPedidoID;
  private int pEmpresaId;
  private int pCadastroId;
  private String pCadastroNome;
  private String pNroPedido;
  private int pPeriodo;
  private Date pPeriodoInicial;
  private Date pPeriodoFinal;
  private int pPrioridade;
  private int pTipoEntrega;
  private int pOrdenacao;
  private int pTipoEntregaTipo;
  /**
   * pEnviando and pEntregaStatus are not parameters of setConsultaPedidoControleEntrega; that
   * method reads them from these fields, so they must be set before consultar is called.
   */
  private boolean pEnviando;
  private int pEntregaStatus;
  private int pTransportadoraId;

  /**
   * Last reply array received from the server; it stays null until a query succeeds and is
   * replaced by each later success.
   */
  private TJSONArray ConsultaControleEntrega = null;

  /**
   * Passes every filter field except pEnviando and pEntregaStatus as arguments, because those two
   * are read from the fields inside the called method; DBXException from the query layer
   * propagates to the caller.
   */
  public void consultar(final Activity pContext) throws DBXException {
    setConsultaPedidoControleEntrega(
        this.getpPedidoID(),
        this.getpEmpresaId(),
        this.getpCadastroId(),
        this.getpCadastroNome(),
        this.getpNroPedido(),
        this.getpPeriodo(),
        this.getpPeriodoInicial(),
        this.getpPeriodoFinal(),
        this.getpPrioridade(),
        this.getpTipoEntrega(),
        this.getpOrdenacao(),
        this.getpTipoEntregaTipo(),
        this.getpTransportadoraId(),
        pContext);
  }

  /**
   * Builds one map per JSON object in the stored reply, keyed by the column names below, with
   * values converted by ReplicadorBaseCmd.getValorFormatado; a column with no matching key in an
   * object is simply absent from its map.
   */
  public ArrayList<HashMap<String, String>> getResultado() {
    ArrayList<HashMap<String, String>>      wResultado = new ArrayList<>();
    ArrayList<String>                       wCampos    = new ArrayList<>();
    ArrayList<ReplicadorBaseCmd.FormatTipo> wFormatos  = new ArrayList<>();
    // Column names and formats are parallel lists: the format at index i applies to the column at
    // index i, so a new column needs its format added at the same position.
    wCampos.add("id");
    wCampos.add("data_emissao");
    wCampos.add("nro_pedido");
    wCampos.add("lkp_cliente");
    wCampos.add("status");
    wCampos.add("lkp_empresa");
    wCampos.add("origem");
    wCampos.add("total_pedido");
    wCampos.add("prioridade_entrega");
    wCampos.add("lkp_sys_controle_entrega_tipo");

    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.DATE);
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.STRING);
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.STRING);
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.STRING);
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.FLOAT);
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.STRING);

    // A null array means no query has succeeded yet, and the result is then an empty list.
    if(ConsultaControleEntrega != null) {
      for (int wi = 0; wi < ConsultaControleEntrega.size(); wi++) {
        HashMap<String, String> wConteudo = new HashMap<>();
        TJSONObject             wJObject  = ConsultaControleEntrega.getAsJsonObject(wi);

        for (int wx = 0; wx < wJObject.values().size(); wx++) {
          for (int wy = 0; wy < wCampos.size(); wy++) {
            // The test is whether the lower-cased JSON key occurs inside the lower-cased column
            // name, not equality; a key can therefore fill more than one column, e.g. key "id"
            // occurs in both "id" and "prioridade_entrega", and a later key overwrites an earlier
            // value for the same column.
            if (wCampos.get(wy).toLowerCase().contains(wJObject.values().get(wx).name.toLowerCase()))
              wConteudo.put(wCampos.get(wy), ReplicadorBaseCmd.getValorFormatado(wJObject.values().get(wx).value, wFormatos.get(wy)));
          }
        }
        // Each JSON object yields one map even when none of its keys match, in which case that map
        // is empty.
        wResultado.add(wConteudo);
      }
    }

    return wResultado;
  }

  /**
   * Copies the arguments plus the pEntregaStatus and pEnviando fields into a new query object,
   * runs it with the Activity, and attaches the handler that stores the reply and notifies this
   * object's listener.
   */
  public void setConsultaPedidoControleEntrega(
      final int pPedidoID,
      final int pEmpresaId,
      final int pCadastroId,
      final String pCadastroNome,
      final String pNroPedido,
      final int pPeriodo,
      final Date pPeriodoInicial,
      final Date pPeriodoFinal,
      final int pPrioridade,
      final int pTipoEntrega,
      final int pOrdenacao,
      final int pTipoEntregaTipo,
      final int pTransportadoraId,
      final Activity pContext) throws DBXException {
    final ControleReplicacaoCnsPedidoControleEntrega wCnsPedidoControleEntrega = new ControleReplicacaoCnsPedidoControleEntrega();
    wCnsPedidoControleEntrega.setpPedidoID(pPedidoID);
    wCnsPedidoControleEntrega.setpEmpresaId(pEmpresaId);
    wCnsPedidoControleEntrega.setpCadastroId(pCadastroId);
    wCnsPedidoControleEntrega.setpCadastroNome(pCadastroNome);
    wCnsPedidoControleEntrega.setpNroPedido(pNroPedido);
    wCnsPedidoControleEntrega.setpPeriodo(pPeriodo);
    wCnsPedidoControleEntrega.setpPeriodoInicial(pPeriodoInicial);
    wCnsPedidoControleEntrega.setpPeriodoFinal(pPeriodoFinal);
    wCnsPedidoControleEntrega.setpPrioridade(pPrioridade);
    wCnsPedidoControleEntrega.setpTipoEntrega(pTipoEntrega);
    wCnsPedidoControleEntrega.setpOrdenacao(pOrdenacao);
    wCnsPedidoControleEntrega.setpTipoEntregaTipo(pTipoEntregaTipo);
    wCnsPedidoControleEntrega.setpEntregaStatus(this.getpEntregaStatus());
    wCnsPedidoControleEntrega.setpEnviando(this.getpEnviando());
    wCnsPedidoControleEntrega.setpTransportadoraId(pTransportadoraId);

    wCnsPedidoControleEntrega.execute(pContext);
    // On success the reply array replaces ConsultaControleEntrega before the listener is called,
    // so a listener that calls getResultado sees the new rows.
    wCnsPedidoControleEntrega.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
      @Override
      public void OnSucesso() {
        PedidoControleEntregaConsultaServidor.this.setConsultaPedidoEntrega(wCnsPedidoControleEntrega.getpRetorno());
        PedidoControleEntregaConsultaServidor.this.getOnFinalizada().OnSucesso();
      }

      // Errors are shown to the user as an error message on pContext and are not forwarded to this
      // object's listener.
      public void OnErro(String pException){
        MensagemView.show(pContext, pException, MensagemView.MensageTipo.ERRO);
      }

    });
  }

  public int getpPedidoID() {
    return this.pPedidoID;
  }

  public void setpPedidoID(int pPedidoID) {
    this.pPedidoID = pPedidoID;
  }

  public int getpEmpresaId() {
    return this.pEmpresaId;
  }

  public void setpEmpresaId(int pEmpresaId) {
    this.pEmpresaId = pEmpresaId;
  }

  public int getpCadastroId() {
    return this.pCadastroId;
  }

  public void setpCadastroId(int pCadastroId) {
    this.pCadastroId = pCadastroId;
  }

  public String getpCadastroNome() {
    return this.pCadastroNome;
  }

  public void setpCadastroNome(String pCadastroNome) {
    this.pCadastroNome = pCadastroNome;
  }

  public String getpNroPedido() {
    return this.pNroPedido;
  }

  public void setpNroPedido(String pNroPedido) {
    this.pNroPedido = pNroPedido;
  }

  public int getpPeriodo() {
    return this.pPeriodo;
  }

  public void setpPeriodo(int pPeriodo) {
    this.pPeriodo = pPeriodo;
  }

  public Date getpPeriodoInicial() {
    return this.pPeriodoInicial;
  }

  public void setpPeriodoInicial(Date pPeriodoInicial) {
    this.pPeriodoInicial = pPeriodoInicial;
  }

  public Date getpPeriodoFinal() {
    return this.pPeriodoFinal;
  }

  public void setpPeriodoFinal(Date pPeriodoFinal) {
    this.pPeriodoFinal = pPeriodoFinal;
  }

  public int getpPrioridade() {
    return this.pPrioridade;
  }

  public void setpPrioridade(int pPrioridade) {
    this.pPrioridade = pPrioridade;
  }

  public int getpTipoEntrega() {
    return this.pTipoEntrega;
  }

  public void setpTipoEntrega(int pTipoEntrega) {
    this.pTipoEntrega = pTipoEntrega;
  }

  public int getpOrdenacao() {
    return this.pOrdenacao;
  }

  public void setpOrdenacao(int pOrdenacao) {
    this.pOrdenacao = pOrdenacao;
  }

  public int getpTipoEntregaTipo() {
    return this.pTipoEntregaTipo;
  }

  public void setpTipoEntregaTipo(int pTipoEntregaTipo) {
    this.pTipoEntregaTipo = pTipoEntregaTipo;
  }

  public boolean getpEnviando() {
    return this.pEnviando;
  }

  public void setpEnviando(boolean pEnviando) {
    this.pEnviando = pEnviando;
  }

  public int getpEntregaStatus() {
    return this.pEntregaStatus;
  }

  public void setpEntregaStatus(int pEntregaStatus) {
    this.pEntregaStatus = pEntregaStatus;
  }

  /**
   * Raw access to the stored reply array that getResultado formats; null until a query has
   * succeeded.
   */
  public TJSONArray getConsultaPedidoEntrega() {
    return this.ConsultaControleEntrega;
  }

  public void setConsultaPedidoEntrega(TJSONArray pConsultaControleEntrega) {
    this.ConsultaControleEntrega = pConsultaControleEntrega;
  }

  public int getpTransportadoraId() {
    return pTransportadoraId;
  }

  public void setpTransportadoraId(int pTransportadoraId) {
    this.pTransportadoraId = pTransportadoraId;
  }
}
