/*
 * A generic popup menu anchored to a view. It inflates a shared popup frame and fills its menu
 * container with the item layout the subclass returns. A tap on any bound item closes the popup
 * and passes that item's value of T to the supplied action. Callers bind item view ids to values,
 * then may hide, disable, recolor or relabel items by id before calling show.
 */
package br.com.syrotix.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import br.com.syrotix.R
import br.com.syrotix.databinding.SingleClickBinder

abstract class CustomPopupMenu<T> constructor(
    private val view: View,
    private val action: (T) -> Unit
) {
    protected val popupWindow: PopupWindow =
        PopupWindow(
            LayoutInflater.from(view.context).inflate(R.layout.layout_popup_window, null),
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The non-null transparent background together with outside-touchable lets a touch
            // outside the popup close it without drawing any frame.
            isOutsideTouchable = true
            contentView.findViewById<ViewGroup>(R.id.menu_container).also {
                // This runs while the base class is still initializing, before any subclass fields
                // are set, so an override must return a constant and not read subclass state.
                LayoutInflater.from(view.context).inflate(getPopupItemsLayoutRes(), it)
            }
        }

    fun bindViewWithMenuItem(id: Int, item: T) {
        with(SingleClickBinder) {
            popupWindow.contentView.findViewById<View>(id).setOnSingleClick {
                // The popup is closed first, so the action runs with the menu already gone.
                popupWindow.dismiss()
                action(item)
            }
        }
    }

    fun visibleMenuItem(id: Int, value: Boolean) {
        popupWindow.contentView.findViewById<View>(id).visibility =
            if (value) View.VISIBLE else View.GONE
    }

    fun enableMenuItem(id: Int, value: Boolean) {
        // The id must name a TextView in the item layout, or the typed lookup fails.
        popupWindow.contentView.findViewById<TextView>(id).isEnabled = value
    }

    fun changecolor(id: Int, color:Int) {
        // The color argument is a color resource id, which is resolved here; it is not a packed
        // ARGB value.
        popupWindow.contentView.findViewById<TextView>(id).setTextColor(
            ContextCompat.getColor(
                popupWindow.contentView.context, color
            )
        )
    }

    fun changeText(id: Int, text:String) {
        popupWindow.contentView.findViewById<TextView>(id).text = text
    }

    @LayoutRes
    protected abstract fun getPopupItemsLayoutRes(): Int

    fun show() = popupWindow.showAsDropDown(view)

}
