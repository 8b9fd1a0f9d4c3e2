package br.com.syrotix.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext

/**
 * A plain alias. Any StateFlow, including the result of asStateFlow, is accepted wherever
 * CustomStateFlow is.
 */
typealias CustomStateFlow<T> = StateFlow<T>

/** Coleta o flow no contexto dado desde já, guardando o último valor. */
fun <T> Flow<T>.asStateFlow(coroutineScope: CoroutineContext, initialValue: T): CustomStateFlow<T> =
    stateIn(CoroutineScope(coroutineScope), SharingStarted.Eagerly, initialValue)
