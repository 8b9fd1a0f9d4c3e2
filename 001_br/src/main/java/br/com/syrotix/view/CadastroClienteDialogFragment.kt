/*
 * Registers a customer through a dialog form whose fields are bound both ways to the view model's
 * cadastro record and its billing address. The address can be filled from a postal-code lookup or
 * a city lookup, and both results come back through OnResult, told apart by the id of the view
 * that launched them. On save the document is validated and stored, then sent for replication, and
 * either a sales-group picker opens or the view model's voltar is called. newInstance hands the
 * view model setup to setOnAttach, and onCreateView must find the widgets before DataBinding reads
 * them.
 */
package br.com.syrotix.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import solvorio.BindingMode
import solvorio.ui.AutofitTextViewTextPropertyInteger
import solvorio.ui.AutofitTextViewTextPropertyString
import solvorio.ui.EditTextTextPropertyInteger
import solvorio.ui.EditTextTextPropertyString
import solvorio.ui.SpinnerPositionPropertyInteger
import solvorio.ui.UiBinder
import solvorio.utils.Property

import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.genericmodel.R
import br.com.syrotix.replicador.controle.ControleReplicacaoEnvioRegistro
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable
import br.com.syrotix.viewmodel.CadastroClienteViewModel

import futura.android.basedados.br.BaseDados
import futura.android.basedados.br.sistema.BaseCadastro
import futura.android.consulta.dinamica.br.DinamicaConsultaView
import futura.android.mensage.br.MensagemView
import futura.android.util.br.FuncoesUteis
import futura.android.util.br.customizacoes.CelularEditText
import futura.android.util.br.customizacoes.CepEditText
import futura.android.util.br.customizacoes.CnpfCpfEditText
import futura.android.util.br.customizacoes.Getlookup

import melbeTec.geral.WebServiceCEP
import melbeTec.model.geral.CadastroEndereco
import melbeTec.model.geral.Parametros
import melbeTec.model.geral.ParametrosTipos
import melbeTec.view.ClienteGrupoVendaView
import melbeTec.view.ConsultaView

class CadastroClienteDialogFragment : CardDialogFragment(),
    View.OnClickListener,
    DinamicaConsultaView.DinamicaConsultaResult {

    /**
     * The factory ignores modelClass and always builds a CadastroClienteViewModel. The unchecked
     * cast holds only because viewModels requests exactly that type.
     */
    private val mCadastroClienteViewModel: CadastroClienteViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CadastroClienteViewModel() as T
            }
        }
    }

    /**
     * All widget fields stay null until IniciaComponentes runs inside onCreateView; DataBinding,
     * save and the helpers below read them.
     */
    private var edCNPJ: CnpfCpfEditText? = null
    private var edRGIE: EditText? = null
    private var edRazaoSocial: EditText? = null
    private var edEmail: EditText? = null

    private var edEndCEP: CepEditText? = null
    private var edEndTipo: EditText? = null
    private var edEndLogradouro: EditText? = null
    private var edEndNumero: EditText? = null
    private var edEndBairro: EditText? = null
    private var edEndCompl: EditText? = null
    private var spEndUf: Spinner? = null
    private var edEndCidade: Getlookup? = null
    private var edEndCel: CelularEditText? = null

    companion object {
        /**
         * The arguments are not put in a Bundle. They live only in the closure given to
         * setOnAttach, so only this instance carries them.
         */
        fun newInstance(
            cpfCnpj: String,
            customerRegisterCallback: SuspendableCallback<String>
        ): CadastroClienteDialogFragment {
            return CadastroClienteDialogFragment().apply {
                setOnAttach {
                    mCadastroClienteViewModel.setup(cpfCnpj, customerRegisterCallback) }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: inflate, then assign the widget fields, then bind them, then focus.
        // Binding before IniciaComponentes would hand the binders null widgets.
        val vv = inflater.inflate(R.layout.layout_cadastro_cliente, container, false)
        IniciaComponentes(vv)
        DataBinding(vv)
        // The focus request is posted, so it runs after onCreateView has returned the view.
        focarCampoCnpjCpf()
        return vv
    }

    private fun IniciaComponentes(v: View) {
        edCNPJ = v.findViewById(R.id.edCNPJ)
        // This widget accepts letters in the document, and limparDocumento keeps letters as well,
        // so validation agrees with what can be typed.
        edCNPJ?.setPermiteCnpjAlfanumerico(true)
        edRGIE = v.findViewById(R.id.edRGIE)
        edRazaoSocial = v.findViewById(R.id.edRazaoSocial)
        edEmail = v.findViewById(R.id.edEmail)
        v.findViewById<View>(R.id.btnEndOBT).setOnClickListener(this)
        // The city field is a click target that opens the city lookup, and it is also bound
        // further down.
        v.findViewById<View>(R.id.edEndCidade).setOnClickListener(this)
        v.findViewById<View>(R.id.btnSAV).setOnClickListener(this)

        edEndCEP = v.findViewById(R.id.edEndCEP)

        edEndTipo = v.findViewById(R.id.edEndTipo)
        edEndLogradouro = v.findViewById(R.id.edEndLogradouro)
        edEndNumero = v.findViewById(R.id.edEndNumero)
        edEndBairro = v.findViewById(R.id.edEndBairro)
        edEndCompl = v.findViewById(R.id.edEndCompl)
        // The explicit cast throws if the id is missing from the layout or is not a Spinner.
        spEndUf = v.findViewById<View>(R.id.spEndUf) as Spinner
        edEndCidade = v.findViewById(R.id.edEndCidade)
        edEndCel = v.findViewById(R.id.edEndCel)

        // Adapter positions follow the order of CadastroEnderecoUF.entries. Because the spinner
        // position is bound to UfInteger, that integer is the index into entries, so reordering
        // the enum changes which state a stored value selects.
        val states = ArrayAdapter<CadastroEndereco.CadastroEnderecoUF>(
            requireActivity(),
            android.R.layout.simple_spinner_item,
            CadastroEndereco.CadastroEnderecoUF.entries.toTypedArray()
        )
        states.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spEndUf!!.adapter = states
    }

    private fun DataBinding(v: View) {
        // Both records stay in LOADING for the whole binding pass. The finally block puts them
        // back to BROWSING even if a bind throws, restoring the address first and then the
        // cadastro.
        mCadastroClienteViewModel.cadastro.state = BaseCadastro.BaseCadastroState.LOADING
        mCadastroClienteViewModel.cadastro.enderecoFatura.state = BaseCadastro.BaseCadastroState.LOADING
        try {
            // Cadastro Start
            // EditText
            UiBinder.bind(
                EditTextTextPropertyString(edCNPJ, Property.OnBlinding.FOCUS),
                mCadastroClienteViewModel.cadastro, "Cnpj_cpf", BindingMode.TWO_WAY
            )
            UiBinder.bind(
                EditTextTextPropertyString(edRGIE),
                mCadastroClienteViewModel.cadastro, "Inscricao_rg", BindingMode.TWO_WAY
            )
            UiBinder.bind(
                EditTextTextPropertyString(edRazaoSocial),
                mCadastroClienteViewModel.cadastro, "Razao_social", BindingMode.TWO_WAY
            )
            UiBinder.bind(
                EditTextTextPropertyString(edEmail),
                mCadastroClienteViewModel.cadastro, "E_mail", BindingMode.TWO_WAY
            )
            // Cadastro Finish

            // Endereco Start
            // EditText
            UiBinder.bind(
                EditTextTextPropertyString(edEndCEP, Property.OnBlinding.FOCUS),
                mCadastroClienteViewModel.cadastro.enderecoFatura, "Cep", BindingMode.TWO_WAY
            )
            UiBinder.bind(
                EditTextTextPropertyString(edEndTipo),
                mCadastroClienteViewModel.cadastro.enderecoFatura, "Tipo", BindingMode.TWO_WAY
            )
            UiBinder.bind(
                EditTextTextPropertyString(edEndLogradouro),
                mCadastroClienteViewModel.cadastro.enderecoFatura, "Logradouro", BindingMode.TWO_WAY
            )
            UiBinder.bind(
                EditTextTextPropertyInteger(edEndNumero),
                mCadastroClienteViewModel.cadastro.enderecoFatura, "Numero", BindingMode.TWO_WAY
            )
            UiBinder.bind(
                EditTextTextPropertyString(edEndCompl),
                mCadastroClienteViewModel.cadastro.enderecoFatura, "Complemento", BindingMode.TWO_WAY
            )
            UiBinder.bind(
                EditTextTextPropertyString(edEndBairro),
                mCadastroClienteViewModel.cadastro.enderecoFatura, "Bairro", BindingMode.TWO_WAY
            )
            UiBinder.bind(v, R.id.edEndCidade, "AutoFitTextViewText", mCadastroClienteViewModel.cadastro.enderecoFatura, "MunicipioIBGEDescricao", BindingMode.ONE_WAY)
            UiBinder.bind(
                AutofitTextViewTextPropertyString(edEndCidade),
                mCadastroClienteViewModel.cadastro.enderecoFatura, "MunicipioIBGEDescricao", BindingMode.ONE_WAY
            )
            // The same lookup widget shows MunicipioIBGEDescricao one way and carries the integer
            // municipality code two way. The code is what OnResult writes after a city is picked.
            UiBinder.bind(
                AutofitTextViewTextPropertyInteger(edEndCidade),
                mCadastroClienteViewModel.cadastro.enderecoFatura, "MunicipioIBGEInteger", BindingMode.TWO_WAY
            )
            UiBinder.bind(
                EditTextTextPropertyString(edEndCel),
                mCadastroClienteViewModel.cadastro.enderecoFatura, "Celular", BindingMode.TWO_WAY
            )
            // Spinner
            UiBinder.bind(
                SpinnerPositionPropertyInteger(spEndUf),
                mCadastroClienteViewModel.cadastro.enderecoFatura, "UfInteger", BindingMode.TWO_WAY
            )
            // Endereco Finish
        } finally {
            mCadastroClienteViewModel.cadastro.enderecoFatura.state = BaseCadastro.BaseCadastroState.BROWSING
            mCadastroClienteViewModel.cadastro.state = BaseCadastro.BaseCadastroState.BROWSING
        }
    }

    override fun onClick(v: View?) {
        // Focus is cleared before any action, so no field is still focused when a lookup opens or
        // save reads the widgets. A null view throws on the next line.
        clearFocus()
        when (v!!.id) {
            // Both lookups get this fragment as their result listener. The view passed in supplies
            // the id that OnResult later checks.
            R.id.btnEndOBT -> ConsultaView.ConsultaCEP(v, requireActivity(), this)
            // The current uf from the address is passed along with the city lookup.
            R.id.edEndCidade -> ConsultaView.ConsultaCidade(
                v,
                requireActivity(),
                mCadastroClienteViewModel.cadastro.enderecoFatura.uf,
                this
            )
            R.id.btnSAV -> save()
        }
    }

    override fun OnResult(o: Any?, componenteViewId: Int?) {
        try {
            // A result that is not a CepRetorno, or is null, fails the cast. The exception is
            // caught below and shown as an error. Results for any other id are ignored.
            if (componenteViewId != null && componenteViewId == R.id.btnEndOBT) inserirEndereco(o as WebServiceCEP.CepRetorno)
            else if (componenteViewId != null && componenteViewId == R.id.edEndCidade) {
                // The code is stored first, and cidade is then copied from municipioIBGEDescricao
                // as read after that assignment. Focus then moves to the lookup's inner edit text.
                mCadastroClienteViewModel.cadastro.enderecoFatura.municipioIBGEInteger = o as Int?
                mCadastroClienteViewModel.cadastro.enderecoFatura.cidade =
                    mCadastroClienteViewModel.cadastro.enderecoFatura.municipioIBGEDescricao
                (requireView().findViewById<View>(componenteViewId) as Getlookup).editText.requestFocus()
            }
        } catch (e: Exception) {
            MensagemView.show(activity, e.message, MensagemView.MensageTipo.ERRO)
        }
    }

    /**
     * Copies the postal-code result field by field into the billing address and sets the country
     * to BRASIL.
     */
    private fun inserirEndereco(pCEPRetorno: WebServiceCEP.CepRetorno) {
        mCadastroClienteViewModel.cadastro.enderecoFatura.cep = pCEPRetorno.cep
        mCadastroClienteViewModel.cadastro.enderecoFatura.logradouro = pCEPRetorno.logradouro
        mCadastroClienteViewModel.cadastro.enderecoFatura.tipo = pCEPRetorno.tipo
        mCadastroClienteViewModel.cadastro.enderecoFatura.logradouro = pCEPRetorno.endereco
        mCadastroClienteViewModel.cadastro.enderecoFatura.bairro = pCEPRetorno.bairro
        mCadastroClienteViewModel.cadastro.enderecoFatura.cidade = pCEPRetorno.cidade
        mCadastroClienteViewModel.cadastro.enderecoFatura.uf = pCEPRetorno.uf
        mCadastroClienteViewModel.cadastro.enderecoFatura.pais = "BRASIL"
        // The IBGE municipality is resolved from the accent-stripped city name plus uf. If this
        // fails, the error is shown, but the fields already assigned above are kept.
        try {
            mCadastroClienteViewModel.cadastro.enderecoFatura.setMunicipioIBGEDescricao(
                FuncoesUteis.removerAcentos(pCEPRetorno.cidade), pCEPRetorno.uf
            )
            mCadastroClienteViewModel.cadastro.enderecoFatura.paisesDescricaoRetorno = "BRASIL"
        } catch (e: Exception) {
            MensagemView.show(activity, e.message, MensagemView.MensageTipo.ERRO)
        }
    }

    private fun save() {
        clearFocus()
        // With an empty document the method stops here; validarCnpjCpfPreenchido has already
        // flagged the field.
        if (!validarCnpjCpfPreenchido()) {
            return
        }

        try {
            // The document and company name are copied straight from the widgets instead of being
            // left to the bindings.
            sincronizarCamposCadastro()
            // The record is marked as a customer, and the trade name is copied from the company
            // name before saving.
            mCadastroClienteViewModel.cadastro.chk_cliente = true
            mCadastroClienteViewModel.cadastro.fantasia = mCadastroClienteViewModel.cadastro.razao_social
            mCadastroClienteViewModel.cadastroDB.save(mCadastroClienteViewModel.cadastro)
            // The id is read only after save and is then used both for replication and for the
            // group query.
            val id = mCadastroClienteViewModel.cadastro.id
            // Replication starts before the group check, and its outcome does not affect what
            // happens next.
            enviarCliente(id)
            // A group is required when either visibility parameter is set to its group-based
            // value.
            val insereGrupoCliente = Parametros.getInstace().vendedorVisualizaClientes == ParametrosTipos.VisualizacaoVendedorTipo.GRUPO_VENDAS
                || Parametros.getInstace().vendedorVisualizaVendas == ParametrosTipos.VisualizacaoVendasVendedorTipo.CLIENTE_GRUPO_VENDAS
            if (insereGrupoCliente) {
                // Cliente ainda sem grupo de venda: abre a escolha do grupo antes de voltar
                val bd = BaseDados.getInstance()
                val query =
                    "select  grup._id from cadastro_grupo_venda grup " +
                            "inner join cadastro_grupo_venda_item grupi on (grupi.fk_cadastro_grupo_venda = grup._id) " +
                            "where grupi.fk_cadastro = ? and grupi.tipo = ? ;"
                // The query looks for a group item of type CLIENTE for this customer, matching the
                // type by the enum ordinal. A null result is treated as no group, which opens the
                // picker, and voltar then runs from its onFinish.
                val clienteComGrupo = bd.select(
                    query,
                    arrayOf(
                        mCadastroClienteViewModel.cadastro.id.toString(),
                        ParametrosTipos.GrupoVendaTipo.CLIENTE.ordinal.toString()
                    )
                )
                if (clienteComGrupo == null) {
                    ClienteGrupoVendaView.execute(
                        requireActivity(),
                        mCadastroClienteViewModel.cadastro.id,
                        object : ClienteGrupoVendaView.IOnGrupoVenda {
                            override fun onFinish() {
                                mCadastroClienteViewModel.voltar()
                            }
                        }
                    )
                }
                else {
                    mCadastroClienteViewModel.voltar()
                }
            }
            else {
                mCadastroClienteViewModel.voltar()
            }
        } catch (e: Exception) {
            // An exception at any step lands here. By then the record may already be saved and
            // sent if the failure came after those calls.
            MensagemView.show(requireActivity(), e.message, MensagemView.MensageTipo.ERRO)
        }
    }

    /**
     * Loads the saved record by id and runs replication against the activity. Both callbacks are
     * empty, so neither success nor error is reported to the user.
     */
    private fun enviarCliente(pID: Int) {
        val mVenda = ControleReplicacaoEnvioRegistro()
        mVenda.BuscaCadastro(pID)
        mVenda.setOnFinalizada(object : ReplicadorSincronoRunnable.ReplicacaoFinalizada {
            override fun OnSucesso() {}
            override fun OnErro(pErro: String?) {}
        })
        mVenda.execute(requireActivity())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the lazy view model property here creates it before observeBaseUserEvents
        // subscribes to it.
        observeBaseUserEvents(mCadastroClienteViewModel)
    }

    private fun clearFocus() {
        // Both the fragment's focused child and the activity's current focus are cleared, wherever
        // the focus sits.
        view?.findFocus()?.clearFocus()
        requireActivity().currentFocus?.clearFocus()
    }

    private fun focarCampoCnpjCpf() {
        view?.post {
            edCNPJ?.requestFocus()
        }
    }

    private fun sincronizarCamposCadastro() {
        val documento = edCNPJ?.text?.toString().orEmpty()
        // configurarTipoPessoa runs on the raw text before it is stored. The text is kept as
        // typed, for example "12.345.678/0001-90" with its punctuation.
        mCadastroClienteViewModel.configurarTipoPessoa(documento)
        mCadastroClienteViewModel.cadastro.cnpj_cpf = documento
        mCadastroClienteViewModel.cadastro.razao_social = edRazaoSocial?.text?.toString()
    }

    private fun validarCnpjCpfPreenchido(): Boolean {
        val documento = edCNPJ?.text?.toString().orEmpty()
        // Only the cleaned text is checked. For example "..-/" becomes an empty string, so the
        // field gets the digite_cpf_cnpj error and regains focus.
        if (limparDocumento(documento).isNotBlank()) {
            return true
        }

        FuncoesUteis.setTextViewError(edCNPJ, R.string.digite_cpf_cnpj)
        edCNPJ?.requestFocus()
        return false
    }

    private fun limparDocumento(cnpjCpf: String): String {
        // Removes every character that is not an ASCII letter or digit, so "123.456.789-09"
        // becomes "12345678909".
        return cnpjCpf.replace(Regex("[^0-9A-Za-z]"), "")
    }
}
