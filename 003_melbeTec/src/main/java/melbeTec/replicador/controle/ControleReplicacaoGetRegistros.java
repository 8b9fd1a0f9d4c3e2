/*
 * Pairs a SQL text with a JSON array of result rows for the GetRegistros operation. The
 * constructor fixes the operation type.
 */
package melbeTec.replicador.controle;

import com.lanronia.javaandroid.TJSONArray;

import melbeTec.replicador.core.ReplicadorSincronoRunnable;

// Comando síncrono GetRegistros: executa a consulta SQL no servidor; as linhas voltam em Result
public class ControleReplicacaoGetRegistros extends ControleReplicacao {

    /**
     * This class does not check or alter the text; setSQL stores whatever string it is given,
     * including null.
     */
    private String SQL;

    private TJSONArray Result;

    public ControleReplicacaoGetRegistros() {
        this.setTipo(ReplicadorSincronoRunnable.OperacaoTipo.GET_REGISTROS);
    }

    public String getSQL() {
        return SQL;
    }

    public void setSQL(String pSQL) {
        this.SQL = pSQL;
    }

    /**
     * Null until setResult is called.
     */
    public TJSONArray getResult() {
        return Result;
    }

    public void setResult(TJSONArray pResult) {
        this.Result = pResult;
    }
}
