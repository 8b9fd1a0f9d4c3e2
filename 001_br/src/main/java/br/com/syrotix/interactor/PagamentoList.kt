package br.com.syrotix.interactor

/**
 * Pagamentos escolhidos para o pedido. O interactor altera a lista e a grava de novo no mesmo
 * StateFlow; como o StateFlow só emite um valor diferente do atual, a lista nunca é igual a
 * outra, e cada alteração chega a quem observa.
 */
class PagamentoList : ArrayList<PagamentoEntity>() {
    /**
     * Never equal, not even to itself, so writing the same list again still makes StateFlow emit.
     */
    override fun equals(other: Any?) = false

    override fun hashCode() = System.identityHashCode(this)
}
