/*
 * Loads and saves customer records by delegating to the model, and checks whether a CNPJ/CPF
 * already belongs to another record.
 */
package melbeTec.bd.cadastro;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;

import melbeTec.model.geral.Cadastro;

// Acesso ao banco do cadastro de clientes: carga, gravação e pesquisa por CNPJ/CPF
public class CadastroDB {

    public boolean getCadastro(Integer pId, Cadastro pCadastro) throws Exception {
        return pCadastro.LoadDB(pId);
    }

    public void save(Cadastro pCadastro) throws Exception {
        pCadastro.Save();
    }

    public Integer getCadastroID(String pCnpjCpf, Integer pIdAtual) throws Exception {
        // Returns the id of a record other than pIdAtual with the same trimmed, upper-cased
        // CNPJ/CPF; a null pIdAtual is sent as 0. Blank input and a null cursor both give null.
        if ((pCnpjCpf == null) || pCnpjCpf.trim().isEmpty()) {
            return null;
        }
        Cursor vCursor = BaseDados.getInstance().select(
                "select _id from cadastro where cnpj_cpf = ? and _id <> ? limit 1",
                new String[]{pCnpjCpf.trim().toUpperCase(), String.valueOf(pIdAtual == null ? 0 : pIdAtual)});
        if (vCursor == null) {
            return null;
        }
        try {
            return vCursor.getInt(0);
        } finally {
            vCursor.close();
        }
    }
}
