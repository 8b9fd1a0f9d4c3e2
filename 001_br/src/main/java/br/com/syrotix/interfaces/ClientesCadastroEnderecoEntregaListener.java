/*
 * Lets a caller fetch a Cadastro and a CadastroEndereco from the implementer.
 */
package br.com.syrotix.interfaces;

import melbeTec.model.geral.Cadastro;
import melbeTec.model.geral.CadastroEndereco;

public interface ClientesCadastroEnderecoEntregaListener {

        Cadastro getCadastro();

        CadastroEndereco getCadastroEndereco();
}
