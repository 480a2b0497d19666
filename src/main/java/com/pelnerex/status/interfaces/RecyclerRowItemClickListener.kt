package com.pelnerex.status.interfaces

/**
 * Row tap in a list; position is the tapped row's adapter position.
 */
interface RecyclerRowItemClickListener {
    fun onItemClick(position: Int)
}
