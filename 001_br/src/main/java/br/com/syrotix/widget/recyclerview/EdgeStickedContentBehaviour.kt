package br.com.syrotix.widget.recyclerview

/**
 * These behaviours act only on insertions. Changes, moves and removals never trigger a scroll.
 */
enum class EdgeStickedContentBehaviour {

    /**
     * Will stick content to the top. If new content is added when the top of the list is not visible, it will stay the same.
     */
    TOP_NORMAL,

    /**
     * Will stick content to the top. If new content is added, it will stick to the top regardless of what the scroll situation is.
     */
    TOP_FORCED,

    /**
     * Will stick content to the bottom. If new content is added when the bottom of the list is not visible, it will stay the same.
     */
    BOTTOM_NORMAL,

    /**
     * Will stick content to the bottom. If new content is added, it will stick to the bottom regardless of what the scroll situation is.
     */
    BOTTOM_FORCED
}
