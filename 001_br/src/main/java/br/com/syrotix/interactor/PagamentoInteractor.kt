/*
 * Holds the payment state of one order and turns it into a Pagamento when the user finishes. setup
 * loads the order, the sale payment types and the read-only flag on the IO dispatcher, then
 * continues on Main through a closure. addPagamento, removePagamento and removeAllPagamentos
 * change the selected list and recompute isNoPayment, while pago, pagar and troco are flows
 * derived from that list and the order. consultarServidor sends the SQL built from
 * SqlConsultaServidor, and its results are read back by position in getClienteConsumidorID and
 * getCadastroCrediario. finalizar validates totals, account-generating payments and change before
 * building mPagamento.
 */
package br.com.syrotix.interactor

import android.app.Activity
import br.com.syrotix.extensions.CustomStateFlow
import br.com.syrotix.extensions.asStateFlow
import br.com.syrotix.extensions.round
import br.com.syrotix.genericmodel.R
import br.com.syrotix.lib.tipo.TiposComum
import com.lanronia.javaandroid.JSONValueType
import com.lanronia.javaandroid.TJSONArray
import com.lanronia.javaandroid.TJSONNumber
import com.lanronia.javaandroid.TJSONValue
import futura.android.application.br.ExceptionRes
import futura.android.basedados.br.BaseDados
import futura.android.geral.Tipos
import futura.android.mensage.br.MensagemView
import futura.android.util.br.FuncoesUteis
import melbeTec.controleacesso.ControleAcesso
import melbeTec.geral.ControleCaixa
import melbeTec.model.geral.CadastroLoockup
import melbeTec.model.geral.Parametros
import melbeTec.model.geral.TipoPagamento
import melbeTec.model.pedido.CaixaItem
import melbeTec.model.pedido.Pagamento
import melbeTec.model.pedido.PedidoLookup
import melbeTec.replicador.controle.ControleReplicacaoGetRegistrosSQL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.text.Regex

class PagamentoInteractor {
    private val PEDIDO_PAGAMENTO_INTENT_FILTER: String = "pedido_pagamento_intent_filter"
    private val PEDIDO_PAGAMENTO_EXTRA_EXECUTOU: String = "pedido_pagamento_extra_executou"
    private val PEDIDO_PAGAMENTO_EXTRA_PARCELABLE: String = "pedido_pagamento_extra_parcelable"
    var pedido = MutableStateFlow(PedidoLookup())
    var pagamentos = MutableStateFlow<List<TipoPagamento>>(emptyList())
    /**
     * The list is changed in place and then assigned back to the flow, so every member that edits
     * it follows that two-step pattern.
     */
    val pagamentosSelecionados = MutableStateFlow(PagamentoList())
    /**
     * Recomputed by PagamentoInteractorPagoClosure1x1 for each new selection, and 0.0 until the
     * first value arrives; finalizar compares it with the order total.
     */
    val pago =
        flow<Double> {
            pagamentosSelecionados.collect(PagamentoInteractorPagoClosure1x1(this))
        }.asStateFlow(coroutineScope = Dispatchers.IO, initialValue = 0.0)
    /**
     * addPagamento uses this as the default amount of a new payment.
     */
    val pagar =
            flow<Double> {
                combine(pago, pedido, PagamentoInteractorPagarClosure1x1())
                    .collect(PagamentoInteractorPagarClosure1x2(this))
            }.asStateFlow(coroutineScope = Dispatchers.IO, initialValue = 0.0)
    /**
     * finalizar requires this to be lower than the cash part of the payments whenever it is
     * positive.
     */
    val troco =
        flow<Double> {
            combine(pago, pedido, PagamentoInteractorTrocoClosure1x1())
                .collect(PagamentoInteractorTrocoClosure1x2(this))
        }.asStateFlow(coroutineScope = Dispatchers.IO, initialValue = 0.0)
    val isReadOnly = MutableStateFlow(false)
    lateinit var activity: Activity
    var mPagamento: Pagamento? = null
    /**
     * Read from the PARAMETROS result, with 0 when the value is not a JSON number; validarFatura
     * rejects a FATURA payment when the order's customer equals it.
     */
    internal var mClienteConsumidorID: Int = 0

    /**
     * Null when the CONVENIO query returned no rows; validarConvenio dereferences it with !!, so
     * it must be set before a CONVENIO payment is validated.
     */
    internal var mCadastroCrediario: Pagamento.CadastroCrediario? = null
    /**
     * True once the rounded sum of selected amounts reaches totalPedido, e.g. 60 + 45 = 105
     * against a total of 100.
     */
    val isNoPayment = MutableStateFlow(false)

    private val SQL_CONSULTA_PARAMETROS: String = "SELECT FK_CLIENTE FROM PARAMETROS"
    /**
     * :FK_CADASTRO is replaced as text with the order's cadastro in getSQLConsultaServidor, not
     * bound as a parameter.
     */
    private val SQL_CONSULTA_CONVENIO: String =
        "SELECT TRABALHO_DEMITIDO, EMPRESA_CONVENIADA, FK_EMPREGO FROM CADASTRO_CREDIARIO " +
                "WHERE FK_CADASTRO = :FK_CADASTRO"

    /*
    region Getters e Setters
   */
    internal fun getClienteConsumidorID(pJSONArray: TJSONArray): Int {
        // Results are picked by the enum ordinal, which works because getSQLConsultaServidor()
        // adds the queries in enum order; only the first row is read.
        val ID: TJSONValue = pJSONArray.getAsJsonObject(SqlConsultaServidor.PARAMETROS.ordinal).getJSONArray("resultado").getAsJsonObject(0).get("FK_CLIENTE").value

        return if (ID.jsonValueType == JSONValueType.JSONNumber) {
            (ID as TJSONNumber).value.toInt()
        } else {
            0
        }
    }

    internal fun getCadastroCrediario(pJSONArray: TJSONArray): Pagamento.CadastroCrediario? {
        // The "resultado" array may be empty when the customer has no crediario record, which
        // yields null.
        val vCrediario = pJSONArray.getAsJsonObject(SqlConsultaServidor.CONVENIO.ordinal).getJSONArray("resultado")

        if (vCrediario.size() == 0L) return null

        val result = Pagamento.CadastroCrediario()
        val dados = vCrediario.getAsJsonObject(0)
        // Each flag is set only when the column is not JSON null, so a null column keeps the
        // CadastroCrediario default.
        val TRABALHO_DEMITIDO: TJSONValue = dados.get("TRABALHO_DEMITIDO").value

        if (TRABALHO_DEMITIDO.jsonValueType != JSONValueType.JSONNull)
            // "S" in any case means true; any other text means false.
            result.setDemitido(dados.getString("TRABALHO_DEMITIDO").equals("S", ignoreCase = true))

        val EMPRESA_CONVENIADA: TJSONValue = dados.get("EMPRESA_CONVENIADA").value

        if (EMPRESA_CONVENIADA.jsonValueType != JSONValueType.JSONNull)
            result.setConvenio(dados.getString("EMPRESA_CONVENIADA").equals("S", ignoreCase = true))

        val FK_EMPREGO: TJSONValue = dados.get("FK_EMPREGO").value

        if (FK_EMPREGO.jsonValueType != JSONValueType.JSONNull)
            result.setEmpregoID(dados.getInt("FK_EMPREGO"))

        return result
    }
    /*endregion*/

    /*
    region Consulta Servidor
   */
    private fun getSQLConsultaServidor(): ArrayList<String> {
        val result = ArrayList<String>()

        // The list index equals each entry's ordinal, which the result readers rely on.
        for (i in 0 until SqlConsultaServidor.entries.toTypedArray().size)
            result.add(getSQLConsultaServidor(SqlConsultaServidor.entries[i]))

        return result
    }

   private  fun getSQLConsultaServidor(pConsulta: SqlConsultaServidor): String {
        return when (pConsulta) {
            SqlConsultaServidor.PARAMETROS -> SQL_CONSULTA_PARAMETROS
            SqlConsultaServidor.CONVENIO -> SQL_CONSULTA_CONVENIO.replace(Regex(":FK_CADASTRO"), pedido.value.cadastro.toString())
            else -> throw Exception("Consulta não implementada.")
        }
    }

    /**
     * The CONVENIO SQL is built from the current pedido and execute needs activity, so setup must
     * run first; results arrive in the finalization closure.
     */
    internal fun consultarServidor() {
        val vControleReplicacaoGetRegistrosSQL = ControleReplicacaoGetRegistrosSQL()

        vControleReplicacaoGetRegistrosSQL.setSQLs(getSQLConsultaServidor())
        vControleReplicacaoGetRegistrosSQL.setOnFinalizada(PagamentoInteractorConsultarServidorClosure(vControleReplicacaoGetRegistrosSQL,this@PagamentoInteractor))
        vControleReplicacaoGetRegistrosSQL.execute(activity)
    }
    /*endregion*/

    /*
    region Erro
   */
   fun exibirErroFinishActivity(pException: Exception) {
        MensagemView.show(
            activity,
            FuncoesUteis.getExceptionMessage(pException),
            MensagemView.MensageTipo.ERRO,
            PagamentoInteractorExibirErroFinishActivityClosure()
        )
    }


    /**
     * The new payment defaults to what is still due, clamped at zero, so a negative pagar such as
     * -5 gives 0. beforeAdd may change it before it joins the list.
     */
    suspend fun addPagamento(tipoPagamento: TipoPagamento,beforeAdd: suspend (PagamentoEntity)->Unit) {
        val pagamento = PagamentoEntity(tipoPagamento).apply {
            valor = maxOf(pagar.value, 0.0)
        }
       beforeAdd(pagamento)
        pagamentosSelecionados.value.apply {
            add(pagamento)
            pagamentosSelecionados.value = (this)
        }
        // Marks the order as fully paid once the selected payments cover its total
        isNoPayment.value =
            pagamentosSelecionados.value.toMutableList().sumOf { it.valor }.round(2)
                .let {
                    it.toFloat() >= pedido.value.totalPedido
                }
    }

    /**
     * Removes the first entry equal to the given one by PagamentoEntity equality, then recomputes
     * isNoPayment the same way addPagamento does.
     */
    fun removePagamento(pagamentoEntity: PagamentoEntity) {
        pagamentosSelecionados.value.apply {
            remove(pagamentoEntity)
             pagamentosSelecionados.value = (this)
        }
        isNoPayment.value =
            pagamentosSelecionados.value.toMutableList().sumOf { it.valor }.round(2)
                .let {
                    it.toFloat() >= pedido.value.totalPedido
                }
    }


    private fun getTiposPagamentoVenda(): List<TipoPagamento> {
        return TipoPagamento.loadTiposPagamentos()
    }

    suspend fun setup(pedido: PedidoLookup, pActivity: Activity) {
        withContext(Dispatchers.IO) {
            this@PagamentoInteractor.pedido.value = pedido
            pagamentos.value = this@PagamentoInteractor.getTiposPagamentoVenda()
            activity = pActivity
            // Only orders in DIGITACAO or ABERTO status stay editable.
            isReadOnly.value = pedido.status !in listOf(TiposComum.PedidoStatus.DIGITACAO,TiposComum.PedidoStatus.ABERTO)
         // Runs the Main-thread part after all values above are set.
         withContext(Dispatchers.Main, PagamentoInteractorSetupClosure2x1(this@PagamentoInteractor))
        }
    }

    fun removeAllPagamentos() {
        pagamentosSelecionados.value.apply {
            // Removing the list's own contents empties it, so the sum becomes 0 and isNoPayment is
            // true only when totalPedido is at most 0.
            removeAll(pagamentosSelecionados.value)
            pagamentosSelecionados.value= (this)
        }
        isNoPayment.value = pagamentosSelecionados.value.toMutableList().sumOf { it.valor }.round(2)
            .let {
                it.toFloat() >= pedido.value.totalPedido
            }
    }

    /**
     * At most one payment whose type generates a PDV account may have a positive amount;
     * zero-amount ones are ignored, so amounts of 10 and 0 pass.
     */
    private fun validarGerarContaQuantidade() {
        var gerouContaReceber = false
        for (i in 0 until pagamentosSelecionados.value.size) {
            with(pagamentosSelecionados.value[i]) {
                if (tipoPagamento.getTipo().isGeraContaPDV() && valor > 0.0) {
                    if (gerouContaReceber) {
                        throw ExceptionRes(R.string.indicar_maximo_uma_forma_pagamento_conta_receber)
                    }
                    gerouContaReceber = true
                }
            }
        }
    }
    /**
     * A null item or a type other than FATURA, VENDAFUNC or CONVENIO passes with no checks.
     */
    fun validarItem(pPagamentoEntityItem: PagamentoEntity?) {
        if (pPagamentoEntityItem != null) {
            when (pPagamentoEntityItem.tipoPagamento.getTipo()) {
                TiposComum.TipoPgto.FATURA -> validarFatura()
                TiposComum.TipoPgto.VENDAFUNC -> validarVendaFuncionario()
                TiposComum.TipoPgto.CONVENIO -> validarConvenio()
                else -> {}
            }
        }
    }

    private fun validarFatura() {
        val clienteID = pedido.value.cadastro
        // An order without a customer skips the check.
        if (clienteID != null) {
            if (clienteID == mClienteConsumidorID) {
                throw ExceptionRes(R.string.erro_tipo_pagamento_fatura_consumidor)
            }
        }
    }
    private fun validarVendaFuncionario() {
        val cadastroLoockup = CadastroLoockup()

        // Loads the order's customer record to read its employee flag.
        cadastroLoockup.LoadDB(pedido.value.cadastro)

        if (!cadastroLoockup.getChk_funcionario()) {
            throw ExceptionRes(R.string.validacao_tipo_pagamento_venda_funcionario)
        }
    }
    private fun validarConvenio() {
        // Both a convenio flag and a non-zero emprego id are required; the dismissal check runs
        // only after that passes.
        if (!mCadastroCrediario!!.isConvenio() || mCadastroCrediario!!.getEmpregoID() == 0) {
            throw ExceptionRes(R.string.cliente_sem_empresa_conveniada)
        }
        if (mCadastroCrediario!!.isDemitido()) {
            throw ExceptionRes(R.string.cliente_demitido)
        }
    }

    /**
     * Uses the same condition as validarGerarContaQuantidade, so once that check has passed this
     * is the only match.
     */
    fun  getPagamentoItemGerarConta(): PagamentoEntity? {
        for (i in 0 until pagamentosSelecionados.value.size) {
            pagamentosSelecionados.value[i].run {
                if (valor > 0.0 && tipoPagamento.getTipo().isGeraContaPDV()) {
                    return this
                }
            }
        }
        return null
    }

    /**
     * The order of checks is: total covered, at most one account-generating payment, that
     * payment's own rules, then change below the cash paid. Any failure throws before mPagamento
     * is replaced.
     */
    suspend fun finalizar() {
        withContext(Dispatchers.IO) {
            val pagamentos = pagamentosSelecionados.value.toMutableList()
            // Compared as Float because totalPedido is compared as a Float here and in
            // isNoPayment.
            if (pago.value.toFloat() < pedido.value.totalPedido) {
                throw IllegalStateException("O valor pago deve ser igual ou superior ao valor total do pedido.")
            }
            validarGerarContaQuantidade()
            validarItem(getPagamentoItemGerarConta())
            // With troco 10 and cash totalling 50 this passes; with cash of exactly 10 it throws,
            // since the change must be strictly lower.
            if (troco.value > 0.0) {
                val totalDinheiro= pagamentos.sumOf { if (it.tipoPagamento.getTipo() == TiposComum.TipoPgto.DINHEIRO) {
                    it.valor
                } else 0.0 }.round(2)
                if (troco.value >= totalDinheiro) {
                    throw IllegalStateException("O valor do troco deve ser inferior ao total pago em dinheiro.")
                }
            }
            mPagamento = null
            // Each selected payment is copied in list order with its amount narrowed to Float.
            mPagamento = Pagamento(pedido.value.id.toInt(), ArrayList())

            pagamentosSelecionados.value.forEach {
                mPagamento!!.addPagamento(it.tipoPagamento,it.valor.toFloat())
            }
            mPagamento!!.setTotalPago(pago.value.toFloat())
            mPagamento!!.setTroco(troco.value.toFloat())
            withContext(Dispatchers.Main, PagamentoInteractorFinalizarClosure2x2(this@PagamentoInteractor))
        }

    }


    /**
     * Returns the type id of the first cash payment and throws when no cash payment is selected.
     */
    internal fun getTipoPagamentoDinheiroId(): Int? {
        for (i in 0 until pagamentosSelecionados.value.size) {
            val pagamentoEntityItem = pagamentosSelecionados.value[i]

            if (pagamentoEntityItem.tipoPagamento.getTipo() == TiposComum.TipoPgto.DINHEIRO) {
                return pagamentoEntityItem.tipoPagamento.id
            }
        }

        throw ExceptionRes(R.string.troco_inicial_dinheiro_nao_encontrado)
    }


    internal fun excluirCaixaItem(pBaseDados: BaseDados) {
        // Deletes only this order's caixa_item rows with negative _id, treating a return equal to
        // the error code as failure.
        if (pBaseDados.delete("caixa_item", "_id < 0 and fk_pedido = ?", arrayOf(pedido.value.id.toString())) == pBaseDados.getCodigoErro()) {
            throw Exception(FuncoesUteis.formatDoisPontos(R.string.erro_ao_deletar,
                pBaseDados.getUltimoErro().Menssage
            ))
        }
    }

    internal fun createCaixaItem(): CaixaItem{
        val caixaItem: CaixaItem = CaixaItem()

        // A caixa is attached only in the two PDV caixa-control modes; other modes build the item
        // without one.
        if (Parametros.getInstace().getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA || Parametros.getInstace().getTipoPedidoBaixa() == Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA_MULTIDIAS) {
            ControleCaixa.execute(activity, PagamentoInteractorCreateCaixaItemControleCaixaClosure())

            val fk_caixa = ControleCaixa.getConfig().getCaixaId()

            // A caixa id of 0 means no caixa is open, so the order cannot be settled.
            if (fk_caixa == 0) throw ExceptionRes(R.string.nenhum_caixa_aberto_efetuar_baixa_pedido)

            caixaItem.setFk_caixaInteger(fk_caixa)
        }

        caixaItem.setFk_pedidoInteger(pedido.value.id)
        caixaItem.setUsuarioInteger(ControleAcesso.getInstance().user_current.getId())
        caixaItem.setCaixaItemTipo(TiposComum.TipoCaixaItem.VENDA)
        caixaItem.setDataHora(FuncoesUteis.getCurrentDate())

        return caixaItem
    }


}
