/*
 * Immutable record of one shayari with its category id, name and like count.
 */
package com.pelnerex.status.model

data class LocalShayariModel(
    val shayariId: Long,
    val categoryId: Int,
    val categoryName: String,
    val shayari: String,
    val like: Int
)
