/*
 * Holds the mode choice (PDV or SERVER) and the remember-choice flag as LiveData set from the
 * screen. On confirmar it loads the stored parameters, writes the settings for the chosen mode and
 * saves them. The setters must run before confirmar, since it reads only the current LiveData
 * values.
 */
package br.com.syrotix.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import futura.android.geral.Tipos
import melbeTec.bd.cadastro.ParametrosDB

class SelecaoOperacaoViewModel : ViewModel() {

    enum class ModoApp {
        PDV, SERVER
    }

    private val _modoSelecionado = MutableLiveData<ModoApp>()
    val modoSelecionado: LiveData<ModoApp> = _modoSelecionado

    private val _lembrarEscolha = MutableLiveData<Boolean>()
    val lembrarEscolha: LiveData<Boolean> = _lembrarEscolha

    fun selecionarPdv() {
        _modoSelecionado.value = ModoApp.PDV
    }

    fun selecionarServer() {
        _modoSelecionado.value = ModoApp.SERVER
    }

    fun setLembrarEscolha(lembrar: Boolean) {
        _lembrarEscolha.value = lembrar

    }

    fun confirmar(context: Context) {
        val parametros = ParametrosDB.getInstance().LoadParametros(context)
        // With no mode selected yet, the value is null and the else branch stores NAO_SELECIONADO.
        when (modoSelecionado.value) {

            ModoApp.PDV -> {

                // PDV turns off multi-company and turns on cash control and order write-off;
                // SERVER leaves those fields as loaded.
                parametros.setMultiEmpresa(false)
                parametros.setModoOperacao(Tipos.OperacaoSistema.PDV)
                parametros.setTipoPedidoBaixa(Tipos.PedidoBaixaTipo.PDV_CONTROLE_CAIXA)
                parametros.setControleCaixa(true)
                parametros.setPedidoBaixaUtiliza(true)
            }

            ModoApp.SERVER -> {

                parametros.setModoOperacao(Tipos.OperacaoSistema.SERVER)
                parametros.setTipoPedidoBaixa(Tipos.PedidoBaixaTipo.FUTURA_SERVER)
            }

            else -> {
                parametros.setModoOperacao(Tipos.OperacaoSistema.NAO_SELECIONADO)
                parametros.tipoPedidoBaixa = Tipos.PedidoBaixaTipo.FUTURA_SERVER
            }
        }


        // A null or false flag stores false; only an explicit true stores true.
        if (lembrarEscolha.value != null) {
            if (lembrarEscolha.value == true)
                parametros.setLembrarEscolhaOperacao(lembrarEscolha.value ?: false)
            else
                parametros.setLembrarEscolhaOperacao(false)
        }else{
            parametros.setLembrarEscolhaOperacao(false)
        }


        // Save runs once, after the mode fields and the flag are all set.
        parametros.Save()
    }

}
