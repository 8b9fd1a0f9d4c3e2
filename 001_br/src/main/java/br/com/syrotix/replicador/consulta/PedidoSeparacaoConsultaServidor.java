/*
 * Runs a picking order query on the server and converts the JSON reply into rows of formatted
 * strings. consultar copies the filter fields into a ControleReplicacaoCnsPedidoSeparacao and
 * executes it with an Activity. A completion handler stores the reply array and notifies the
 * listener inherited from ControleReplicacao, and forwards errors to that listener as well.
 * getResultado reads the stored array, so it yields an empty list until a query has succeeded. The
 * user id sent with the query is the current logged-in user's id.
 */
package br.com.syrotix.replicador.consulta;

import android.app.Activity;

import com.lanronia.javaandroid.DBXException;
import com.lanronia.javaandroid.TJSONArray;
import com.lanronia.javaandroid.TJSONObject;

import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.controleacesso.ControleAcesso;
import melbeTec.replicador.controle.ControleReplicacao;
import melbeTec.replicador.controle.ControleReplicacaoCnsPedidoSeparacao;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PedidoSeparacaoConsultaServidor extends ControleReplicacao
{
  /**
   * Filter values for the server query; they are forwarded as they are, with no range or null
   * checks here.
   */
  private int pPedidoID;
  private int pEmpresaId;
  private int pCadastroId;
  private String pCadastroNome;
  private String pNroSeparacao;
  private String pNroPedido;
  private int pPeriodo;
  private Date pPeriodoInicial;
  private Date pPeriodoFinal;
  private int pPrioridade;
  private int pTipoEntrega;
  private int pOrdenacao;
  private int pUsuarioID;

  /**
   * Last reply array from a successful query; null until then, and replaced by each later success.
   */
  private TJSONArray ConsultaPedidoSeparacao = null;

  /**
   * Gathers every filter field through its getter and passes them with the Activity to the query
   * method, so the user id sent is whatever getpUsuarioID returns at that moment.
   */
  public void consultar(final Activity pContext) throws DBXException {
    setConsultaPedidoSeparacao(
      this.getpPedidoID(),
      this.getpEmpresaId(),
      this.getpCadastroId(),
      this.getpCadastroNome(),
      this.getpNroSeparacao(),
      this.getpNroPedido(),
      this.getpPeriodo(),
      this.getpPeriodoInicial(),
      this.getpPeriodoFinal(),
      this.getpPrioridade(),
      this.getpTipoEntrega(),
      this.getpOrdenacao(),
      this.getpUsuarioID(),
      pContext);
  }

  /**
   * Returns one map per JSON object in the stored reply, keyed by column name, with each value
   * formatted by getValorFormatado according to the entry at the same index in wFormatos.
   */
  public ArrayList<HashMap<String, String>> getResultado() {
    ArrayList<HashMap<String, String>>      wResultado = new ArrayList<>();
    ArrayList<String>                       wCampos    = new ArrayList<>();
    ArrayList<ReplicadorBaseCmd.FormatTipo> wFormatos  = new ArrayList<>();

    // The 19 column names must stay aligned by index with the 19 formats below; a mismatch would
    // format a value with another column's type, or throw IndexOutOfBoundsException if the formats
    // list were shorter.
    wCampos.add("id");
    wCampos.add("nro_pedido");
    wCampos.add("data_emissao");
    wCampos.add("total_pedido");
    wCampos.add("origem");
    wCampos.add("prioridade_entrega");
    wCampos.add("lkp_empresa_id");
    wCampos.add("lkp_empresa");
    wCampos.add("lkp_cadastro_id");
    wCampos.add("lkp_cadastro_razao");
    wCampos.add("lkp_cadastro_fantasia");
    wCampos.add("separacao_id");
    wCampos.add("nro_separacao");
    wCampos.add("data_hora_inicio");
    wCampos.add("data_hora_fim");
    wCampos.add("lkp_sep_status");
    wCampos.add("lkp_sys_controle_entrega_tipo");
    wCampos.add("tipo_entrega");
    wCampos.add("cor");

    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);    // id
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.STRING);     // nro_pedido
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.DATE);       // data_emissao
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.FLOAT);      // total_pedido
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);    // origem
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);    // prioridade_entrega
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);    // lkp_empresa_id
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.STRING);     // lkp_empresa
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);    // lkp_cadastro_id
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.STRING);     // lkp_cadastro_razao
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.STRING);     // lkp_cadastro_fantasia
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);    // separacao_id
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.STRING);     // nro_separacao
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.DATE_TIME);  // data_hora_inicio
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.DATE_TIME);  // data_hora_fim
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);    // lkp_sep_status
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);    // lkp_sys_controle_entrega_tipo
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.INTEGER);    // tipo entrega
    wFormatos.add(ReplicadorBaseCmd.FormatTipo.STRING);     // cor

    // With no successful query yet the loop is skipped and an empty list is returned.
    if(ConsultaPedidoSeparacao != null) {
      for (int wi = 0; wi < ConsultaPedidoSeparacao.size(); wi++) {
        HashMap<String, String> wConteudo = new HashMap<>();
        TJSONObject             wJObject  = ConsultaPedidoSeparacao.getAsJsonObject(wi);

        for (int wx = 0; wx < wJObject.values().size(); wx++) {
          for (int wy = 0; wy < wCampos.size(); wy++) {
            // Keys are matched by case-insensitive equality, so "ID" fills "id", while
            // "lkp_empresa" fills only "lkp_empresa" and not "lkp_empresa_id"; keys not in the
            // list are dropped.
            if (wCampos.get(wy).equalsIgnoreCase(wJObject.values().get(wx).name))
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
   * Runs the query from explicit arguments rather than fields; it shares its name with the
   * one-argument setter that stores the reply array, and the success handler below calls that
   * setter.
   */
  public void setConsultaPedidoSeparacao(
    final int pPedidoID,
    final int pEmpresaId,
    final int pCadastroId,
    final String pCadastroNome,
    final String pNroSeparacao,
    final String pNroPedido,
    final int pPeriodo,
    final Date pPeriodoInicial,
    final Date pPeriodoFinal,
    final int pPrioridade,
    final int pTipoEntrega,
    final int pOrdenacao,
    final int pUsuarioID,
    final Activity pContext) throws DBXException
  {
    final ControleReplicacaoCnsPedidoSeparacao wCnsPedidoSeparacao = new ControleReplicacaoCnsPedidoSeparacao();
    wCnsPedidoSeparacao.setpPedidoID(pPedidoID);
    wCnsPedidoSeparacao.setpEmpresaId(pEmpresaId);
    wCnsPedidoSeparacao.setpCadastroId(pCadastroId);
    wCnsPedidoSeparacao.setpCadastroNome(pCadastroNome);
    wCnsPedidoSeparacao.setpNroSeparacao(pNroSeparacao);
    wCnsPedidoSeparacao.setpNroPedido(pNroPedido);
    wCnsPedidoSeparacao.setpPeriodo(pPeriodo);
    wCnsPedidoSeparacao.setpPeriodoInicial(pPeriodoInicial);
    wCnsPedidoSeparacao.setpPeriodoFinal(pPeriodoFinal);
    wCnsPedidoSeparacao.setpPrioridade(pPrioridade);
    wCnsPedidoSeparacao.setpTipoEntrega(pTipoEntrega);
    wCnsPedidoSeparacao.setpOrdenacao(pOrdenacao);
    wCnsPedidoSeparacao.setpUsuarioID(pUsuarioID);

    // The handler set next stores the reply and relays both outcomes to this object's listener.
    wCnsPedidoSeparacao.execute(pContext);
    wCnsPedidoSeparacao.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
      @Override
      public void OnSucesso() {
        // Stores the reply before notifying, so a listener reading getResultado inside OnSucesso
        // sees the new rows.
        PedidoSeparacaoConsultaServidor.this.setConsultaPedidoSeparacao(wCnsPedidoSeparacao.getpRetorno());
        PedidoSeparacaoConsultaServidor.this.getOnFinalizada().OnSucesso();
      }

      public void OnErro(String pException){
        // Errors are passed on unchanged to this object's listener rather than shown here.
        PedidoSeparacaoConsultaServidor.this.getOnFinalizada().OnErro(pException);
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

  public String getpNroSeparacao() {
    return this.pNroSeparacao;
  }

  public void setpNroSeparacao(String pNroSeparacao) {
    this.pNroSeparacao = pNroSeparacao;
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

  public int getpUsuarioID() {
    // Reads the id of the current user from the ControleAcesso singleton on each call, so
    // consultar always sends the logged-in user's id.
    return ControleAcesso.getInstance().getUser_current().getId();
  }

  public void setpUsuarioID(int pUsuarioID) {
    this.pUsuarioID = pUsuarioID;
  }

  public TJSONArray getConsultaPedidoSeparacao() {
    return this.ConsultaPedidoSeparacao;
  }

  public void setConsultaPedidoSeparacao(TJSONArray pConsultaPedidoSeparacao) {
    this.ConsultaPedidoSeparacao = pConsultaPedidoSeparacao;
  }
}
