/*
 * Lets the user choose between a PDV mode and a server mode, then confirm the choice and open the
 * matching screen. Card clicks update both the highlight here and the selection in
 * SelecaoOperacaoViewModel, which the confirm button reads after calling confirmar. Every onResume
 * reloads Parametros. When they exist, the chain runs server configuration, then access control,
 * then terminal validation, each step calling the next from its success path. When they are
 * missing, the token screen opens instead.
 */
package br.com.syrotix.view

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.controleacesso.FuturaMobileModulo
import br.com.syrotix.genericmodel.R
import br.com.syrotix.viewmodel.SelecaoOperacaoViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import futura.android.mensage.br.MensagemView
import futura.android.mensage.br.MensagemView.MensageTipo
import futura.android.sys.permissao.SysPermissaoControle
import futura.android.util.br.FuncoesUteis
import melbeTec.bd.cadastro.ParametrosDB
import melbeTec.controle.ControleCNPJsLiberados
import melbeTec.controleacesso.ControleAcesso
import melbeTec.controleterminal.ControleUsoTerminal
import melbeTec.dialog.LoginDialog
import melbeTec.geral.ControleConfiguracaoServidor
import melbeTec.model.geral.Parametros
import melbeTec.view.BaseActivity

class SelecaoOperacaoActivity : BaseActivity() {

    /**
     * Loaded in onResume. The later steps dereference it with !!, so they may only run after a
     * non-null load.
     */
    private var f_Parametros: Parametros? = null
    /**
     * Set to true only when the permission request in VerificaPermissoesObrigatorias succeeds.
     */
    private var PermissoesObrigatorias = false

    // Fábrica própria: cria o SelecaoOperacaoViewModel diretamente
    private val selecaoOperacaoViewModel: SelecaoOperacaoViewModel by viewModels {
        // Builds the view model with its no-argument constructor and ignores modelClass, which is
        // why the cast is unchecked.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SelecaoOperacaoViewModel() as T
            }
        }
    }

    private lateinit var cardServer: MaterialCardView
    private lateinit var cardPdv: MaterialCardView
    private lateinit var checkServer: ImageView
    private lateinit var checkPdv: ImageView
    private lateinit var checkEscolha: CheckBox
    private lateinit var btnConfirmar: MaterialButton

    private val SysPermicao = SysPermissaoControle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or they find no views and
        // the lateinit assignments fail.
        FuncoesUteis.setViewScreen(
            this,
            R.layout.activity_modo_operacao,
            FuncoesUteis.getOrientation(this)
        )

        cardServer = findViewById(R.id.cardServer)
        cardPdv = findViewById(R.id.cardPdv)
        checkServer = findViewById(R.id.checkServer)
        checkPdv = findViewById(R.id.checkPdv)
        checkEscolha = findViewById(R.id.checkEscolha)
        btnConfirmar = findViewById(R.id.btnConfirmar)

        // Each card applies its highlight first and then tells the view model, so the two stay in
        // step.
        cardPdv.setOnClickListener {
            selectCard(true)
            selecaoOperacaoViewModel.selecionarPdv()
        }

        cardServer.setOnClickListener {
            selectCard(false)
            selecaoOperacaoViewModel.selecionarServer()
        }

        // The listener fires only on an actual change of state, so the forced check in onResume
        // reaches the view model only when the box was unchecked.
        checkEscolha.setOnCheckedChangeListener { _, isChecked ->
            selecaoOperacaoViewModel.setLembrarEscolha(isChecked)
        }

        btnConfirmar.setOnClickListener {
            val ctx = this@SelecaoOperacaoActivity
            // confirmar runs before the mode is read, so navigation follows whatever
            // modoSelecionado holds after it.
            selecaoOperacaoViewModel.confirmar(ctx)

            // Navega diretamente aqui
            when (selecaoOperacaoViewModel.modoSelecionado.value) {
                SelecaoOperacaoViewModel.ModoApp.PDV -> {
                    startActivity(Intent(ctx, PDVActivity::class.java))
                    finish()
                }
                else -> {
                    startActivity(Intent(ctx, MainView::class.java))
                    finish()
                }
            }
        }

    }

    /**
     * Shows exactly one check icon, gives the chosen card the highlight stroke and gives the other
     * card the neutral one. For example, selectCard(true) shows checkPdv, hides checkServer and
     * highlights cardPdv.
     */
    private fun selectCard(isPdv: Boolean) {
        if (isPdv) {
            checkPdv.visibility = View.VISIBLE
            checkServer.visibility = View.GONE

            cardPdv.strokeColor = Color.parseColor("#2D6CDF")
            cardServer.strokeColor = Color.parseColor("#E3E6EB")

        } else {
            checkServer.visibility = View.VISIBLE
            checkPdv.visibility = View.GONE

            cardServer.strokeColor = Color.parseColor("#2D6CDF")
            cardPdv.strokeColor = Color.parseColor("#E3E6EB")
        }
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()

        // Reloaded on every resume, so coming back from the token screen runs this check again.
        f_Parametros = ParametrosDB.getInstance().LoadParametros(this)
        if (f_Parametros != null) {
            executeControleConfiguracaoServidor()
            carregaControleAcesso()
        } else {
            abrirToken()
        }

        checkEscolha.isChecked = true
        // performClick runs the card's listener. Each resume therefore resets both the highlight
        // and the view model to server, dropping a PDV pick made before leaving.
        cardServer.performClick()
    }

    fun abrirToken() {
        intent.putExtra("activity_voltar", true)
        startActivity(Intent(this, TokenView::class.java))
    }

    /**
     * Storage permissions are requested only below API 33 and POST_NOTIFICATIONS only from API 33.
     * The phone, camera, vibrate, contacts and location permissions are always requested. A
     * refusal shows an error whose OK closes the activity.
     */
    fun VerificaPermissoesObrigatorias(){
        val ListaPermissoes = arrayListOf<String>()

        if (Build.VERSION.SDK_INT < 33) {
            ListaPermissoes.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ListaPermissoes.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        ListaPermissoes.add(Manifest.permission.READ_PHONE_STATE)
        ListaPermissoes.add(Manifest.permission.CAMERA)
        ListaPermissoes.add(Manifest.permission.VIBRATE)
        ListaPermissoes.add(Manifest.permission.READ_CONTACTS)
        ListaPermissoes.add(Manifest.permission.WRITE_CONTACTS)
        ListaPermissoes.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        ListaPermissoes.add(Manifest.permission.ACCESS_FINE_LOCATION)

        if (Build.VERSION.SDK_INT >= 33){
            ListaPermissoes.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        SysPermicao.SolicitarPermissao(
            this@SelecaoOperacaoActivity,
            ListaPermissoes,
            object : SysPermissaoControle.OnPermissaoFinish {
                override fun OnSucesso() {
                    PermissoesObrigatorias = true
                }
                override fun OnErro() {
                    MensagemView.show(this@SelecaoOperacaoActivity,
                        getString(R.string.ErroPermissoes),
                        MensageTipo.ERRO,
                        object : MensagemView.OnMensageClickOK {
                            override fun OnClickOK() {
                                this@SelecaoOperacaoActivity.finish()
                            }
                        })
                }
            }
        )
    }

    /**
     * Success and cancel both save the device, reload the parameters and continue to access
     * control. An error only shows its message and stops the chain.
     */
    private fun executeControleConfiguracaoServidor() {
        ControleConfiguracaoServidor.execute(
            this,
            f_Parametros!!.instanceDispositivo,
            false,
            object : ControleConfiguracaoServidor.Listener {
                override fun onSucesso() {
                    try {
                        f_Parametros!!.instanceDispositivo.Save(false)

                        ParametrosDB.getInstance().LoadParametros(this@SelecaoOperacaoActivity)
                        carregaControleAcesso()
                    } catch (e: Exception) {
                        MensagemView.show(
                            this@SelecaoOperacaoActivity,
                            FuncoesUteis.getExceptionMessage(e),
                            MensageTipo.ERRO
                        )
                    }
                }

                override fun onCancel() {
                    try {
                        f_Parametros!!.instanceDispositivo.Save(false)
                        ParametrosDB.getInstance().LoadParametros(this@SelecaoOperacaoActivity)
                        carregaControleAcesso()
                    } catch (e: Exception) {
                        MensagemView.show(
                            this@SelecaoOperacaoActivity,
                            FuncoesUteis.getExceptionMessage(e),
                            MensageTipo.ERRO
                        )
                    }
                }

                override fun onErro(pErro: Exception) {
                    MensagemView.show(
                        this@SelecaoOperacaoActivity,
                        FuncoesUteis.getExceptionMessage(pErro),
                        MensageTipo.ERRO
                    )
                }
            })
    }

    /**
     * When user control is on and no user is logged in, the login dialog is shown and terminal
     * validation is skipped on this pass. Requires f_Parametros to be loaded, because the next
     * step dereferences it.
     */
    fun carregaControleAcesso() {
        if (ControleAcesso.getInstance().isControla_user()) {
            if (ControleAcesso.getInstance().getUser_current() == null) {
                LoginDialog().ShowLogin(
                    this@SelecaoOperacaoActivity,
                    R.layout.activity_login, R.layout.activity_login_codigo_acesso, FuturaMobileModulo.SysModulo_FuturaMobile
                )
                return
            }
        }

        validaControleTerminal()
    }

    private fun validaControleTerminal() {
        // A client id of 0 skips both the terminal-use check and the CNPJ check.
        if (f_Parametros!!.getServidor_Id_Cliente() != 0) {
            ControleUsoTerminal(supportFragmentManager,
                f_Parametros!!.getServidor_Id_Cliente(),
                "prod".equals("DEV", ignoreCase = true))
                .validaUsoTerminal()

            ControleCNPJsLiberados(this).execute()
        }
    }

}
