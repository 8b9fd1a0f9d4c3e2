/*
 * Runs a point-of-sale screen where a sale (Pedido) is built item by item, priced, and then either
 * saved or closed through payment. Items come in by three paths: the product search result
 * (OnResult), the Enter key in the barcode field, and the grade dialog result. Each path creates a
 * fresh PedidoItem with onNovoItemDigitacao, loads the product, sets the quantity, validates the
 * item and adds it to the Pedido, which is created on demand when the view model holds none. The
 * view model holds the current Pedido and PedidoItem and raises events that the observers in
 * onCreate turn into dialogs, menus and screen starts. Closing a sale, whether by saving, by
 * payment or by the new-sale event, fills onResultExtras with the sale ids, clears the screen and
 * sets both view model values to null; onStart asks for permissions, onResume then runs the
 * parameter, server, login and terminal checks, and onStop stashes the open Pedido for the next
 * onCreate.
 */
package br.com.syrotix.view

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemLongClickListener
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import solvorio.BindingMode
import solvorio.converters.ListViewSimpleAdapterConverter
import solvorio.converters.ToStringConverter
import solvorio.ui.UiBinder

import br.com.syrotix.architecture.EventObserver
import br.com.syrotix.architecture.SuspendableEventObserver
import br.com.syrotix.barcodereader.parcelable.BarcodeReaderProdutoParcelable
import br.com.syrotix.barcodereader.ui.cameraNew.PDVVendaBarcodeCaptureActivity
import br.com.syrotix.barcodereader.ui.cameraNew.PDVVendaBarcodeCaptureActivity.OnArrayCaptureListener
import br.com.syrotix.controleacesso.FuturaMobileModulo
import br.com.syrotix.dialog.PDVAcrescimosDescontosDialog
import br.com.syrotix.dialog.PDVPedidoItemDialog
import br.com.syrotix.extensions.observeBaseUserEvents
import br.com.syrotix.genericmodel.R
import br.com.syrotix.interfaces.PedidoVendaListener
import br.com.syrotix.lib.tipo.TiposComum.TipoPgto
import br.com.syrotix.produtograde.IProdutoGradeListener
import br.com.syrotix.produtograde.IProdutoGradeResult
import br.com.syrotix.produtograde.ProdutoGradeDialog
import br.com.syrotix.produtograde.ProdutoGradeDialog.ProdutoGradePesquisaTipo
import br.com.syrotix.produtograde.ProdutoGradeItemParcelable
import br.com.syrotix.viewmodel.PDVViewModel
import br.com.syrotix.widget.MaisPopupMenu
import br.com.syrotix.widget.MaisPopupMenuItemType

import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView

import futura.android.application.br.ExceptionRes
import futura.android.basedados.br.BaseDados
import futura.android.basedados.br.exception.FuturaException
import futura.android.basedados.br.sistema.BaseCadastro.BaseCadastroState
import futura.android.consulta.dinamica.br.DinamicaConsultaView.DinamicaConsultaResult
import futura.android.dialog.SubMenuDialog.SubMenuTipo
import futura.android.mensage.br.MensagemView
import futura.android.mensage.br.MensagemView.MensageTipo
import futura.android.mensage.br.MensagemView.MensageTipo.ERRO
import futura.android.replicador.br.controle.ReplicadorManager
import futura.android.sys.permissao.SysPermissaoControle
import futura.android.util.br.FuncoesUteis

import melbeTec.bd.cadastro.ParametrosDB
import melbeTec.bd.pedido.PedidoDB
import melbeTec.config.promocao.PedidoDescontoVendaDB
import melbeTec.controle.ControleCNPJsLiberados
import melbeTec.controleacesso.ControleAcesso
import melbeTec.controleterminal.ControleUsoTerminal
import melbeTec.dialog.LoginDialog
import melbeTec.geral.ControleCaixa
import melbeTec.geral.ControleConfiguracaoServidor
import melbeTec.geral.PDVControleCaixa
import melbeTec.geral.PedidoBaixa
import melbeTec.geral.PedidoWTF
import melbeTec.model.geral.Parametros
import melbeTec.model.geral.ParametrosTipos.ProdutoCodigoTipo
import melbeTec.model.pedido.Pedido
import melbeTec.model.pedido.Pedido.OnCalculoListener
import melbeTec.model.pedido.Pedido.OnPedidoCadastroChange
import melbeTec.model.pedido.Pedido.OnPedidoTabelaPrecoChange
import melbeTec.model.pedido.Pedido.OnTipoPedidoChange
import melbeTec.model.pedido.PedidoItem
import melbeTec.model.pedido.PedidoItem.IProdutoPesquisaListener
import melbeTec.utils.CustomAsyncTask
import melbeTec.view.BaseActivity
import melbeTec.view.CaixaMovimentoActivity
import melbeTec.view.ConsultaView
import melbeTec.view.PDVCaixaFechamentoActivity
import melbeTec.view.ProdutoBarcodeCaptureActivity.OnCaptureListener

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements the Pedido, PedidoItem, search, barcode-capture, menu and click listener interfaces
 * itself, so those objects call straight back into this activity; settingsPedido,
 * onNovoItemDigitacao and iniciaComponentes register it.
 */
class PDVActivity : BaseActivity(), OnPedidoCadastroChange, View.OnClickListener,
    OnItemLongClickListener, OnPedidoTabelaPrecoChange, OnCalculoListener, PedidoItem.onNewProduto,
    PedidoVendaListener, MenuItem.OnMenuItemClickListener, OnArrayCaptureListener,
    DinamicaConsultaResult, OnCaptureListener, OnTipoPedidoChange, IProdutoPesquisaListener {
    /**
     * Keys for intent extras and for the objects stashed through putObject and popObject.
     */
    companion object {
        /** Executado quando o Object Pedido possuir Id e deseja aprenas continuar a edição de pedidos */
        const val CONTINUAR_DIGITACAO_PEDIDO_EXTRA = "continuar_digitacao_pedido_extra"
        /**
         * Key under which onSaveObjects stores the open Pedido; onCreate pops it back only when
         * PedidoWTF reports a sale in progress.
         */
        const val OBJECT_PEDIDO = "object_pedido"
        /**
         * onSaveObjects always stores null under this key.
         */
        private const val OBJECT_PEDIDO_ITEM = "object_pedido_item"
        /**
         * Intent extra with the id of a client to preset on a new Pedido; 0, the default when the
         * extra is absent, means no client is set.
         */
        const val NOVA_VENDA_CLIENTE_ID = "nova_venda_cliente_id"
        /**
         * Intent extra key read from startingIntent in the background step of salvar.
         */
        const val EVENTO_ID = "evento_id"
    }

    /**
     * Created through viewModels with the given factory, so it is scoped to this activity and
     * survives configuration changes. Its pedido and pedidoItem values are the shared state that
     * most methods here read with !!, so they throw when no sale is open.
     */
    private val pDVViewModel: PDVViewModel by viewModels { PDVActivityPDVViewModelClosure2x1() }
    /**
     * Result data written when a sale closes: cleared, then filled with "id", "empresa_id" and
     * copies of some starting-intent flags. onCreate assigns a new empty Bundle on each creation.
     */
    var onResultExtras: Bundle? = null
        private set
    /**
     * Written only by setEnabled: true for EDITAR and NOVO, false for VISUALIZAR and for any
     * unknown operation.
     */
    private var mEnabled = false
    /**
     * Chooses what OnResult does with a search result: false adds the product as an item, true
     * only reports its sequence. actionBuscar sets it to false before each search.
     */
    private var mLocalizaItemVenda = false
    /**
     * Records that salvar was called while the Pedido was still calculating; salvar resets it on
     * entry, and onCalculoFinished resets it after the calculation ends.
     */
    private var mClickGravar = false
    /**
     * Parameters loaded in onResume. Null there means none are stored, so the token screen opens
     * instead of the server and terminal checks; the later !! uses rely on onResume having loaded
     * it.
     */
    private var f_Parametros: Parametros? = null
    /**
     * Created on the first onCalculoStarted and reused for later calculations.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Requests the runtime permissions listed in VerificaPermissoesObrigatorias.
     */
    private val SysPermicao = SysPermissaoControle()
    /**
     * Becomes true only in the permission success callback; while it is false, onResume returns
     * before loading parameters.
     */
    private var PermissoesObrigatorias = false
    /**
     * Reports no operation to the base class; this activity keeps its own operation in mOperacao.
     */
    override fun onGetOperacao(): SubMenuTipo? {
        return null
    }

    /**
     * Operation that verificaParametrosInicializacao branches on. It is NOVA_VENDA by default and
     * EDITAR once an existing Pedido is restored or picked from the order search.
     */
    private var mOperacao: SubMenuTipo? = null

    /**
     * Launches the order search, so the Pedido chosen there comes back to the callback registered
     * in onCreate.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Receives grade-dialog selections; every PedidoItem built by onNovoItemDigitacao passes it to
     * ProdutoGradeDialog.
     */
    private lateinit var mIProdutoGradeResult: IProdutoGradeResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new Bundle per creation, so extras written by an earlier instance are not carried
        // over.
        onResultExtras = Bundle()

        // Registered in onCreate because registerForActivityResult must be called before the
        // activity is started. The callback loads the Pedido whose id comes back in the "pedido"
        // extra and switches the screen to editing it.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val pedido = Pedido()
                    val intExtra = result.data?.getIntExtra("pedido", 0)
                    // A returned id of 0 means no Pedido was chosen, so the current sale stays as
                    // it is.
                    if (intExtra == 0) return@registerForActivityResult

                    // Fills the new, empty Pedido from the database in place.
                    PedidoDB.getInstance().getPedido(intExtra, pedido)

                    // Same order as the restore path below: set the Pedido, bind the views to it,
                    // create a PedidoItem, then register listeners. onNovoItemDigitacao reads the
                    // Pedido and settingsPedido reads both values with !!, so neither may run
                    // before the values are set.
                    mOperacao = SubMenuTipo.EDITAR
                    pDVViewModel.atualizarPedido(pedido)
                    dataBinding()
                    pDVViewModel.atualizarPedidoItem(onNovoItemDigitacao())
                    settingsPedido()
                }
            }

        mOperacao = SubMenuTipo.NOVA_VENDA
        // Adds the selections returned by ProdutoGradeDialog as separate items of the current
        // Pedido.
        mIProdutoGradeResult = object : IProdutoGradeResult {

            override fun addVenda(pGradeItemParcelable: ArrayList<ProdutoGradeItemParcelable>) {
                // Each selection gets its own fresh PedidoItem and its own try block, so a failing
                // selection shows its error and the loop goes on. For three selections where the
                // second has a unit price of 0, the first and third are added and one error is
                // shown.
                for (produtoGradeItem in pGradeItemParcelable) {
                    pDVViewModel.atualizarPedidoItem(onNovoItemDigitacao())
                    try {
                        pDVViewModel.pedidoItem.value!!.setProdutoInteger(produtoGradeItem.getId())

                        // A null or zero unit price after loading the product stops this selection
                        // with a message naming the product, so no item is added at zero value.
                        if (pDVViewModel.pedidoItem.value!!.getUnitValor() == null || pDVViewModel.pedidoItem.value!!.getUnitValor() == 0.0f) {
                            throw FuturaException(
                                FuncoesUteis.formatDoisPontos(
                                    R.string.insira_valor_produto, pDVViewModel.pedidoItem.value!!.getProduto().descricao
                                )
                            )
                        }

                        // Here the quantity comes from the grade selection, not from the view
                        // model's next quantity.
                        pDVViewModel.pedidoItem.value!!.setQuantidade(produtoGradeItem.getQuantidade())
                        pDVViewModel.pedidoItem.value!!.Validar()
                        pDVViewModel.pedido.value!!.AddItem(pDVViewModel.pedidoItem.value, true)
                    } catch (e: Exception) {
                        MensagemView.show(this@PDVActivity, e.message, MensageTipo.ERRO)
                    }
                }
            }

            override fun onCancel() {

            }
        }

        // Inflates the layout for the current orientation. Every findViewById that follows depends
        // on it, including the restore path's dataBinding, limparTela and iniciaComponentes.
        FuncoesUteis.setViewScreen(this, R.layout.pdv_activity, FuncoesUteis.getOrientation(this))
        FuncoesUteis.exibirActionOverflowMenu(this)

        // When the cash-register check succeeds, the terminal label shows the code looked up for
        // the configured terminal id.
        PDVControleCaixa.execute(this, object : ControleCaixa.Listener {


            override fun onSucesso() {
                val cod_terminal: String = PDVControleCaixa.getConfig().getTerminalId().toString();
                // Looks up COD_TERMINAL in table TERMINAL on the row whose _ID equals the terminal
                // id.
                var cod :String? = BaseDados.getInstance().getLoockup(cod_terminal,"TERMINAL","_ID","COD_TERMINAL","");
                findViewById<TextView>(R.id.lblTerminal).setText("Terminal: "+cod)
            }

            override fun onErro(pErro: Exception?) {

            }


        })

        // The restore below may switch this to EDITAR; verificaParametrosInicializacao branches on
        // the result.
        mOperacao = SubMenuTipo.NOVA_VENDA
        // Restores the Pedido that onSaveObjects stashed under OBJECT_PEDIDO, but only while
        // PedidoWTF reports a sale in progress; if nothing is popped, the screen stays on a new
        // sale.
        if (PedidoWTF.existePedidoEmDigitacao()) {
            val pedido = popObject(OBJECT_PEDIDO) as Pedido?

            if (pedido != null) {
                mOperacao = SubMenuTipo.EDITAR
                pDVViewModel.atualizarPedido(pedido)
                dataBinding()
                pDVViewModel.atualizarPedidoItem(onNovoItemDigitacao())
                settingsPedido()
            }
        }

        // region Observe View Model

        observeBaseUserEvents(pDVViewModel)

        // The new-sale event saves the current Pedido, records its ids in onResultExtras, then
        // clears the screen and both view model values, so the next item entry starts a new
        // Pedido.
        pDVViewModel.novaVendaEvent.observe(this, EventObserver {
            PedidoDB.getInstance().Save(pDVViewModel.pedido.value)
            clearOnResultExtras()
            onResultExtras!!.putInt("id", pDVViewModel.pedido.value!!.id)
            onResultExtras!!.putInt("empresa_id", pDVViewModel.pedido.value!!.empresaInteger)
            limparTela()
            pDVViewModel.resetNextQuantidade()
            pDVViewModel.atualizarPedido(null)
            pDVViewModel.atualizarPedidoItem(null)
        })

        // Opens the client picker for the current Pedido, which must be non-null.
        pDVViewModel.selecionarClienteEvent.observe(this, EventObserver {
            SelecionarClienteDialogFragment.newInstance(pDVViewModel.pedido.value!!)
                .show(supportFragmentManager)
        })

        // Builds a popup anchored on the more button. The closing and cash-movement screens start
        // directly; every other entry goes back through the view model.
        pDVViewModel.maisMenuEvent.observe(this, EventObserver {
            MaisPopupMenu(findViewById(R.id.actionMais), true) {
                when (it) {
                    MaisPopupMenuItemType.SAIR -> pDVViewModel.openSair()
                    MaisPopupMenuItemType.CAIXA_FECHAMENTO -> openCaixaFechamento()
                    MaisPopupMenuItemType.SANGRIA_SUPRIMENTO -> openSangriaSuprimento()
                    MaisPopupMenuItemType.CANCELAR_PEDIDO -> pDVViewModel.cancelarpedido()
                    MaisPopupMenuItemType.PRE_VENDA -> pDVViewModel.openEnviaPreVenda()
                    MaisPopupMenuItemType.IMPRIMIR -> pDVViewModel.openPedidoImpressaoMenu()
                    MaisPopupMenuItemType.SINCRONIZAR_DADOS -> pDVViewModel.openSincronizarDados()
                    MaisPopupMenuItemType.LOGOUT -> pDVViewModel.openLogout()
                    MaisPopupMenuItemType.CONSULTA_PRE_VENDA -> pDVViewModel.openConsultaPreVenda()
                }
            }.show()
        })

        // The dialog receives the event's value and the callback supplied by
        // SuspendableEventObserver, so its answer is returned through that callback.
        pDVViewModel.digitarCNPJCPFEvent.observe(this, SuspendableEventObserver { value, callback ->
            DigitarCNPJCPFDialogFragment
                .newInstance(value, callback)
                .show(supportFragmentManager)
        })

        // Opens the side drawer, copies the terminal label into its header, and sets the item
        // listener again each time the drawer opens.
        pDVViewModel.drawerNavEvent.observe(this, EventObserver {
            val drawerLayoutView = findViewById<DrawerLayout>(R.id.PDVActivity_mDrawerLayout)
            drawerLayoutView?.openDrawer(GravityCompat.START)
            findViewById<TextView>(R.id.PDVActivity_drawerMenu_terminalConfig).text =
                findViewById<TextView>(R.id.lblTerminal).text


            findViewById<NavigationView>(R.id.PDVActivity_NavigationView).setNavigationItemSelectedListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.PDVActivity_drawerMenu_pedidoConsulta -> pDVViewModel.openPedidoConsulta()
                    R.id.PDVActivity_drawerMenu_clientesCompleto -> pDVViewModel.openClientesCompleto()
                    R.id.PDVActivity_drawerMenu_terminalConfigEdit -> pDVViewModel.openTerminalConfigEdit()
                    R.id.PDVActivity_drawerMenu_registroEventos -> pDVViewModel.openRegistroEventos()
                    R.id.PDVActivity_drawerMenu_servidor -> pDVViewModel.openServidor()
                }
                // Every drawer item closes the drawer; returning true displays the tapped item as
                // selected.
                drawerLayoutView?.closeDrawer(GravityCompat.START)
                true
            }
        })

        // LISTA and GRUPO show the item card and the sale layout. Any other state, such as CODIGO
        // set by the code button, hides both.
        pDVViewModel.typingState.observe(this) {
            when (it) {
                CheckoutTypingState.LISTA,
                CheckoutTypingState.GRUPO -> {
                    findViewById<View>(R.id.PDVActivity_card).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.PDVActivity_vendaLayout).visibility =
                        View.VISIBLE
                }
                else -> {
                    findViewById<View>(R.id.PDVActivity_card).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.PDVActivity_vendaLayout).visibility =
                        View.GONE
                }
            }
        }

        // Mirrors the quantity that the next added item will take.
        pDVViewModel.nextQuantidadeText.observe(this) {
            findViewById<TextView>(R.id.PDVActivity_nextQuantidadeLabel).text = it
        }

        // Same pattern as the CNPJ/CPF dialog: the quantity dialog gets the current value and the
        // callback that answers the event.
        pDVViewModel.setNextQuantidadeEvent.observe(this, SuspendableEventObserver { value, callback ->
            NextQuantidadeDialogFragment
                .newInstance(value, callback)
                .show(supportFragmentManager)
        })

        // These events only start another screen, with no result coming back.
        pDVViewModel.terminalConfigEditEvent.observe(this) {
            startActivity(Intent(this, PDVConfiguracaoView::class.java))
        }

        pDVViewModel.registroEventosEvent.observe(this) {
            startActivity(Intent(this, PDVReplicacaoView::class.java))
        }

        // Goes through activityResultLauncher, unlike the other screens, so a Pedido picked in the
        // search comes back to be edited.
        pDVViewModel.pedidoConsultaEvent.observe(this) {
            activityResultLauncher.launch(
                Intent(
                    this,
                    PDVPedidoVendaConsultaView::class.java
                )
            )
        }

        pDVViewModel.openServidorEvent.observe(this) {
            startActivity(Intent(this, PDVServidorView::class.java))
        }

        pDVViewModel.openClienteCompletoEvent.observe(this) {
            startActivity(Intent(this, PDVClientesConsultaView::class.java))
        }

        // endregion

        limparTela()
        // Comes after limparTela, so the views bound by the EDITAR branch stay shown.
        verificaParametrosInicializacao()
        // Wires listeners and labels last, once the layout and the Pedido state are set up.
        iniciaComponentes()
    }

    /**
     * Started directly from the more menu, without passing through the view model.
     */
    private fun openCaixaFechamento() {
        startActivity(Intent(this, PDVCaixaFechamentoActivity::class.java))
    }

    private fun openSangriaSuprimento() {
        startActivity(Intent(this, CaixaMovimentoActivity::class.java))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Sets the inherited mHasFocus flag to true on every focus change, whether focus was
        // gained or lost.
        mHasFocus = true
    }

    /**
     * Sets up the Pedido for the operation held in mOperacao. In each branch, the loading steps
     * run only when hasSavedInstance() is false, while the enabled flag is always set.
     */
    fun verificaParametrosInicializacao() {
        // Only the VISUALIZAR branch uses this id.
        val pedido_id = intent.getIntExtra("id", 0)
        when (mOperacao) {
            SubMenuTipo.EDITAR -> {
                try {
                    // In EDITAR the Pedido is already in the view model. This step binds the
                    // views, optionally reloads the Pedido from the "pedido_parcelable" id, builds
                    // a PedidoItem, registers listeners and refreshes the item list.
                    if (!hasSavedInstance()) {

                        dataBinding()
                        setPedidoParcelable()

                        pDVViewModel.atualizarPedidoItem(onNovoItemDigitacao())
                        settingsPedido()

                        pDVViewModel.pedido.value!!.SetListItens()

                        // For a ficha order (intent has "nro_ficha") without a price table, the
                        // default price table is applied, but only when one is configured.
                        if (intent.hasExtra("nro_ficha") && pDVViewModel.pedido.value!!.tabelaPrecoInteger == null && Parametros.getInstace().tabelaPrecoPadraoInteger != null) {
                            pDVViewModel.pedido.value!!
                                .setTabelaPrecoInteger(Parametros.getInstace().tabelaPrecoPadraoInteger)
                        }
                    }

                    setEnabled(true)
                } catch (e: Exception) {
                    MensagemView.show(
                        this,
                        FuncoesUteis.formatErro(R.string.erro_editar, e),
                        MensagemView.MensageTipo.ERRO
                    )
                }
            }
            // View-only mode: loads the Pedido named by the "id" extra and disables editing.
            SubMenuTipo.VISUALIZAR -> {
                if (!hasSavedInstance()) {
                    carregarPedido(pedido_id)
                }

                setEnabled(false)
            }
            // Starts a new Pedido on the existing view model value and presets the client from
            // NOVA_VENDA_CLIENTE_ID when that id is not 0.
            SubMenuTipo.NOVO -> {
                try {
                    if (!hasSavedInstance()) {
                        pDVViewModel.pedido.value!!.Novo()

                        val cliente_id = intent.getIntExtra(NOVA_VENDA_CLIENTE_ID, 0)
                        if (cliente_id != 0)
                            pDVViewModel.pedido.value!!.setCadastroInteger(cliente_id)

                    }

                    setEnabled(true)
                } catch (e: Exception) {
                    MensagemView.show(
                        this,
                        FuncoesUteis.formatErro(R.string.erro_inserir, e),
                        MensagemView.MensageTipo.ERRO
                    )
                }
            }
            // No setup here: the item-entry paths create the Pedido when the view model holds
            // none, and mEnabled keeps its value.
            SubMenuTipo.NOVA_VENDA -> {

            }
            else -> {
                // Any other operation disables editing and shows an error.
                setEnabled(false)
                MensagemView.show(
                    this,
                    br.com.syrotix.genericmodel.R.string.Operacao_Nao_Prevista,
                    MensagemView.MensageTipo.ERRO
                )
            }
        }
    }

    fun iniciaComponentes() {
        // The title shows the ficha number only when the intent carries "nro_ficha" and the number
        // is not blank after trimming. For example, a value of "   " leaves the title unchanged.
        if (intent.hasExtra("nro_ficha")) {
            if (pDVViewModel.pedido.value!!.nroFicha != null) {
                if (!pDVViewModel.pedido.value!!.nroFicha.trim { it <= ' ' }
                        .equals("", ignoreCase = true))
                    title = FuncoesUteis.formatDoisPontos(
                        R.string.nro_ficha,
                        pDVViewModel.pedido.value!!.nroFicha
                    )
            }
        }

        // All these views route to onClick below.
        findViewById<View>(R.id.actionBuscar).setOnClickListener(this)
        findViewById<View>(R.id.actionBarcode).setOnClickListener(this)
        findViewById<View>(R.id.actionSalvar).setOnClickListener(this)
        findViewById<View>(R.id.PDVActivity_nextQuantidadeLabel).setOnClickListener(this)
        // Long-pressing a row opens the item dialog in onItemLongClick.
        findViewById<ListView>(R.id.PDVActivity_lista).onItemLongClickListener = this
        findViewById<View>(R.id.btnAlteraDescontoAcrecimo).setOnClickListener(this)
        findViewById<View>(R.id.PDVActivity_totalLabel).setOnClickListener(this)
        findViewById<View>(R.id.actionPagamento).setOnClickListener(this)
        findViewById<View>(R.id.actionCodigo).setOnClickListener(this)
        findViewById<View>(R.id.actionMais).setOnClickListener(this)
        findViewById<View>(R.id.actionMenu).setOnClickListener(this)
        findViewById<View>(R.id.actionClienteConsulta).setOnClickListener(this)

        findViewById<TextView>(R.id.txtVersao).setText("versão: 2026.06.01")

        // Same lookup as in the cash-register callback in onCreate.
        val cod_terminal: String = PDVControleCaixa.getConfig().getTerminalId().toString();
        var cod : String = BaseDados.getInstance().getLoockup(cod_terminal,"TERMINAL","_ID","COD_TERMINAL","") ?: "NULL";
        // a consulta devolve "NULL" quando o terminal não tem código
        if(cod != "NULL") {
            findViewById<TextView>(R.id.lblTerminal).setText("Terminal: " + cod)
        }

        // Shows the trade name from the parameters as they are loaded at this point.
        findViewById<TextView>(R.id.lblNomeFantasia)
            .setText(ParametrosDB.getInstance().LoadParametros(this).empresaFantasia)

        // Installs the Enter-key handler on the barcode field.
        navegacaoItens()
    }

    /**
     * Requires both the Pedido and the PedidoItem in the view model, so callers call
     * atualizarPedidoItem first. It registers this activity for price-table, calculation, client
     * and order-type changes and copies the Pedido's price table to the item.
     */
    fun settingsPedido() {
        pDVViewModel.pedido.value!!.setOnTabelaPrecoChange(this)
        onTabelaPrecoChangeItem()
        pDVViewModel.pedido.value!!.setOnCalculoListener(this)
        pDVViewModel.pedido.value!!.setOnPedidoCadastroChangeListener(this)
        pDVViewModel.pedido.value!!.setOnTipoPedidoChangeListener(this)
        pDVViewModel.pedidoItem.value!!.setOnNewProduto(this)
    }

    /**
     * Shows the item list and enables the payment, save and client buttons, the reverse of
     * limparTela. It then binds views one-way to Pedido properties by name through UiBinder, and
     * it requires a non-null Pedido.
     */
    fun dataBinding() {
        findViewById<ConstraintLayout>(R.id.PDVActivity_Card_sem_itens).visibility = View.GONE
        findViewById<ImageView>(R.id.PDVActivity_imgFinalizarVenda).visibility = View.GONE
        findViewById<ListView>(R.id.PDVActivity_lista).visibility = View.VISIBLE
        findViewById<MaterialButton>(R.id.actionPagamento).isEnabled = true
        findViewById<ImageView>(R.id.actionSalvar).isEnabled = true
        findViewById<ImageView>(R.id.actionClienteConsulta).isEnabled = true

        UiBinder.bind<TextView, BaseCadastroState?, BindingMode>(
            this,
            R.id.label_terminal,
            "Text",
            pDVViewModel.pedido.value,
            "Status",
            BindingMode.ONE_WAY,
            ToStringConverter()
        )

        UiBinder.bind<TextView, Int?, BindingMode>(
            this,
            R.id.PDVActivity_nroPedido,
            "Text",
            pDVViewModel.pedido.value,
            "NroPedido",
            BindingMode.ONE_WAY
        )

        // The total is formatted with the monetary mask from the parameters and the app's decimal
        // symbols.
        UiBinder.bind<TextView, Float?, BindingMode>(
            this,
            R.id.PDVActivity_totalLabel,
            "Text",
            pDVViewModel.pedido.value,
            "TotalPedido",
            BindingMode.ONE_WAY,
            ToStringConverter(
                DecimalFormat(
                    Parametros.getInstace().casasDecimaisMonetarioMask,
                    FuncoesUteis.getDecimalFormatSymbols()
                )
            )
        )

        // Binds to the client object the Pedido holds at this moment.
        UiBinder.bind<TextView, String?, BindingMode>(
            this,
            R.id.PDVActivity_nomedestinatario,
            "Text",
            pDVViewModel.pedido.value!!.cadastro,
            "Fantasia",
            BindingMode.ONE_WAY,
            ToStringConverter()
        )

        // The state is LOADING while the list adapter is bound. The finally block sets BROWSING
        // and rebuilds the list even if binding throws.
        pDVViewModel.pedido.value!!.state = BaseCadastroState.LOADING
        try {
            // Each map key feeds the view id at the same position: sequencia, descricao,
            // valorunit, quantidade, codigo and valortotal go to the sequencia, descricao, valor,
            // estoque, codigo and Total views. onItemLongClick reads "sequencia" back from these
            // rows.
            UiBinder.bind<ListView, ListAdapter?, BindingMode>(
                this,
                R.id.PDVActivity_lista,
                "Adapter",
                pDVViewModel.pedido.value,
                "ListItens",
                BindingMode.ONE_WAY,
                ListViewSimpleAdapterConverter(
                    this,
                    R.layout.itens_pedido_list,
                    arrayOf<String>(
                        "sequencia",
                        "descricao",
                        "valorunit",
                        "quantidade",
                        "codigo",
                        "valortotal"
                    ),
                    intArrayOf(
                        R.id.Itens_lst_sequencia,
                        R.id.Itens_lst_descricao,
                        R.id.Itens_lst_valor,
                        R.id.Itens_lst_estoque,
                        R.id.Itens_lst_codigo,
                        R.id.Itens_lst_Total
                    )
                )

            )
        } finally {
            pDVViewModel.pedido.value!!.setState(BaseCadastroState.BROWSING)
            pDVViewModel.pedido.value!!.SetListItens()
        }
    }

    /**
     * Loads into the existing Pedido object; a failure is logged and shown without being rethrown.
     */
    private fun carregarPedido(pPedidoID: Int) {
        try {
            PedidoDB.getInstance().getPedido(pPedidoID, pDVViewModel.pedido.value)
        } catch (Ex: Exception) {
            Log.e("[PDVActivity]", "[CarregaPedido]", Ex)
            MensagemView.show(
                this,
                FuncoesUteis.formatErro(R.string.erro_carregar_pedido, Ex),
                MensagemView.MensageTipo.ERRO
            )
        }
    }

    private fun setEnabled(pEnabled: Boolean) {
        mEnabled = pEnabled
    }

    /**
     * Reads the "pedido_parcelable" extra as an Int id and loads that Pedido into the current
     * object; without the extra it does nothing.
     */
    private fun setPedidoParcelable() {
        if (!intent.hasExtra("pedido_parcelable")) return

        try {
            val pedidoId = intent.getIntExtra("pedido_parcelable", 0)
            PedidoDB.getInstance().getPedido(pedidoId, pDVViewModel.pedido.value)
        } catch (Ex: Exception) {
            Log.e("[PDVActivity]", "[setPedidoParcelable]", Ex)
            MensagemView.show(
                this,
                FuncoesUteis.formatErro(R.string.erro_carregar_pedido, Ex),
                MensagemView.MensageTipo.ERRO
            )
        }
    }

    /**
     * Builds the item used for the next entry. When PedidoItem calls showDialogProdutoGrade, the
     * item opens ProdutoGradeDialog with the typed code and the Pedido's price table, and the
     * selections go to mIProdutoGradeResult.
     */
    override fun onNovoItemDigitacao(): PedidoItem {
        val pedidoItem = PedidoItem()

        pedidoItem.setProdutoGradeDialogListener(object : IProdutoGradeListener {
            override fun showDialogProdutoGrade(pCodigo: String): Boolean {
                return ProdutoGradeDialog.show(
                    this@PDVActivity,
                    ProdutoGradePesquisaTipo.DIGITACAO_ITENS,
                    pCodigo,
                    pDVViewModel.pedido.value!!.tabelaPrecoInteger,
                    mIProdutoGradeResult
                )
            }
        })

        // A failing Novo is shown, but the item is still set up and returned.
        try {
            pedidoItem.Novo()
        } catch (Ex: Exception) {
            MensagemView.show(
                this,
                FuncoesUteis.formatErro(R.string.erro_inserir, Ex),
                MensagemView.MensageTipo.ERRO
            )
        }
        // Requires a non-null Pedido; the item starts with the Pedido's price table.
        pedidoItem.setTabelaPrecoInteger(pDVViewModel.pedido.value!!.tabelaPrecoInteger)
        pedidoItem.setOnNewProduto(this)

        return pedidoItem
    }

    /**
     * Asserts non-null with !!, so callers get a NullPointerException when no sale is open.
     */
    override fun getPedido(): Pedido {
        return pDVViewModel.pedido.value!!
    }

    override fun getPedidoItem(): PedidoItem {
        return pDVViewModel.pedidoItem.value!!
    }

    /**
     * Skips the dialog while the activity is finishing, because a dialog cannot be shown on a
     * window that is going away. The dialog is indeterminate and non-cancelable, so the user waits
     * for the calculation to end.
     */
    override fun onCalculoStarted() {
        if (isFinishing()) {
            return
        }

        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog!!.setTitle(R.string.aguarde)
            mProgressDialog!!.setMessage(getString(R.string.calculando_total_pedido))
            mProgressDialog!!.isIndeterminate = true
            mProgressDialog!!.setCancelable(false)
        }
        mProgressDialog!!.show()
    }

    /**
     * Hides the progress dialog if it is showing, shows pError as a total-calculation error, and
     * clears any pending save request.
     */
    override fun onCalculoFinished(pError: String) {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing()) mProgressDialog!!.dismiss()
        }

        MensagemView.show(
            this,
            FuncoesUteis.formatDoisPontos(R.string.erro_calcular_total_pedido, pError),
            MensagemView.MensageTipo.ERRO
        )

        mClickGravar = false
    }

    /**
     * Método resposável por setar as transportadora associada ao cadastro
     */
    override fun onChangeCadastro() {
        // Uses separate try blocks, so a failure setting the carrier still lets the price table be
        // set below.
        try {
            if (pDVViewModel.pedido.value != null) pDVViewModel.pedido.value!!
                .setTransportadoraInteger(pDVViewModel.pedido.value!!.cadastro.transportadora)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Uses the client's price table when it is set and not 0; otherwise it uses the default
        // from the parameters. For example, 3 gives 3, while 0 or null gives the default.
        try {
            if (pDVViewModel.pedido.value!!.cadastro.tabelaPreco == null || pDVViewModel.pedido.value!!.cadastro.tabelaPreco != 0)
                if (pDVViewModel.pedido.value!!.cadastro.tabelaPreco != null) {
                    pDVViewModel.pedido.value!!.setTabelaPrecoInteger(pDVViewModel.pedido.value!!.cadastro.tabelaPreco)
                    return
                }

            pDVViewModel.pedido.value!!
                .setTabelaPrecoInteger(Parametros.getInstace().tabelaPrecoPadraoInteger)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Throws ExceptionRes with the reference-not-found message resource.
     */
    @Throws(Exception::class)
    override fun ReferenciaNaoEncontrada(pReferencia: String, pPedidoItem: PedidoItem) {
        throw ExceptionRes(br.com.syrotix.genericmodel.R.string.referencia_nao_encontrada)
    }

    /**
     * Throws ExceptionRes with the barcode-not-found message resource.
     */
    @Throws(Exception::class)
    override fun CodBarrasNaoEncontrado(pCodBarras: String, pPedidoItem: PedidoItem) {
        throw ExceptionRes(br.com.syrotix.genericmodel.R.string.codigo_barras_nao_encontrado)
    }

    /**
     * Keeps the current item's price table equal to the Pedido's; settingsPedido calls it while
     * registering listeners.
     */
    fun onTabelaPrecoChangeItem() {
        pDVViewModel.pedidoItem.value!!.setTabelaPrecoInteger(pDVViewModel.pedido.value!!.tabelaPrecoInteger)
    }

    /**
     * Opens the product search with the barcode field's text as the filter and picks the column
     * from the configured code type. CODIGO_BARRA and CODIGO_BARRA_REFERENCIA search
     * "codigo_barra", REFERENCIA and REFERENCIA_CODIGO_BARRA search "referencia", and ID searches
     * "_id"; the search is anchored on the search button, which OnResult checks for.
     */
    override fun pesquisarProduto() {
        when (Parametros.getInstace().produtoCodigoTipos) {
            ProdutoCodigoTipo.CODIGO_BARRA -> {
                ConsultaView.Produto(
                    findViewById(R.id.actionBuscar),
                    this,
                    this,
                    "codigo_barra",
                    getEditCodigoBarras()!!.text.toString(),
                    getString(R.string.consulta_produto)
                )
            }

            ProdutoCodigoTipo.REFERENCIA -> {
                ConsultaView.Produto(
                    findViewById(R.id.actionBuscar),
                    this,
                    this,
                    "referencia",
                    getEditCodigoBarras()!!.text.toString(),
                    getString(R.string.consulta_produto)
                )
            }

            ProdutoCodigoTipo.ID -> {
                ConsultaView.Produto(
                    findViewById(R.id.actionBuscar),
                    this,
                    this,
                    "_id",
                    getEditCodigoBarras()!!.text.toString(),
                    getString(R.string.consulta_produto)
                )
            }

            ProdutoCodigoTipo.CODIGO_BARRA_REFERENCIA -> {
                ConsultaView.Produto(
                    findViewById(R.id.actionBuscar),
                    this,
                    this,
                    "codigo_barra",
                    getEditCodigoBarras()!!.text.toString(),
                    getString(R.string.consulta_produto)
                )
            }

            ProdutoCodigoTipo.REFERENCIA_CODIGO_BARRA -> {
                ConsultaView.Produto(
                    findViewById(R.id.actionBuscar),
                    this,
                    this,
                    "referencia",
                    getEditCodigoBarras()!!.text.toString(),
                    getString(R.string.consulta_produto)
                )
            }
        }
    }

    /**
     * Returns a nullable view; callers assert it with !!.
     */
    fun getEditCodigoBarras(): EditText? {
        return findViewById(R.id.PDVActivity_editCodigoBarras)
    }

    /**
     * Handles only results for the search button, and casts the result to a String code.
     */
    override fun OnResult(pObject: Any, pView: Int) {
        if (pView == R.id.actionBuscar) {
            try {
                if (!mLocalizaItemVenda) {
                    // First item of a sale: creates the Pedido and its first item, registers
                    // listeners, binds the views, starts the Pedido with Novo and presets the
                    // client from NOVA_VENDA_CLIENTE_ID.
                    if (pDVViewModel.pedido.value == null) {
                        pDVViewModel.atualizarPedido(Pedido(true, false))
                        pDVViewModel.atualizarPedidoItem(onNovoItemDigitacao())
                        settingsPedido()
                        dataBinding()
                        pDVViewModel.pedido.value!!.Novo()

                        val cliente_id = intent.getIntExtra(NOVA_VENDA_CLIENTE_ID, 0)
                        if (cliente_id != 0) {
                            pDVViewModel.pedido.value!!.setCadastroInteger(cliente_id)
                        }
                    }

                    // A Pedido without a company also gets Novo and the preset client.
                    if (pDVViewModel.pedido.value!!.empresaInteger == null) {
                        pDVViewModel.pedido.value!!.Novo()

                        val cadastro_id = intent.getIntExtra(NOVA_VENDA_CLIENTE_ID, 0)
                        if (cadastro_id != 0) {
                            pDVViewModel.pedido.value!!.setCadastroInteger(cadastro_id)
                        }
                    }

                    // A fresh item for each entry, so an item already added to the Pedido is not
                    // changed.
                    pDVViewModel.atualizarPedidoItem(onNovoItemDigitacao())
                    settingsPedido()
                    // When the product loads, the item takes the pending quantity, is validated
                    // and added; then a new empty item is made and the pending quantity is reset.
                    // If the product is not found, a warning is shown and nothing is added.
                    if (pDVViewModel.pedidoItem.value!!.setCarregarProdutoByType(pObject as String)) {
                        pDVViewModel.pedidoItem.value!!.setQuantidade(pDVViewModel.nextQuantidade.toFloat())
                        pDVViewModel.pedidoItem.value!!.Validar()
                        pDVViewModel.pedido.value!!.AddItem(pDVViewModel.pedidoItem.value, true)
                        pDVViewModel.atualizarPedidoItem(onNovoItemDigitacao())
                        pDVViewModel.resetNextQuantidade()
                    } else
                        MensagemView.show(
                            this,
                            br.com.syrotix.genericmodel.R.string.ProdutoNaoEncontrado,
                            MensagemView.MensageTipo.AVISO
                        )
                } else {
                    localizarItemVenda(pObject)
                }
            } catch (Ex: Exception) {
                // Any failure, including one from Validar or AddItem, is shown with its message.
                MensagemView.show(this, Ex.message, MensagemView.MensageTipo.ERRO)
            }
        }
    }

    /**
     * Finds the first item whose product id, as a string, equals the result. For example, "42"
     * matching an item with sequence 3 shows the found-at-sequence message with 3; no match shows
     * the not-found message.
     */
    fun localizarItemVenda(pObject: Any) {
        var msgSequencia: String = getString(R.string.item_nao_encontrado_pedido)
        for (item in pDVViewModel.pedido.value!!.pedidoItens) {
            if ("${item.produto.id}" == pObject as String) {
                msgSequencia = getString(R.string.item_encontrado_sequencia_x, item.sequencia)
                break
            }
        }

        MensagemView.show(this, msgSequencia, MensagemView.MensageTipo.AVISO)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.PDVActivity_nextQuantidadeLabel -> {
                pDVViewModel.openSetNextQuantidade()
            }

            R.id.actionSalvar -> {
                salvar()
            }

            // A vendor must be configured before any product search. Setting mLocalizaItemVenda to
            // false makes OnResult add the chosen product.
            R.id.actionBuscar -> {
                if (Parametros.getInstace().vendedorInteger == null) {
                    MensagemView.show(
                        this, "Configure um vendedor para iniciar a venda!", ERRO
                    )
                    return
                }

                mLocalizaItemVenda = false

                // Same code-type mapping as pesquisarProduto, but using the ConsultaView entry
                // points that take only the view and the listeners.
                when (Parametros.getInstace().produtoCodigoTipos) {

                    ProdutoCodigoTipo.CODIGO_BARRA -> {
                        ConsultaView.Produto(view, this, this)
                    }

                    ProdutoCodigoTipo.REFERENCIA -> {
                        ConsultaView.ProdutoReferencia(view, this, this)
                    }

                    ProdutoCodigoTipo.ID -> {
                        ConsultaView.ProdutoId(view, this, this)
                    }

                    ProdutoCodigoTipo.CODIGO_BARRA_REFERENCIA -> {
                        ConsultaView.Produto(view, this, this)
                    }

                    ProdutoCodigoTipo.REFERENCIA_CODIGO_BARRA -> {
                        ConsultaView.ProdutoReferencia(view, this, this)
                    }
                }
            }

            R.id.actionPagamento -> openPagamento()

            // Both the discount button and the total label open the surcharge/discount dialog.
            R.id.btnAlteraDescontoAcrecimo,
            R.id.PDVActivity_totalLabel -> openSetAcrescimoDesconto()

            // Requires a configured vendor and creates the Pedido on demand, like the search path.
            R.id.actionBarcode -> {
                if (Parametros.getInstace().vendedorInteger == null) {
                    MensagemView.show(
                        this, "Configure um vendedor para iniciar a venda!", ERRO
                    )
                    return
                }
                if (pDVViewModel.pedido.value == null) {
                    pDVViewModel.atualizarPedido(Pedido(true, false))
                    try {
                        pDVViewModel.pedido.value!!.Novo()
                    } catch (ex: Exception) {
                        MensagemView.show(this, ex.message, MensageTipo.ERRO)
                    }
                    pDVViewModel.atualizarPedidoItem(onNovoItemDigitacao())
                    settingsPedido()
                    dataBinding()
                }

                // The capture screen opens only when the Pedido has a price table; otherwise a
                // warning asks for one.
                if (this is OnArrayCaptureListener && pDVViewModel.pedido.value!!.tabelaPrecoInteger != null) {
                    // Closes the keyboard on the barcode field before the capture screen opens.
                    FuncoesUteis.fecharTeclado(this, findViewById<View>(R.id.PDVActivity_editCodigoBarras) as EditText)
                    PDVVendaBarcodeCaptureActivity.execute(
                        this,
                        this,
                        pDVViewModel.pedido.value
                    )
                } else {
                    MensagemView.show(
                        this,
                        br.com.syrotix.genericmodel.R.string.indique_tabela_preco_pedido_para_continuar,
                        MensagemView.MensageTipo.AVISO
                    )
                }
            }

            R.id.actionClienteConsulta -> pDVViewModel.openSelecionarCliente()
            // Switching to CODIGO hides the card and the sale layout through the typingState
            // observer.
            R.id.actionCodigo -> pDVViewModel.typingState.value = CheckoutTypingState.CODIGO
            R.id.actionMenu -> pDVViewModel.openMenu()
            R.id.actionMais -> pDVViewModel.openMaisMenu()
        }
    }

    /**
     * Saves first so the Pedido has an id, then runs the payment flow for that id, excluding the
     * payment types listed in onGetTiposPagamentoNaoSuportados.
     */
    private fun openPagamento() {
        try {
            PedidoDB.getInstance().Save(pDVViewModel.pedido.value)
            val id = pDVViewModel.pedido.value!!.id
            PedidoBaixa.executePDV(
                this, id, FuturaMobileModulo.SysModulo_BaixaPedido, object : PedidoBaixa.Listener {
                    override fun onSucesso(pPedidoID: Int) {
                        consultar()

                        clearOnResultExtras()
                        onResultExtras!!.putInt("id", pDVViewModel.pedido.value!!.id)
                        onResultExtras!!.putInt(
                            "empresa_id",
                            pDVViewModel.pedido.value!!.empresaInteger
                        )

                        // Falls back to the current intent when startingIntent is null.
                        val bundleExtras = startingIntent ?: intent

                        if (bundleExtras.hasExtra("manutencao_venda")) {
                            onResultExtras!!.putBoolean("manutencao_venda", true)
                        }

                        if (bundleExtras.hasExtra("nro_ficha")) {
                            onResultExtras!!.putBoolean("nro_ficha", true)
                        }

                        // abrir_pedido_servidor is set when the starting intent asked for it, or
                        // when the intent continues a typed Pedido whose id is above 0. With id 0
                        // it stays unset.
                        if (bundleExtras.hasExtra("abrir_pedido_servidor")) {
                            onResultExtras!!.putBoolean("abrir_pedido_servidor", true)
                        } else if (bundleExtras.hasExtra(CONTINUAR_DIGITACAO_PEDIDO_EXTRA)
                            && pDVViewModel.pedido.value!!.id > 0
                        ) {
                            onResultExtras!!.putBoolean("abrir_pedido_servidor", true)
                        }

                        if (bundleExtras.hasExtra("gerar_pedido")) {
                            onResultExtras!!.putBoolean("gerar_pedido", true)
                        }

                        // Same reset as after a save, so the next item entry starts a new Pedido.
                        limparTela()
                        pDVViewModel.resetNextQuantidade()
                        pDVViewModel.atualizarPedido(null)
                        pDVViewModel.atualizarPedidoItem(null)
                    }

                    // On a failed payment, the error is shown and the sale stays open.
                    override fun onErro(pException: Exception?) {
                        MensagemView.show(
                            this@PDVActivity,
                            FuncoesUteis.getExceptionMessage(pException),
                            MensagemView.MensageTipo.ERRO
                        )
                        consultar()
                    }

                    // Seven types are excluded: the four TEF types, both PIX types and
                    // CREDITOENCOMENDA.
                    override fun onGetTiposPagamentoNaoSuportados(): ArrayList<TipoPgto> {
                        return arrayListOf(
                            TipoPgto.TEF,
                            TipoPgto.TEF_CARTEIRA_DIGITAL,
                            TipoPgto.TEF_DEBITO,
                            TipoPgto.TEF_CREDITO,
                            TipoPgto.PIX,
                            TipoPgto.PIXESTATICO,
                            TipoPgto.CREDITOENCOMENDA
                        )
                    }
                    override fun afterAtualizarPedido() {

                    }

                    override fun afterValidarPedido() {

                    }
                })
        } catch (Ex: Exception) {
            MensagemView.show(
                this, Ex.message, MensagemView.MensageTipo.ERRO
            )
        }
    }

    /**
     * Applies multi-item discounts, validates, then saves in a CustomAsyncTask. If the Pedido is
     * still calculating, it only sets mClickGravar and returns.
     */
    private fun salvar() {
        try {
            clearFocus()
            mClickGravar = false

            if (pDVViewModel.pedido.value!!.isCalculoRunning) {
                mClickGravar = true
                return
            }

            val descontoDB = PedidoDescontoVendaDB.getInstance()

            // Discounts are applied before Validar, so validation sees the discounted values.
            descontoDB.aplicarDescontoMulti(pDVViewModel.pedido.value)

            pDVViewModel.pedido.value!!.Validar()
            CustomAsyncTask.execute(
                this,
                R.string.gravando_pedido,
                object : CustomAsyncTask.CustomAsyncTaskListener {
                    @Throws(Exception::class)
                    override fun doInBackground() {
                        startingIntent.getIntExtra(EVENTO_ID, 0)
                        // Runs in the task's background step. runOnUiThread hands enviarPedido to
                        // the main thread, and the in-progress marker that onCreate checks is
                        // cleared afterwards.
                        PedidoDB.getInstance().Save(pDVViewModel.pedido.value)

                        runOnUiThread {
                            pDVViewModel.enviarPedido(this@PDVActivity)
                        }

                        PedidoWTF.limparPedidoEmDigitacao()
                    }

                    // After the task succeeds, it fills the same result extras as the payment
                    // path, then clears the screen and both view model values.
                    override fun onSucesso() {
                        clearOnResultExtras()
                        onResultExtras!!.putInt("id", pDVViewModel.pedido.value!!.id)
                        onResultExtras!!.putInt("empresa_id", pDVViewModel.pedido.value!!.empresaInteger)

                        val bundleExtras = startingIntent ?: intent

                        if (bundleExtras.hasExtra("manutencao_venda")) {
                            onResultExtras!!.putBoolean("manutencao_venda", true)
                        }

                        if (bundleExtras.hasExtra("nro_ficha")) {
                            onResultExtras!!.putBoolean("nro_ficha", true)
                        }

                        if (bundleExtras.hasExtra("abrir_pedido_servidor")) {
                            onResultExtras!!.putBoolean("abrir_pedido_servidor", true)
                        } else if (bundleExtras.hasExtra(CONTINUAR_DIGITACAO_PEDIDO_EXTRA) && pDVViewModel.pedido.value!!.id > 0) {
                            onResultExtras!!.putBoolean("abrir_pedido_servidor", true)
                        }

                        if (bundleExtras.hasExtra("gerar_pedido")) {
                            onResultExtras!!.putBoolean("gerar_pedido", true)
                        }

                        limparTela()
                        pDVViewModel.resetNextQuantidade()
                        pDVViewModel.atualizarPedido(null)
                        pDVViewModel.atualizarPedidoItem(null)
                    }

                    override fun onErro(pException: Exception) {
                        MensagemView.show(
                            this@PDVActivity,
                            FuncoesUteis.getExceptionMessage(pException),
                            MensagemView.MensageTipo.ERRO
                        )
                    }

                    override fun onPreExecute() {

                    }

                    @Throws(Exception::class)
                    override fun onPostExecute() {

                    }
                })
        } catch (ex: Exception) {
            MensagemView.show(this, FuncoesUteis.getExceptionMessage(ex), MensageTipo.ERRO)
        }
    }

    /**
     * Relies on onResultExtras having been created in onCreate.
     */
    fun clearOnResultExtras() {
        onResultExtras!!.clear()
    }

    /**
     * Permissions are checked on every start, before onResume runs.
     */
    override fun onStart() {
        super.onStart()

        VerificaPermissoesObrigatorias()
    }

    /**
     * Continues only once permissions are granted. Without stored parameters it opens the token
     * screen; otherwise it checks the server configuration and access control and starts
     * replication.
     */
    override fun onResume() {
        super.onResume()

        if (!PermissoesObrigatorias) return

        f_Parametros = ParametrosDB.getInstance().LoadParametros(this)
        if (f_Parametros == null) abrirToken()
        else {
            executeControleConfiguracaoServidor()
            carregaControleAcesso()
            ReplicadorManager.getInstance(this).startReplication()
        }
    }

    /**
     * Marks this activity's own intent with "activity_voltar" before opening the token screen.
     */
    fun abrirToken() {
        intent.putExtra("activity_voltar", true)
        startActivity(Intent(this, TokenView::class.java))
    }

    fun VerificaPermissoesObrigatorias() {
        val permissoesAPP: ArrayList<String> = ArrayList()
        // Storage permissions are requested only below API 33 (TIRAMISU); the notification
        // permission only from API 33 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissoesAPP.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissoesAPP.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        permissoesAPP.add(Manifest.permission.READ_PHONE_STATE)
        permissoesAPP.add(Manifest.permission.CAMERA)
        permissoesAPP.add(Manifest.permission.VIBRATE)
        permissoesAPP.add(Manifest.permission.READ_CONTACTS)
        permissoesAPP.add(Manifest.permission.WRITE_CONTACTS)
        permissoesAPP.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        permissoesAPP.add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissoesAPP.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        SysPermicao.SolicitarPermissao(
            this, permissoesAPP, object : SysPermissaoControle.OnPermissaoFinish {
                // Only this success callback lets onResume go past its early return.
                override fun OnSucesso() {
                    PermissoesObrigatorias = true
                }

                // On refusal, an error is shown together with the callback object built from this
                // activity.
                override fun OnErro() {
                    MensagemView.show(
                        this@PDVActivity,
                        getString(R.string.ErroPermissoes),
                        MensagemView.MensageTipo.ERRO,
                        PDVActivityVerificaPermissoesObrigatoriasOnErroClosure1x1(this@PDVActivity)
                    )
                }
            }
        )
    }

    /**
     * Success and cancel both save the device settings, reload the parameters and run the access
     * check. So carregaControleAcesso can run twice per resume: once from onResume and once from
     * here.
     */
    private fun executeControleConfiguracaoServidor() {
        ControleConfiguracaoServidor.execute(
            this,
            f_Parametros!!.getInstanceDispositivo(),
            false,
            object : ControleConfiguracaoServidor.Listener {
                override fun onSucesso() {
                    try {
                        f_Parametros!!.getInstanceDispositivo().Save(false)
                        ParametrosDB.getInstance().LoadParametros(this@PDVActivity)
                        carregaControleAcesso()
                    } catch (Ex: java.lang.Exception) {
                        MensagemView.show(
                            this@PDVActivity,
                            FuncoesUteis.getExceptionMessage(Ex),
                            MensagemView.MensageTipo.ERRO
                        )
                    }
                }

                override fun onCancel() {
                    try {
                        f_Parametros!!.getInstanceDispositivo().Save(false)
                        ParametrosDB.getInstance().LoadParametros(this@PDVActivity)
                        carregaControleAcesso()
                    } catch (Ex: java.lang.Exception) {
                        MensagemView.show(
                            this@PDVActivity,
                            FuncoesUteis.getExceptionMessage(Ex),
                            MensagemView.MensageTipo.ERRO
                        )
                    }
                }

                override fun onErro(pErro: java.lang.Exception) {
                    MensagemView.show(
                        this@PDVActivity,
                        FuncoesUteis.getExceptionMessage(pErro),
                        MensagemView.MensageTipo.ERRO
                    )
                }
            })
    }

    /**
     * When user control is on and nobody is logged in, it shows the login dialog and skips the
     * terminal check; otherwise it validates the terminal.
     */
    fun carregaControleAcesso() {
        if (ControleAcesso.getInstance().isControla_user) {
            if (ControleAcesso.getInstance().user_current == null) {
                val login = LoginDialog()
                login.ShowLogin(
                    this,
                    R.layout.activity_login,
                    R.layout.activity_login_codigo_acesso,
                    FuturaMobileModulo.SysModulo_FuturaMobile
                )
            } else {
                validaControleTerminal()
            }
        } else {
            validaControleTerminal()
        }
    }

    /**
     * Runs the terminal-use and CNPJ checks unless the server client id is exactly 0. Null or any
     * other value passes; for example, 57 runs the checks and 0 skips them.
     */
    private fun validaControleTerminal() {
        if (f_Parametros!!.getServidor_Id_Cliente() == null || f_Parametros!!
                .getServidor_Id_Cliente() != 0
        ) {
            val controle = ControleUsoTerminal(
                supportFragmentManager,
                f_Parametros!!.getServidor_Id_Cliente(),
                "prod".equals("DEV", ignoreCase = true)
            )

            controle.validaUsoTerminal()

            ControleCNPJsLiberados(this).execute()
        }
    }

    /**
     * Resets the screen to the empty-sale state: labels cleared, list hidden, placeholder and
     * finish image shown, and payment, save and client buttons disabled. dataBinding does the
     * reverse.
     */
    private fun limparTela() {
        //Title
        findViewById<TextView>(R.id.PDVActivity_nomedestinatario).text = ""
        findViewById<TextView>(R.id.PDVActivity_nroCadastro).text = ""
        //Body
        findViewById<TextView>(R.id.label_terminal).text = ""
        findViewById<TextView>(R.id.PDVActivity_nroPedido).text = ""
        findViewById<TextView>(R.id.PDVActivity_totalLabel).text = ""
        findViewById<ListView>(R.id.PDVActivity_lista).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.PDVActivity_Card_sem_itens).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.PDVActivity_imgFinalizarVenda).visibility = View.VISIBLE
        findViewById<MaterialButton>(R.id.actionPagamento).isEnabled = false
        findViewById<ImageView>(R.id.actionSalvar).isEnabled = false
        findViewById<ImageView>(R.id.actionClienteConsulta).isEnabled = false
    }

    fun navegacaoItens() {
        // Handles Enter in the barcode field by adding the product with that barcode as a new
        // item.
        val onEnterEdit = View.OnKeyListener { v, keyCode, event ->

            Log.d("Key", keyCode.toString())

            Log.d("Action", event.action.toString())

            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                val vEdit = v as EditText
                // Acts only on key-down (action 0) with non-empty text, so the matching key-up
                // does not add a second item.
                if (!vEdit.text.toString().equals("", ignoreCase = true) && event.action == 0) {
                    if (Parametros.getInstace().vendedorInteger == null) {
                        MensagemView.show(
                            this, "Configure um vendedor para iniciar a venda!", ERRO
                        )
                        return@OnKeyListener false
                    } else try {
                        // Creates the Pedido on demand, in the same way as the search and camera
                        // paths.
                        if (pDVViewModel.pedido.value == null) {
                            pDVViewModel.atualizarPedido(Pedido(true, false))
                            pDVViewModel.pedido.value!!.Novo()
                            pDVViewModel.atualizarPedidoItem(onNovoItemDigitacao())
                            settingsPedido()
                            dataBinding()
                        }
                        // Loads the product by barcode, sets the pending quantity, validates and
                        // adds it. On any failure the field is cleared and refocused, and the
                        // error is shown.
                        pDVViewModel.atualizarPedidoItem(onNovoItemDigitacao())
                        pDVViewModel.pedidoItem.value!!.setCarregarProdutoByBarCode(vEdit.text.toString())
                        pDVViewModel.pedidoItem.value!!.setQuantidade(pDVViewModel.nextQuantidade.toFloat())
                        pDVViewModel.pedidoItem.value!!.Validar()
                        pDVViewModel.pedido.value!!.AddItem(pDVViewModel.pedidoItem.value, true)
                        vEdit.setText("")
                        vEdit.requestFocus()
                        FuncoesUteis.fecharTeclado(this, vEdit)
                    } catch (_e: Exception) {
                        vEdit.setText("")
                        vEdit.requestFocus()
                        MensagemView.show(this, _e.message, MensagemView.MensageTipo.ERRO)
                    }
                }
            }

            // Returning false leaves the key event to the default handling.
            return@OnKeyListener false
        }

        // Focus-down points back at the field itself, so focus stays there between scans.
        getEditCodigoBarras()!!.nextFocusDownId = R.id.PDVActivity_editCodigoBarras
        getEditCodigoBarras()!!.setOnKeyListener(onEnterEdit)
    }

    /**
     * Rows are the maps built by dataBinding's list adapter. The "sequencia" value is parsed to an
     * Int to fetch the PedidoItem, and returning true consumes the long press.
     */
    override fun onItemLongClick(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ): Boolean {
        val listView = findViewById<ListView>(R.id.PDVActivity_lista)
        val selectedItem = listView.getItemAtPosition(position) as HashMap<String?, String?>

        val dialog: PDVPedidoItemDialog = PDVPedidoItemDialog()
        dialog.show(
            this, pDVViewModel.pedido.value!!.getPedidoItem(
                selectedItem.get("sequencia")!!.toInt()
            ), pDVViewModel.pedido.value!!, true
        )

        return true
    }

    /**
     * Opens the surcharge/discount dialog on the current Pedido.
     */
    fun openSetAcrescimoDesconto() {
        PDVAcrescimosDescontosDialog().show(
            this, pDVViewModel.pedido.value, true
        )
    }

    /**
     * Stashes the open Pedido, which is null after a closed sale, under OBJECT_PEDIDO.
     */
    override fun onSaveObjects() {
        putObject(OBJECT_PEDIDO, pDVViewModel.pedido.value)
        putObject(OBJECT_PEDIDO_ITEM, null)
    }

    /**
     * Stashing on every stop lets the next onCreate restore a sale still in progress.
     */
    override fun onStop() {
        super.onStop()
        onSaveObjects()
    }

    private fun consultar() {

    }

    override fun onChangeTipoPedido() {

    }

    /**
     * Accepts every item before it is added.
     */
    override fun BeforeAddItem(
        pPedidoItem: PedidoItem, pListener: PedidoItem.PedidoItemListener
    ): Boolean {
        return true
    }

    @Throws(Exception::class)
    override fun NovoProduto(pPedidoItem: PedidoItem) {

    }

    override fun onCapture(pCodigoBarra: String) {

    }

    override fun onCapture(pProdutoLista: ArrayList<BarcodeReaderProdutoParcelable>) {

    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }


    override fun onTabelaPrecoChange() {
    }
}
