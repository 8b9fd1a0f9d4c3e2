/*
 * Asks the server for the picking record of an order and resolves its id, falling back to the
 * local database. Callers set the order id, picking id and user id, optionally register an
 * OnFinalizada listener, then call gerarPedidoSeparacao with an Activity. The success handler
 * stores the resolved id in pPedidoSeparacaoID and notifies the listener only when that id is
 * non-zero. Errors are forwarded to the listener when one is set.
 */
package br.com.syrotix.replicador.consulta;

import android.app.Activity;
import android.database.Cursor;

import com.lanronia.javaandroid.TJSONArray;

import futura.android.basedados.br.BaseDados;

import melbeTec.replicador.controle.ControleReplicacaoRetornaSeparacao;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

public class PedidoSeparacaoRetornoServidor
{
  private ReplicadorSincronoRunnable.ReplicacaoFinalizada OnFinalizada = null;
  /**
   * Working id resolved by the success handler; it is copied into pPedidoSeparacaoID only when
   * non-zero.
   */
  private int pSeparacaoId;
  private int pPedidoSeparacaoID;
  private int pPedidoID;
  private int pUsuarioID;
  private TJSONArray pSeparacaoItens;

  // Implementa o evento de Callback Assincrono depois que recebe o Retorno do Servidor
  public ReplicadorSincronoRunnable.ReplicacaoFinalizada getOnFinalizada() {
    return OnFinalizada;
  }

  public void setOnFinalizada(ReplicadorSincronoRunnable.ReplicacaoFinalizada pOnFinalizada) {
    this.OnFinalizada = pOnFinalizada;
  }

  public int getpPedidoSeparacaoID() {
    return this.pPedidoSeparacaoID;
  }

  public void setpPedidoSeparacaoID(int pPedidoID) {
    this.pPedidoSeparacaoID = pPedidoID;
  }

  public int getpPedidoID() {
    return this.pPedidoID;
  }

  public void setpPedidoID(int pPedidoID) {
    this.pPedidoID = pPedidoID;
  }

  public int getpUsuarioID() {
    return this.pUsuarioID;
  }

  public void setpUsuarioID(int pUsuarioID) {
    this.pUsuarioID = pUsuarioID;
  }

  /**
   * Sends the order, picking and user ids to the server query, with the handlers attached before
   * execute is called.
   */
  public void gerarPedidoSeparacao(final Activity pcontext) {
    // Gerar o pedido Separacao de acordo com Servidor
    final ControleReplicacaoRetornaSeparacao wRetornaSeparacao = new ControleReplicacaoRetornaSeparacao();
    wRetornaSeparacao.setpPedidoID(pPedidoID);
    wRetornaSeparacao.setpSeparacaoID(pPedidoSeparacaoID);
    wRetornaSeparacao.setpUsuarioID(pUsuarioID);
    wRetornaSeparacao.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
      @Override
      public void OnSucesso () {
        // A non-zero id from the query object is kept; otherwise the "_id" of the returned picking
        // record is used, e.g. id 0 from the query object and _id 57 in the record gives 57.
        pSeparacaoId = wRetornaSeparacao.getpSeparacaoID() == 0 ?  wRetornaSeparacao.getpSeparacao().getInt("_id") : wRetornaSeparacao.getpSeparacaoID();

        BaseDados wBaseDados = null;
        try {
          wBaseDados = BaseDados.getInstance();
        } catch (Exception e) {
          e.printStackTrace();
        }

        if(pSeparacaoId==0) { // Se o servidor não retornou a separação, consulta na base local
          // The local lookup selects the picking row for this object's order id and user id, both
          // passed as string arguments.
          Cursor wCur = wBaseDados.select("select _id from pedido_separacao where fk_pedido = ? and fk_usuario_separador = ?", new String[]{String.valueOf(pPedidoID), String.valueOf(pUsuarioID)});
          pSeparacaoId = wCur.getInt(0);
        }

        // When the id is still 0 neither listener method is called, so a caller waiting on
        // OnFinalizada receives no notification.
        if(pSeparacaoId != 0) {
          pPedidoSeparacaoID = pSeparacaoId;
          if (!(getOnFinalizada() == null))
            getOnFinalizada().OnSucesso();
        }
      }

      public void OnErro(String pException) {
        // Repassa o erro ao chamador
        new Exception(pException);
        if (!(getOnFinalizada() == null))
          getOnFinalizada().OnErro(pException);
      }
    });
    wRetornaSeparacao.execute(pcontext);

  }

  /**
   * Starts the request and returns 0 whatever the outcome; the resolved id is read from
   * getpPedidoSeparacaoID once the listener's OnSucesso has run.
   */
  public int getPedidoSeparacaoRetornoID(final Activity pcontext){

    gerarPedidoSeparacao(pcontext);

    return 0;
  }
}
