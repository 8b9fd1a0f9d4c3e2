/*
 * A PDV payment screen driven by PagamentoViewModel. execute keeps the caller's Listener in a
 * static field and starts the activity with the order id under PedidoVendaPagamentoView's extra
 * key. onCreate loads that order into a PedidoLookup and hands it, with this activity, to
 * viewModel.setup. The view model's LiveData fill both lists and the to-pay and change labels, and
 * its selection event lets the screen set the typed value before each choice goes on. salvarDados
 * writes the confirmed payments in one database transaction and reports to the listener only after
 * the commit.
 */
package melbeTec.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.syrotix.architecture.SuspendableEventObserver
import br.com.syrotix.extensions.observeBaseUserEvents
import br.com.syrotix.genericmodel.R
import br.com.syrotix.interactor.PagamentoInteractor
import br.com.syrotix.lib.tipo.TiposCaixa
import br.com.syrotix.viewmodel.PagamentoViewModel

import futura.android.basedados.br.BaseDados

import melbeTec.model.pedido.Pagamento
import melbeTec.model.pedido.PedidoLookup
import melbeTec.utils.GenericUtils

// Pagamento do pedido no PDV: cada toque numa forma de pagamento a acrescenta com o valor digitado (vazio: o que falta
// pagar). Finalizar confere o total e o troco (PagamentoInteractor) e grava cada forma com o seu valor como movimento do
// caixa do pedido (caixa_item), o troco como saída em dinheiro; depois avisa quem abriu a tela.
class PDVPedidoVendaPagamentoView : BaseActivity() {

    interface Listener {
        fun onPago(pPedidoId: Int)
    }

    /**
     * Builds PagamentoViewModel with a new PagamentoInteractor whatever modelClass is asked for;
     * the unchecked cast holds because viewModels requests exactly that type.
     */
    class Fabrica : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PagamentoViewModel(PagamentoInteractor()) as T
    }

    companion object {
        /**
         * Static, so it outlives the calling activity and is shared by every instance; each
         * execute call replaces the previous listener.
         */
        private var sListener: Listener? = null

        @JvmStatic
        fun execute(pActivity: Activity, pPedidoId: Int, pListener: Listener) {
            sListener = pListener
            pActivity.startActivity(Intent(pActivity, PDVPedidoVendaPagamentoView::class.java)
                .putExtra(PedidoVendaPagamentoView.PEDIDO_ID_EXTRA_NAME, pPedidoId))
        }
    }

    private val viewModel: PagamentoViewModel by viewModels { Fabrica() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdv_pedido_venda_pagamento)
        setTitle(R.string.pagamento_pedido_titulo)
        observeBaseUserEvents(viewModel)

        val pedido = PedidoLookup()
        // A missing extra yields order id 0.
        pedido.LoadDB(intent.getIntExtra(PedidoVendaPagamentoView.PEDIDO_ID_EXTRA_NAME, 0))
        viewModel.setup(pedido, this)

        val valor = findViewById<EditText>(R.id.PDVPagamento_edValor)
        val formas = findViewById<ListView>(R.id.PDVPagamento_lvFormas)
        viewModel.pagamentos.observe(this) { tipos ->
            formas.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, tipos.map { it.descricao })
            // The click handler is replaced on each emission and captures that emission's list, so
            // a tapped position maps to the list the adapter shows.
            formas.setOnItemClickListener { _, _, posicao, _ -> viewModel.addPagamento(tipos[posicao]) }
        }
        viewModel.pagamentoEntitySelectionEvent.observe(this, SuspendableEventObserver { pagamento, callback ->
            val digitado = valor.text.toString().replace(',', '.').toDoubleOrNull()
            if (digitado != null && digitado > 0.0)
                pagamento.valor = digitado
            valor.setText("")
            // Runs on every path, after valor is set and the field cleared, so the next choice
            // starts from an empty field.
            callback(Unit)
        })
        val escolhidos = findViewById<ListView>(R.id.PDVPagamento_lvEscolhidos)
        viewModel.pagamentosSelecionados.observe(this) { lista ->
            escolhidos.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                lista.map { it.tipoPagamento.descricao + ": " + GenericUtils.formatarValor(it.valor) })
        }
        viewModel.pagar.observe(this) {
            findViewById<TextView>(R.id.PDVPagamento_tvPagar).text = getString(R.string.pdv_pagamento_pagar, GenericUtils.formatarValor(it))
        }
        viewModel.troco.observe(this) {
            findViewById<TextView>(R.id.PDVPagamento_tvTroco).text = getString(R.string.pdv_pagamento_troco, GenericUtils.formatarValor(it))
        }
        findViewById<TextView>(R.id.PDVPagamento_btnFinalizar).setOnClickListener { viewModel.finalizar() }
    }

    // Chamado pelo PagamentoInteractor.finalizar() com os pagamentos já conferidos
    fun salvarDados(pPagamento: Pagamento) {
        val interactor = viewModel.pagamentoInteractor
        val bd = BaseDados.getInstance()
        // excluirCaixaItem and every save share this transaction; any exception rolls them all
        // back and is rethrown, so setResult and the listener are reached only after a commit.
        bd.StartTransaction()
        try {
            interactor.excluirCaixaItem(bd)
            for (pagamento in pPagamento.pagamentos)
                gravarMovimento(interactor, pagamento.tipoPagamento.id, pagamento.valor, TiposCaixa.TipoMovimento.ENTRADA, null)
            // Example: 20.0 in cash against 12.5 due, with troco 7.5, writes one ENTRADA of 20.0
            // and one SAIDA of 7.5 under the cash payment type id.
            if (pPagamento.troco > 0f)
                gravarMovimento(interactor, interactor.getTipoPagamentoDinheiroId(), pPagamento.troco, TiposCaixa.TipoMovimento.SAIDA,
                    getString(R.string.pdv_pagamento_troco_historico))
            bd.CommitTransaction()
        } catch (e: Exception) {
            bd.RollbackTransaction()
            throw e
        }
        setResult(RESULT_OK)
        sListener?.onPago(pPagamento.pedidoId)
    }

    /**
     * Each item is created through the interactor and saved at once; the history is null for
     * entries and set only for the change exit.
     */
    private fun gravarMovimento(pInteractor: PagamentoInteractor, pTipoPagamentoId: Int?, pValor: Float, pMovimento: TiposCaixa.TipoMovimento, pHistorico: String?) {
        val item = pInteractor.createCaixaItem()
        item.setTipoPagamentoInteger(pTipoPagamentoId)
        item.setValor(pValor)
        item.setMovimentoTipo(pMovimento)
        item.setHistorico(pHistorico)
        item.Save()
    }
}
