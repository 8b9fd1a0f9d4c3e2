/*
 * Lets a caller fetch a Cadastro and the CadastroDB object from the implementer.
 */
package br.com.syrotix.interfaces;

import melbeTec.bd.cadastro.CadastroDB;
import melbeTec.model.geral.Cadastro;

public interface ClientesCadastroListener {

        Cadastro onGetCadastro();

        CadastroDB onGetCadastroDB();
}
