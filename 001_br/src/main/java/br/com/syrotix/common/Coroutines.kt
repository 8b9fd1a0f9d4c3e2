package br.com.syrotix.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Executa [block] fora da thread principal (IO) e devolve o resultado. */
suspend fun <T> ioThread(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
