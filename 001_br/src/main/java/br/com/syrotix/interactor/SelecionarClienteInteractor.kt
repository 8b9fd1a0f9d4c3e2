/*
 * Keeps the typed CNPJ/CPF as state and, when applied on the IO dispatcher, sets the order's
 * client from it; setup must run first.
 */
package br.com.syrotix.interactor

import br.com.syrotix.extensions.digitsOnly

import melbeTec.model.geral.Parametros
import melbeTec.model.pedido.Pedido

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SelecionarClienteInteractor {

	private var pedido: Pedido? = null

	val cnpjCpf = MutableStateFlow("")
	val isReadOnly = MutableStateFlow(false)

	fun setup(pedido: Pedido) {
		this.pedido = pedido
	}

	suspend fun aplicar() = withContext(Dispatchers.IO) {
		val cnpjCpfDigitado = cnpjCpf.value
		val codigoClientePadrao = Parametros.getInstace().getClienteInteger()
		// Only the digitsOnly form is tested for blank; the raw typed text is what gets stored.
		if (cnpjCpfDigitado.digitsOnly().isBlank()) {
			pedido!!.cadastroInteger = codigoClientePadrao
		} else {
			pedido!!.setCadastroCNPJCPF(cnpjCpfDigitado)
		}
	}

}
