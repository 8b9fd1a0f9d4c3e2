/*
 * One replication status message, stored as JSON by the replication manager and turned by getLista
 * into rows of text.
 */
package futura.android.replicador.br.controle;

import futura.android.util.br.Formatadores;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

// Uma mensagem de status do replicador (o que o Handler recebe), com a data e hora em que surgiu
public class ReplicadorStatus {

    public enum ReplicadorStatusTipos {
        INICIANDO, FINALIZANDO, INFORMACAO, SUCESSO, NOTIFICACAO, AUTO_CORRECAO, DESCONECTADO, ERRO, PEDIDO_NRO_FICHA_FECHADO
    }

    public int ChaveID;
    public ReplicadorStatusTipos Status;
    public String Mensagem;
    /**
     * Defaults are the LOCAL server and the creation time as DataHora.
     */
    public ReplicadorConfig.ServidorTipo Servidor = ReplicadorConfig.ServidorTipo.LOCAL;
    public boolean ErroConexao;
    public Date DataHora = new Date();

    /**
     * Builds one map per status, in list order, with keys DataHora, Status and Mensagem. A null
     * list gives an empty list, and a null field gives an empty string. DataHora is formatted as
     * dd/MM/yyyy HH:mm:ss.
     */
    public static ArrayList<HashMap<String, String>> getLista(ArrayList<ReplicadorStatus> pLista) {
        ArrayList<HashMap<String, String>> lista = new ArrayList<>();
        if (pLista == null)
            return lista;

        for (ReplicadorStatus status : pLista) {
            HashMap<String, String> linha = new HashMap<>();
            linha.put("DataHora", status.DataHora == null ? "" : Formatadores.getInstance().formataDataHora(status.DataHora));
            linha.put("Status", status.Status == null ? "" : status.Status.toString());
            linha.put("Mensagem", status.Mensagem == null ? "" : status.Mensagem);
            lista.add(linha);
        }
        return lista;
    }
}
