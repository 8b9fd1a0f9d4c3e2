package melbeTec.replicador.controle;

import futura.android.replicador.br.base.ReplicadorBaseCmd;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;
import java.util.HashMap;

// Comando síncrono de consulta formatada: roda o SQL no servidor (GetRegistros, ou GetRegistrosJson com o tipo
// CONSULTA_FORMATADA_JSON) e devolve as linhas com os campos pedidos, formatados conforme os tipos
public class ControleReplicacaoCnsFmt extends ControleReplicacao {

    private String SQL;

    /**
     * Final lists changed in place through the getters. Campos and Tipos are paired by index and
     * must keep the same size.
     */
    private final ArrayList<String> Campos = new ArrayList<String>();

    private final ArrayList<ReplicadorBaseCmd.FormatTipo> Tipos = new ArrayList<ReplicadorBaseCmd.FormatTipo>();

    /**
     * Null until the query fills it. BaseConsultaServidor resets it before each run.
     */
    private ArrayList<HashMap<String, String>> Resultado;

    /**
     * Defaults to CONSULTA_FORMATADA. Change the type to CONSULTA_FORMATADA_JSON for the JSON
     * variant.
     */
    public ControleReplicacaoCnsFmt() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.CONSULTA_FORMATADA);
    }

    public String getSQL() {
        return SQL;
    }

    public void setSQL(String pSQL) {
        this.SQL = pSQL;
    }

    public ArrayList<String> getCampos() {
        return Campos;
    }

    public ArrayList<ReplicadorBaseCmd.FormatTipo> getTipos() {
        return Tipos;
    }

    public ArrayList<HashMap<String, String>> getResultado() {
        return Resultado;
    }

    public void setResultado(ArrayList<HashMap<String, String>> pResultado) {
        this.Resultado = pResultado;
    }
}
