/*
 * Handles the end of a synchronous replication run, storing values parsed from the query result on
 * the interactor or reporting any error through it.
 */
package br.com.syrotix.interactor

import melbeTec.replicador.controle.ControleReplicacaoGetRegistrosSQL
import melbeTec.replicador.core.ReplicadorSincronoRunnable

class PagamentoInteractorConsultarServidorClosure(
	private val getRegistrosSQL: ControleReplicacaoGetRegistrosSQL,
	private val interactor: PagamentoInteractor
) : ReplicadorSincronoRunnable.ReplicacaoFinalizada {

	override fun OnSucesso() {
		try {
			// A null result throws here and is caught below, just like a parse failure.
			val jsonArray = getRegistrosSQL.result!!
			interactor.mClienteConsumidorID = interactor.getClienteConsumidorID(jsonArray)
			interactor.mCadastroCrediario = interactor.getCadastroCrediario(jsonArray)
		} catch (e: Exception) {
			interactor.exibirErroFinishActivity(e)
		}
	}

	override fun OnErro(pErro: String?) {
		interactor.exibirErroFinishActivity(Exception(pErro))
	}
}
