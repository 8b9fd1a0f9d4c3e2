package br.com.syrotix.interactor

/**
 * Consultas que o pagamento faz ao servidor; o ordinal é a posição do resultado na resposta.
 */
enum class SqlConsultaServidor {
    /**
     * Declaration order matters: reordering changes which response position each entry reads.
     */
    PARAMETROS,
    CONVENIO
}
