package br.com.syrotix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.BaseUserObservableEventsImpl
import br.com.syrotix.architecture.Event
import br.com.syrotix.architecture.SuspendableEvent
import br.com.syrotix.architecture.asMutableLiveData
import br.com.syrotix.architecture.callSuspendableEvent
import br.com.syrotix.extensions.launchWithErrorObservable
import br.com.syrotix.interactor.SelecionarClienteInteractor
import futura.android.util.br.validador.CNPJCPFValidator
import melbeTec.model.pedido.Pedido

class SelecionarClienteViewModel(
    val selecionarClienteInteractor: SelecionarClienteInteractor
) : ViewModel(),
    BaseUserObservableEvents by BaseUserObservableEventsImpl() {

    /**o CPF digitado pelo usuário na tela de .SelecionarClienteActivity
     * será vinculado à venda em aplicar()
     */
    val cnpjCpf = selecionarClienteInteractor.cnpjCpf.asMutableLiveData()

    /**Indica se o usuário deverá visualizar a permissão de selecionar Cliente
     * na SelecionarClienteActivity
     */
    val isReadOnly = selecionarClienteInteractor.isReadOnly.asLiveData()

    /**Evento que emite um SuspendableEvent,
     * neste viewModel serve para abrir uma tela de cadastro de um novo cpf
     * (SelecionarClienteViewModel.openCadastroCliente())
     */
    val openCustomerRegisterEvent = MutableLiveData<SuspendableEvent<String, String>>()

    fun setup(pedido: Pedido) {
        selecionarClienteInteractor.setup(pedido)
    }

    /**
     * The close event fires only after aplicar() returns, so an exception from it skips closing.
     */
    fun aplicar() {
        launchWithErrorObservable {
            selecionarClienteInteractor.aplicar()
            closeEvent.value = Event(Unit)
        }
    }

    fun openCadastroCliente() {
        launchWithErrorObservable {
            // The value is trimmed of spaces and control characters before checking; an invalid
            // CNPJ/CPF is cleared, so an empty string goes to the register event.
            if (CNPJCPFValidator.getInstance().validaCnpjCpf(cnpjCpf.value.toString().trim { it <= ' ' }).not())
                cnpjCpf.value = ""

            // Whatever the register event returns replaces the typed value.
            cnpjCpf.value = openCustomerRegisterEvent.callSuspendableEvent(cnpjCpf.value.toString())
        }
    }

    /**
     * Closes without calling aplicar(), so the selection is not applied.
     */
    fun close() {
        closeEvent.value = Event(Unit)
    }
}
