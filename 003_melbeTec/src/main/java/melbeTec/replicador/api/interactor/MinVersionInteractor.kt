/*
 * Singleton that asks the cloud API for the minimum build accepted for this system id. When the
 * installed version number is below that build, it posts a localized message with the required
 * version name to a LiveData that the UI observes. A failed call or an unsuccessful response posts
 * nothing.
 */
package melbeTec.replicador.api.interactor

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import br.com.syrotix.genericmodel.R

import futura.android.application.br.ApplicationContext
import futura.android.application.br.MobileApp
import futura.android.util.br.FuncoesUteis

import melbeTec.replicador.api.NetworkUtils
import melbeTec.replicador.api.services.MinVersionService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Confere na API de nuvem a versão mínima aceita do aplicativo e avisa quando a instalada é mais antiga
class MinVersionInteractor private constructor() {

    // LiveData com o aviso de versão desatualizada
    private val _simpleErrorMessage = MutableLiveData<String>()
    val simpleErrorMessage: LiveData<String>
        get() = _simpleErrorMessage

    fun validateMinVersion() {
        // Each call starts a new coroutine on the IO dispatcher in its own scope. postValue is
        // used because it may be called off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // An unset API address makes getRetrofitInstance throw, and that lands in the
                // catch below like a network failure.
                val service = NetworkUtils.getRetrofitInstance().create(MinVersionService::class.java)
                val response = service.getMinVersion(MobileApp.getInstance().sistemaID)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val context = ApplicationContext.get()
                    // Example: installed version 40 with build_minimo 42 posts the message; 42 or
                    // more posts nothing.
                    if (FuncoesUteis.getVersion(context) < body.buildMinimo) {
                        _simpleErrorMessage.postValue(context.getString(R.string.versao_minima_desatualizada, body.versao))
                    }
                }
            } catch (e: Exception) {
                // sem a API a verificação fica para a próxima abertura
                Log.e("MinVersionInteractor", "validateMinVersion", e)
            }
        }
    }

    companion object {
        private var instance: MinVersionInteractor? = null

        fun getInstance(): MinVersionInteractor {
            // Creation is checked again under the companion's lock, so concurrent first callers
            // share one instance.
            return instance ?: synchronized(this) {
                instance ?: MinVersionInteractor().also { instance = it }
            }
        }
    }
}
