package futura.android.basedados.br.createdb;

import java.util.ArrayList;
import java.util.HashMap;

// Descreve uma base de dados: nome, versão, scripts de criação/atualização e tabelas replicadas
public interface BaseDadosConstantes {

    String getBdNome();

    int getBdVersao();

    String[] getCriacaoTabelas();

    String[] getDeleteTabelas();

    /**
     * Same shape BaseDadosCriador receives: a target version mapped to the SQL list run to reach
     * it.
     */
    HashMap<Integer, ArrayList<String>> getScriptsUpdate();

    HashMap<String, ArrayList<String>> getMestreDetalhe();

    String[] TabelasAReceber();

    String[] TabelasAImportar();

    int getErroComando();

    void setBdSufix(String dbSufix);

    String getDbSufix();

    boolean isTabelasLog(String stNomeTabela);
}
