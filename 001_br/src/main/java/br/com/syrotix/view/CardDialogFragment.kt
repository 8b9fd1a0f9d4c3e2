package br.com.syrotix.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

/**
 * Diálogo cujo layout já é o cartão: sem título e com a janela transparente em volta.
 */
open class CardDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog content is set, because requestWindowFeature is rejected
        // after that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent, so only the card's own shape shows, with no window frame around it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
