package br.com.syrotix.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * This is a subclass of [LinearLayoutManager] that keeps its content stuck to the edge given by [getBehaviour].
 */
abstract class EdgeStickedContentLinearLayoutManager(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int)
    : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    // The AdapterDataObserverHandler is responsible of detecting changes in data source.
    var adapterDataObserverHandler: AdapterDataObserverHandler? = null

        /**
         * Read once per adapter change, so a different return value takes effect only when the
         * next adapter is set.
         */
        abstract fun getBehaviour(): EdgeStickedContentBehaviour

    // Actually, what we do in here is switch the new adapter data observer.
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)

        // Detach first so the previous adapter no longer scrolls this manager. A null new adapter
        // leaves the new handler inert.
        adapterDataObserverHandler?.dettachFromAdapter()
        adapterDataObserverHandler = AdapterDataObserverHandler(this, newAdapter, getBehaviour())
        adapterDataObserverHandler!!.attachToAdapter()
    }
}
