/*
 * Creates a new Cadastro record for a customer-registration screen and seeds it with an optional
 * CPF/CNPJ. setup resets the record and, for a non-blank document, picks physical or legal person
 * from its cleaned length. It then stores the callback that voltar later calls with the record's
 * document before signalling close.
 */
package br.com.syrotix.viewmodel

import androidx.lifecycle.ViewModel

import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.BaseUserObservableEventsImpl
import br.com.syrotix.architecture.Event
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.extensions.launchWithErrorObservable
import br.com.syrotix.lib.tipo.TiposCadastro

import melbeTec.bd.cadastro.CadastroDB
import melbeTec.model.geral.Cadastro

class CadastroClienteViewModel: ViewModel(), BaseUserObservableEvents by BaseUserObservableEventsImpl(){
    var cadastro = Cadastro()
    var cadastroDB: CadastroDB = CadastroDB()
    var customerRegisterCallback:SuspendableCallback<String>? = null
    fun setup(cnpjCpf:String, customerRegisterCallback: SuspendableCallback<String>){
        // The callback is assigned at the end of this block, after the record is reset. If voltar
        // runs before that, its ?. finds null and skips the call.
        launchWithErrorObservable(this) {
            // cadastro novo: os valores padrão (ativo, cliente, data do cadastro, empresa)
            cadastro.Novo()

            // An empty or whitespace-only document leaves the defaults from Novo unchanged.
            // Otherwise the untrimmed string is stored as given.
            if (cnpjCpf.trim() != "") {
                this@CadastroClienteViewModel.configurarTipoPessoa(cnpjCpf)
                cadastro.setCnpj_cpf(cnpjCpf)
            }
            this@CadastroClienteViewModel.customerRegisterCallback = customerRegisterCallback
        }

    }

    fun voltar() {
        customerRegisterCallback?.invoke(cadastro.cnpj_cpf)
        closeEvent.value = Event(Unit)
    }
    /**
     * Define pessoa física (11 caracteres) ou jurídica (14 caracteres)
     * pelo tamanho do documento limpo; outros tamanhos não alteram o tipo.
     */
    fun configurarTipoPessoa(cnpjCpf: String) {
        // Example: "123.456.789-09" cleans to "12345678909", which has length 11 and gives FISICO.
        when (limparDocumento(cnpjCpf).length) {
            11 -> cadastro.setFisica_juridicaTipo(TiposCadastro.CadastroFisicoJuridico.FISICO)
            14 -> cadastro.setFisica_juridicaTipo(TiposCadastro.CadastroFisicoJuridico.JURIDICO)
        }
    }

    private fun limparDocumento(documento: String): String {
        // Letters are kept along with digits, so only punctuation and spaces count against the 11
        // and 14 lengths.
        return documento.replace("[^0-9A-Za-z]".toRegex(), "")
    }

}
