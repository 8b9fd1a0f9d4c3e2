package melbeTec.bd.cadastro;

import melbeTec.model.geral.CadastroEndereco;

// Gravação de um endereço de cadastro avulso (fora da edição do cliente)
public class CadastroEnderecoDB {

    /**
     * No transaction is opened here, and the record's own Save does all the work.
     */
    public void save(CadastroEndereco pEndereco) throws Exception {
        pEndereco.Save();
    }
}
