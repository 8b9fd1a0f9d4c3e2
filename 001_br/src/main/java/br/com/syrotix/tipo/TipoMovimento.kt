package br.com.syrotix.tipo

import br.com.syrotix.lib.tipo.TiposCaixa

/** Entrada ou saída de valor: o mesmo tipo do movimento do caixa (caixa_item). */
typealias TipoMovimento = TiposCaixa.TipoMovimento
