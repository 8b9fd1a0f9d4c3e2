package br.com.syrotix.databinding

import android.os.SystemClock
import android.view.View

/** Clique que ignora toques repetidos em seguida (duplo toque abrindo duas vezes a mesma ação). */
object SingleClickBinder {
    private const val INTERVALO_MINIMO = 600L

    fun View.setOnSingleClick(action: () -> Unit) {
        var ultimoClique = 0L
        setOnClickListener {
            val agora = SystemClock.elapsedRealtime()
            // Clicks less than 600 ms after the last accepted one are dropped; elapsedRealtime
            // ignores wall-clock changes.
            if (agora - ultimoClique >= INTERVALO_MINIMO) {
                ultimoClique = agora
                action()
            }
        }
    }
}
