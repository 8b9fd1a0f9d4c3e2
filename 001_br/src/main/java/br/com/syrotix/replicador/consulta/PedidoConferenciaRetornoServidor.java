/*
 * Asks the server, through ControleReplicacaoRetornaConferencia, for an order's check record and
 * keeps its id. gerarPedidoConferencia sends the order, check and user ids. On success the id is
 * taken from the controle; if that is 0, from the returned record's _id; if still 0, from the
 * local pedido_Conferencia row of tipo 0 for the order. A nonzero id is saved in
 * pPedidoConferenciaID and then the optional listener's OnSucesso runs; when the id is 0, the
 * listener hears nothing.
 */
package br.com.syrotix.replicador.consulta;

import android.app.Activity;
import android.database.Cursor;

import com.lanronia.javaandroid.TJSONArray;

import futura.android.basedados.br.BaseDados;

import melbeTec.replicador.controle.ControleReplicacaoRetornaConferencia;
import melbeTec.replicador.core.ReplicadorSincronoRunnable;

public class PedidoConferenciaRetornoServidor {

    private int pConferenciaId;
    private int pUsuarioID;
    private int pPedidoID;
    /**
     * Goes to the server as the check id and is replaced by the resolved id after a successful
     * call.
     */
    private int pPedidoConferenciaID;

    private TJSONArray pConferenciaItens;
    /**
     * May stay null; every use is guarded by a null check.
     */
    private ReplicadorSincronoRunnable.ReplicacaoFinalizada OnFinalizada = null;

    public ReplicadorSincronoRunnable.ReplicacaoFinalizada getOnFinalizada() {
        return OnFinalizada;
    }

    public void setOnFinalizada(ReplicadorSincronoRunnable.ReplicacaoFinalizada onFinalizada) {
        this.OnFinalizada = onFinalizada;
    }

    public int getpPedidoConferenciaID() {
        return pPedidoConferenciaID;
    }

    public void setpPedidoConferenciaID(int pPedidoConferenciaID) {
        this.pPedidoConferenciaID = pPedidoConferenciaID;
    }

    public int getpPedidoID() {
        return pPedidoID;
    }

    public void setpPedidoID(int pPedidoID) {
        this.pPedidoID = pPedidoID;
    }

    public int getpUsuarioID() {
        return pUsuarioID;
    }

    public void setpUsuarioID(int pUsuarioID) {
        this.pUsuarioID = pUsuarioID;
    }

    public void gerarPedidoConferencia(Activity activity) {
        ControleReplicacaoRetornaConferencia controle = new ControleReplicacaoRetornaConferencia();
        controle.setpPedidoID(pPedidoID);
        controle.setpConferenciaID(pPedidoConferenciaID);
        controle.setpUsuarioID(pUsuarioID);

        controle.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {
            @Override
            public void OnSucesso() {
                // Example: a controle id of 8 gives 8; a controle id of 0 with a returned record
                // whose _id is 31 gives 31.
                pConferenciaId = controle.getpConferenciaID() == 0 ? controle.getpConferencia().getInt("_id") : controle.getpConferenciaID();
                BaseDados _BaseDados = null;

                try {
                    _BaseDados = BaseDados.getInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached only when neither server value gave an id. The tipo = 0 condition
                // distinguishes these rows from the tipo = 1 rows that
                // PedidoConferenciaEntregaRetornoServidor reads.
                if (pConferenciaId == 0) {
                    Cursor _Cursor = _BaseDados.select("select _id from pedido_Conferencia where fk_pedido = ? and tipo = 0",
                            new String[]{String.valueOf(pPedidoID)});

                    pConferenciaId = _Cursor.getInt(0);
                }

                // Atualizando Pedido
                if (pConferenciaId != 0) {
                    // The id is saved before notifying, so OnSucesso can read it via
                    // getpPedidoConferenciaID.
                    setpPedidoConferenciaID(pConferenciaId);

                    if (getOnFinalizada() != null) {
                        getOnFinalizada().OnSucesso();
                    }
                }
            }

            @Override
            public void OnErro(String Texto) {
                Exception e = new Exception(Texto);

                if (getOnFinalizada() != null) {
                    getOnFinalizada().OnErro(Texto);
                }
            }
        });

        controle.execute(activity);
    }

    /**
     * The return value is always 0. The resolved id is available from getpPedidoConferenciaID
     * after OnSucesso.
     */
    public int getPedidoConferenciaRetornoID(Activity activity) {
        gerarPedidoConferencia(activity);

        return 0;
    }
}
