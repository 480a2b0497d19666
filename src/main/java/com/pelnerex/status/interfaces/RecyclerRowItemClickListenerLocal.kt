package com.pelnerex.status.interfaces

/**
 * Row tap in the saved list; type tells the action apart (1 the row, 2 its delete control).
 */
interface RecyclerRowItemClickListenerLocal {
    fun onItemClick(position: Int, type: Int)
}
