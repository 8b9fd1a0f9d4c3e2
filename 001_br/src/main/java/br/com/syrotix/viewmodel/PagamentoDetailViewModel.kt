/*
 * Edits the amount of one payment entry. setup installs the entry, copies its valor into an
 * editable field and stores a callback. aplicar writes a positive amount back and then notifies
 * and closes.
 */
package br.com.syrotix.viewmodel

import androidx.lifecycle.ViewModel

import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.BaseUserObservableEventsImpl
import br.com.syrotix.architecture.Event
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.databinding.NonNullLiveData
import br.com.syrotix.extensions.launchWithErrorObservable
import br.com.syrotix.interactor.PagamentoEntity
import br.com.syrotix.tipo.TipoMovimento

import melbeTec.model.geral.TipoPagamento

class PagamentoDetailViewModel : ViewModel(), BaseUserObservableEvents by BaseUserObservableEventsImpl(){

    /**
     * The initial entry (empty TipoPagamento, ENTRADA, 0.0) gives the non-null holder a value
     * before setup runs.
     */
    val pagamentoEntitySelecionado = NonNullLiveData<PagamentoEntity>(PagamentoEntity(TipoPagamento(),TipoMovimento.ENTRADA,0.0))
    var setPagamentoCallback: SuspendableCallback<Unit>? = null
    val valor = NonNullLiveData<Double>(0.0)

    fun setup(
        pagamentoEntity: PagamentoEntity, setPagamentoCallback: SuspendableCallback<Unit>
    ) {
        pagamentoEntitySelecionado.value = pagamentoEntity
        this.setPagamentoCallback = setPagamentoCallback
        valor.value = pagamentoEntity.valor
    }

    fun aplicar() {
        launchWithErrorObservable(this) {
            // Only strictly positive amounts pass. A value of 0.0 or -5.0 reaches the throw, and
            // neither the callback nor the close runs.
            if(valor.value > 0.0){
                // Sets the field on the held entry object; no new value is posted to
                // pagamentoEntitySelecionado.
                pagamentoEntitySelecionado.value.valor = valor.value
                setPagamentoCallback?.invoke(Unit)
                closeEvent.setValue(Event(Unit))
            }else{
                throw IllegalArgumentException("Informe o valor da forma de pagamento.")
            }

        }
    }

}
