/*
 * Backs the payment screen by turning the interactor's payment flows into LiveData and routing
 * user actions to the interactor. Each action runs inside launchWithErrorObservable, and
 * confirmations or messages go through suspendable events that wait for the view's answer. The
 * close, error, info and dialog events are passed through to one BaseUserObservableEventsImpl. A
 * MediatorLiveData decides whether the action is visible, based on the read-only flag, the amount
 * paid, the order total and the screen state. The visibility checks read
 * pagamentoInteractor.pedido.value with !!, so the order must already be set whenever those
 * sources emit.
 */
package br.com.syrotix.viewmodel

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.BaseUserObservableEventsImpl
import br.com.syrotix.architecture.Event
import br.com.syrotix.architecture.OptionSelectionConfig
import br.com.syrotix.architecture.OptionSelectionResult
import br.com.syrotix.architecture.ProgressEvent
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.architecture.SuspendableEvent
import br.com.syrotix.architecture.UserConfirmation
import br.com.syrotix.architecture.UserInputQueryConfig
import br.com.syrotix.architecture.UserInputQueryResult
import br.com.syrotix.architecture.UserOperationResult
import br.com.syrotix.architecture.callSuspendableEvent
import br.com.syrotix.databinding.NonNullLiveData
import br.com.syrotix.extensions.launchWithErrorObservable
import br.com.syrotix.interactor.PagamentoEntity
import br.com.syrotix.interactor.PagamentoInteractor
import br.com.syrotix.lib.tipo.TiposComum.TipoPgto

import melbeTec.model.geral.TipoPagamento
import melbeTec.model.pedido.PedidoLookup

class PagamentoViewModel(
    val pagamentoInteractor: PagamentoInteractor
) : ViewModel(), BaseUserObservableEvents {
    /**
     * Called with COMPLETED only after finalizar finishes without error; when it is null, no
     * caller is notified.
     */
    var pagamentoEventCallback: SuspendableCallback<UserOperationResult>? = null
    /**
     * Owns every event LiveData that the overridden properties below return, so each getter gives
     * back the same instance each time.
     */
    private val baseEvents = BaseUserObservableEventsImpl()
    /**
     * Starts at PRINCIPAL, and each change is also a source for the visibility mediator.
     */
    val screenState = NonNullLiveData(PagamentoScreenState.PRINCIPAL)
    val pagamentoEntitySelectionEvent = MutableLiveData<SuspendableEvent<PagamentoEntity, Unit>>()
    /**
     * These views come from the interactor's flows through asLiveData, so values arrive only while
     * something observes them.
     */
    val pagamentos = pagamentoInteractor.pagamentos.asLiveData()
    val pagamentosSelecionados = pagamentoInteractor.pagamentosSelecionados.asLiveData()
    val DescontosEvent = MutableLiveData<SuspendableEvent<Boolean, Unit>>()
    val pago = pagamentoInteractor.pago.asLiveData()
    val pagar = pagamentoInteractor.pagar.asLiveData()
    val troco = pagamentoInteractor.troco.asLiveData()
    val isReadOnly = pagamentoInteractor.isReadOnly.asLiveData()
    val isNoPayment = pagamentoInteractor.isNoPayment.asLiveData()
    /**
     * Recomputed by addToVisibleMedimator whenever one of its three sources emits; until then it
     * holds no value.
     */
    private val _isActionVisible = MediatorLiveData<Boolean>()
    val isActionVisible = _isActionVisible as LiveData<Boolean>

    override val closeEvent: MutableLiveData<Event<Unit>>
        get() = baseEvents.closeEvent
    override val errorEvent: MutableLiveData<Event<Throwable>>
        get() = baseEvents.errorEvent
    override val infoEvent: MutableLiveData<Event<String>>
        get() = baseEvents.infoEvent
    override val progressEvent: MutableLiveData<Event<ProgressEvent>>
        get() = baseEvents.progressEvent
    override val awaitableErrorEvent: MutableLiveData<SuspendableEvent<Throwable, Unit>>
        get() = baseEvents.awaitableErrorEvent
    override val fatalErrorEvent: MutableLiveData<SuspendableEvent<Throwable, Unit>>
        get() = baseEvents.fatalErrorEvent
    override val awaitableInfoEvent: MutableLiveData<SuspendableEvent<String, Unit>>
        get() = baseEvents.awaitableInfoEvent
    override val confirmationEvent: MutableLiveData<SuspendableEvent<String, UserConfirmation>>
        get() = baseEvents.confirmationEvent
    override val optionSelectionEvent: MutableLiveData<SuspendableEvent<OptionSelectionConfig,OptionSelectionResult>>
        get() = baseEvents.optionSelectionEvent
    override val inputQueryEvent: MutableLiveData<SuspendableEvent<UserInputQueryConfig, UserInputQueryResult>>
        get() = baseEvents.inputQueryEvent

    init {
        // Each source passes in its own new value and reads the current values of the others; a
        // missing paid amount counts as 0.0.
        _isActionVisible.addSource(isReadOnly) { IsReadOnly ->
            addToVisibleMedimator(
                IsReadOnly,
                PagamentoViewModel@ this.pago.value ?: 0.0,
                PagamentoViewModel@ this.pagamentoInteractor.pedido.value!!.totalPedido.toFloat(),screenState.value
            )
        }

        _isActionVisible.addSource(pago) { IsPago ->
            addToVisibleMedimator(
                PagamentoViewModel@ this.isReadOnly.value,
                IsPago ?: 0.0,
                PagamentoViewModel@ this.pagamentoInteractor.pedido.value!!.totalPedido.toFloat(),screenState.value
            )
        }
        // The lambda parameter here holds the new screen state, despite its name.
        _isActionVisible.addSource(screenState) { IsPago ->
            addToVisibleMedimator(
                PagamentoViewModel@ this.isReadOnly.value,
                PagamentoViewModel@ this.pago.value  ?: 0.0,
                PagamentoViewModel@ this.pagamentoInteractor.pedido.value!!.totalPedido.toFloat(),IsPago
            )
        }
    }

    fun setup(
        pedido: PedidoLookup,
        pActivity: Activity
    ) {
        launchWithErrorObservable {
            pagamentoInteractor.setup(pedido,pActivity)
        }
    }

    fun openDescontos() {
        launchWithErrorObservable {
            // Suspends until the view completes the event it raised with true.
            DescontosEvent.callSuspendableEvent(
                true)
        }
    }

    fun addPagamento(tipoPagamento:TipoPagamento){
        launchWithErrorObservable {
            // The closure gets this ViewModel, so the interactor can call back into it while
            // adding the payment.
            pagamentoInteractor.addPagamento(tipoPagamento, PagamentoViewModelAddPagamentoClosure1x1(this@PagamentoViewModel))
        }
        // This call sits outside the launched block and returns the screen to PRINCIPAL, which
        // also updates visibility.
        setScreenState(PagamentoScreenState.PRINCIPAL)
    }

    fun removePagamento(pagamentoEntity : PagamentoEntity){
        launchWithErrorObservable {
            // Suspends until the user answers; only YES removes the payment.
            val confirm = confirmationEvent.callSuspendableEvent(
                "Deseja realmente excluir esta forma de pagamento?"
            )
            if (confirm == UserConfirmation.YES){
                pagamentoInteractor.removePagamento(pagamentoEntity)
            }
        }
    }

    fun setScreenState(state:PagamentoScreenState) {
        // Setting the same state again would notify observers and the mediator for no reason.
        if (screenState.value==state)
            return
        screenState.value = state
    }

    fun removeAllPagamentos() {
        launchWithErrorObservable {
            val confirm = confirmationEvent.callSuspendableEvent(
                "Deseja realmente excluir todos os pagamentos deste pedido?"
            )
            if (confirm == UserConfirmation.YES){
                // Every selected payment is checked before anything is removed, so one TEF-type
                // payment blocks the whole removal and nothing is deleted.
                for (pagamento in pagamentosSelecionados.value!!) {
                    if (pagamento.tipoPagamento.tipo == TipoPgto.TEF ||
                        pagamento.tipoPagamento.tipo == TipoPgto.TEF_CARTEIRA_DIGITAL ||
                        pagamento.tipoPagamento.tipo == TipoPgto.TEF_CREDITO ||
                        pagamento.tipoPagamento.tipo == TipoPgto.TEF_DEBITO){
                        awaitableInfoEvent.callSuspendableEvent(
                            "Os pagamentos do tipo TEF não podem ser excluídos")
                        // Leaves the launched block after the user dismisses the message, which
                        // skips removeAllPagamentos.
                        return@launchWithErrorObservable
                    }
                }
                pagamentoInteractor.removeAllPagamentos()
            }
        }
    }

    // Visible only while editable, partially paid and on the main screen; unknown read-only state counts as read-only.
    private fun addToVisibleMedimator(
        isReadOnly: Boolean?,
        pago: Double,
        totalPedido: Float,
        screenState: PagamentoScreenState
    ) {
        // The comparison is done in Float. For example, with isReadOnly false, pago 50.0 and total
        // 120 on PRINCIPAL the result is true. With pago 0.0, or pago 120.0 against a total of
        // 120, it is false, and a null read-only flag also gives false.
        _isActionVisible.value =
            !(isReadOnly ?: true) && pago.toFloat() < totalPedido && pago > 0.0 && screenState == PagamentoScreenState.PRINCIPAL
    }

    fun finalizar() {
        launchWithErrorObservable {
            // If finalizar throws, the lines after it do not run, so the callback is not called
            // and the screen stays open.
            pagamentoInteractor.finalizar()
            pagamentoEventCallback?.invoke(UserOperationResult.COMPLETED)
            closeEvent.value = Event(Unit)
        }
    }
}
