/*
 * Keeps a linear list pinned to its top or bottom as items are inserted, following the given
 * EdgeStickedContentBehaviour. The single observer is registered by attachToAdapter and removed by
 * dettachFromAdapter, so pair those calls before replacing the handler.
 */
package br.com.syrotix.widget.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AdapterDataObserverHandler
/**
 * Holds a custom [RecyclerView.AdapterDataObserver] that sticks the RecyclerView to the correct edge if
 * needed.
 *
 */
(val linearLayoutManager: LinearLayoutManager, val adapter: RecyclerView.Adapter<*>?, val behaviour: EdgeStickedContentBehaviour) {

    val adapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)

            // With a null adapter, insertions are ignored; removals and other changes never reach
            // this code.
            adapter?.let { adapter ->
                when (behaviour) {
                    EdgeStickedContentBehaviour.TOP_NORMAL -> {
                        // Near-top check: a first visible position of 0 or 1 scrolls up, while at
                        // position 5 the user's place is kept.
                        if (linearLayoutManager.findFirstVisibleItemPosition() <= 1) {
                            linearLayoutManager.scrollToPosition(0)
                        }
                    }

                    EdgeStickedContentBehaviour.TOP_FORCED -> {
                        linearLayoutManager.scrollToPosition(0)
                    }

                    EdgeStickedContentBehaviour.BOTTOM_NORMAL -> {
                        // itemCount already includes the inserted rows: with 10 items, a last
                        // fully visible position of 7 or more jumps to 9.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= adapter.itemCount - 3) {
                            linearLayoutManager.scrollToPosition(adapter.itemCount - 1)
                        }
                    }

                    EdgeStickedContentBehaviour.BOTTOM_FORCED -> {
                        linearLayoutManager.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }
    }

    fun attachToAdapter() {
        adapter?.registerAdapterDataObserver(adapterDataObserver)
    }

    fun dettachFromAdapter() {
        adapter?.unregisterAdapterDataObserver(adapterDataObserver)
    }
}
