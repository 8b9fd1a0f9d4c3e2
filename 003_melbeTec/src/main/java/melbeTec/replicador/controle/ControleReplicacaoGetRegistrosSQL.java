/*
 * Holds a list of SQL texts and one JSON array of results for the GetRegistrosSQL operation. The
 * constructor fixes the operation type.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

import java.util.ArrayList;

// Comando síncrono GetRegistrosSQL: executa as consultas SQLs no servidor; os resultados voltam em Result
public class ControleReplicacaoGetRegistrosSQL extends ControleReplicacao {

    /**
     * Declared as the concrete ArrayList type, so setters and callers must pass an ArrayList, not
     * any List.
     */
    private ArrayList<String> SQLs;

    private TJSONArray Result;

    public ControleReplicacaoGetRegistrosSQL() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_REGISTROS_SQL);
    }

    public ArrayList<String> getSQLs() {
        return SQLs;
    }

    /**
     * Stores the caller's list itself, so adding to that list after the call changes what getSQLs
     * returns.
     */
    public void setSQLs(ArrayList<String> pSQLs) {
        this.SQLs = pSQLs;
    }

    public TJSONArray getResult() {
        return Result;
    }

    public void setResult(TJSONArray pResult) {
        this.Result = pResult;
    }
}
