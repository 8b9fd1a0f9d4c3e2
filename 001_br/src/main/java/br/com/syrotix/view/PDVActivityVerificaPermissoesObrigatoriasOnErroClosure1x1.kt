/*
 * Message OK listener that finishes the given PDVActivity once the user confirms the message.
 */
package br.com.syrotix.view

import futura.android.mensage.br.MensagemView

class PDVActivityVerificaPermissoesObrigatoriasOnErroClosure1x1(private val activity: PDVActivity) : MensagemView.OnMensageClickOK {
    override fun OnClickOK() {
        activity.finish()
    }

}
