package br.com.syrotix.viewmodel

import br.com.syrotix.architecture.callSuspendableEvent
import br.com.syrotix.interactor.PagamentoEntity

/**
 * Repassa o PagamentoEntity recebido ao evento de seleção do PagamentoViewModel.
 */
internal class PagamentoViewModelAddPagamentoClosure1x1(
    private val model: PagamentoViewModel
) : suspend (PagamentoEntity) -> Unit {
    override suspend fun invoke(entity: PagamentoEntity) {
        // Hands the entity straight to the view model's selection event; this class keeps no state
        // of its own.
        model.pagamentoEntitySelectionEvent.callSuspendableEvent(entity)
    }
}
