/*
 * Drives a point-of-sale checkout screen: the view observes the LiveData fields here, and each
 * open* method posts a one-shot Event so the view opens a screen, menu or dialog. For flows that
 * need an answer, callSuspendableEvent sends an input through a SuspendableEvent stream and its
 * return value is used as the user's reply. Most of this work runs inside
 * launchWithErrorObservable, and the shared error, info, confirmation and progress streams come
 * from one BaseUserObservableEventsImpl. The class also holds the current order and item, and a
 * quantity multiplier for the next item together with its display text.
 */
package br.com.syrotix.viewmodel

import android.app.Activity

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.BaseUserObservableEventsImpl
import br.com.syrotix.architecture.Event
import br.com.syrotix.architecture.SuspendableEvent
import br.com.syrotix.architecture.UserConfirmation
import br.com.syrotix.architecture.UserOperationResult
import br.com.syrotix.architecture.asMutableLiveData
import br.com.syrotix.architecture.callSuspendableEvent
import br.com.syrotix.databinding.NonNullLiveData
import br.com.syrotix.extensions.launchWithErrorObservable
import br.com.syrotix.extensions.toFormattedQuantityString
import br.com.syrotix.replicador.controle.ControleReplicacaoEnvioRegistro
import br.com.syrotix.view.CheckoutTypingState

import melbeTec.model.pedido.Pedido
import melbeTec.model.pedido.PedidoItem

import kotlinx.coroutines.flow.MutableStateFlow

import kotlin.system.exitProcess

class PDVViewModel : ViewModel(), LifecycleObserver, BaseUserObservableEvents {

    /**
     * Every BaseUserObservableEvents member is forwarded to this single instance, so all of those
     * event streams share its state.
     */
    private val delegate = BaseUserObservableEventsImpl()
    override val awaitableErrorEvent get() = delegate.awaitableErrorEvent
    override val awaitableInfoEvent get() = delegate.awaitableInfoEvent
    override val closeEvent get() = delegate.closeEvent
    override val confirmationEvent get() = delegate.confirmationEvent
    override val errorEvent get() = delegate.errorEvent
    override val fatalErrorEvent get() = delegate.fatalErrorEvent
    override val infoEvent get() = delegate.infoEvent
    override val inputQueryEvent get() = delegate.inputQueryEvent
    override val optionSelectionEvent get() = delegate.optionSelectionEvent
    override val progressEvent get() = delegate.progressEvent

    val maisMenuEvent = MutableLiveData<Event<Boolean>>()
    val drawerNavEvent = MutableLiveData<Event<Unit>>()
    val novaVendaEvent = MutableLiveData<Event<Boolean>>()
    val registroEventosEvent = MutableLiveData<Event<Unit>>()
    val terminalConfigEditEvent = MutableLiveData<Event<Unit>>()


    val selecionarClienteEvent = MutableLiveData<Event<Unit>>()
    val openClienteCompletoEvent = MutableLiveData<Event<Unit>>()
    val openServidorEvent = MutableLiveData<Event<Unit>>()
    /**
     * The input is Unit and the reply is the chosen Pedido, or null.
     */
    val pedidoConsultaEvent = MutableLiveData<SuspendableEvent<Unit?, Pedido?>>()
    val digitarCNPJCPFEvent = MutableLiveData<SuspendableEvent<String?, String?>>()

    private val _pedido = MutableLiveData<Pedido>()
    val pedido: LiveData<Pedido> = _pedido;
    private val _pedidoItem = MutableLiveData<PedidoItem>()
    val pedidoItem: LiveData<PedidoItem> = _pedidoItem;
    /**
     * The value is set directly, so a null is posted as it is, and the call must be made on the
     * main thread, as LiveData.setValue requires.
     */
    fun atualizarPedido(novoPedido: Pedido?) {
        _pedido.value = novoPedido
    }

    fun atualizarPedidoItem(novoPedidoItem: PedidoItem?) {
        _pedidoItem.value = novoPedidoItem
    }



    /**
     * The input is the current nextQuantidade, and the reply becomes the new one.
     */
    val setNextQuantidadeEvent = MutableLiveData<SuspendableEvent<Double, Double>>()



    val typingState = NonNullLiveData(CheckoutTypingState.CODIGO)

    /**
     * Every method that changes this value also refreshes nextQuantidadeText, so the number and
     * the label stay in step.
     */
    var nextQuantidade: Double = 1.0
    val nextQuantidadeText = MutableStateFlow(formataQtdeText(1.0)).asMutableLiveData()


    fun getQuantidadeText(quantidade: Double): String = formataQtdeText(quantidade)

    fun openPedidoConsulta() {
        launchWithErrorObservable {
             val newPedidoItem =callSuspendableEvent(pedidoConsultaEvent, Unit)

        }
    }

    fun enviarPedido(activity: Activity) {
        // A new controller is built for each call, and both of its record lists are cleared before
        // the pending search runs.
        var controle = ControleReplicacaoEnvioRegistro()
        controle.clearRegistros()
        controle.clearRegistrosRecalculo()

        // The callback is set before execute so it is in place when sending finishes. If no
        // pending record is found, nothing happens.
        if (controle.BuscaRegistroPendente()) {                   // verifica se tem registros pendentes
            controle.setOnFinalizada(PDVViewModelEnviarPedidoClosure())
            controle.execute(activity)
        }
    }


    fun openClientesCompleto() {
        launchWithErrorObservable {
            openClienteCompletoEvent.value = Event(Unit)
        }
    }

    fun openServidor() {
        launchWithErrorObservable {
            openServidorEvent.value = Event(Unit)
        }
    }

    fun openConsultaPreVenda() {

    }

    fun openEnviaPreVenda() {

    }

    fun openSincronizarDados() {

    }

    fun openRegistroEventos() {
        launchWithErrorObservable {
            registroEventosEvent.value = Event(Unit)
        }

    }

    fun openTerminalConfigEdit() {
        launchWithErrorObservable {
            terminalConfigEditEvent.value = Event(Unit)
        }
    }

    /**
     * Whole values drop their decimals and other values use toFormattedQuantityString. Any result
     * longer than six characters is capped, so 3.0 gives "x3" and 1234567.0 gives "x99+".
     */
    fun formataQtdeText(qtde: Double): String =  when {
        qtde == qtde.toInt().toDouble() -> qtde.toInt().toString()
        else -> qtde.toFormattedQuantityString()
    }.let {
        "x" + if(it.length > 6) "99+"
        else it
    }



    fun openSelecionarCliente() {
        launchWithErrorObservable {
            selecionarClienteEvent.value = Event(Unit)
        }
    }

    fun openSetNextQuantidade() {
        launchWithErrorObservable {
            // The suspended call must return before the label is updated, so the text is built
            // from the new value.
            nextQuantidade = callSuspendableEvent(setNextQuantidadeEvent, nextQuantidade)
            nextQuantidadeText.value = formataQtdeText(nextQuantidade)
        }
    }

    fun resetNextQuantidade() {
        // Returning early skips posting the same "x1" label again.
        if(nextQuantidade == 1.0) return
        nextQuantidade = 1.0
        nextQuantidadeText.value = formataQtdeText(nextQuantidade)
    }

    fun cancelarpedido() {}

    /**
     * The process ends with status -1 at once, with no confirmation asked.
     */
    fun openLogout() {
        exitProcess(-1)
    }

    fun openSair() {
        launchWithErrorObservable {
            // Only a YES answer ends the process; any other reply leaves the app running.
            if(callSuspendableEvent(confirmationEvent, "Deseja finalizar o sistema?") == UserConfirmation.YES)
                exitProcess(-1)
        }
    }

    fun openMaisMenu() {
        launchWithErrorObservable {
            maisMenuEvent.value = Event(false)
        }
    }

    fun openMenu() {
        launchWithErrorObservable {
            drawerNavEvent.value = Event(Unit)
        }
    }

    fun openPedidoImpressaoMenu() {
        //Nada
    }

    /**
     * executePagamento starts its own coroutine, so this one only starts that inner launch.
     */
    fun openPagamento() {
        launchWithErrorObservable {
            executePagamento()
        }
    }

    val pagamentoEvent = MutableLiveData<SuspendableEvent<Unit?, UserOperationResult?>>()

    private fun executePagamento() {
        launchWithErrorObservable {
            // Only a COMPLETED result starts a new sale; any other result, or null, leaves the
            // current sale as it is.
            if(callSuspendableEvent(pagamentoEvent, Unit) == UserOperationResult.COMPLETED) {
                novaVendaEvent.value = Event(false)
            }
        }
    }

}
