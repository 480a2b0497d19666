/*
 * Callback interface with a single back action.
 */
package com.pelnerex.status.interfaces

interface OnBackListner {
    fun back()
}
