/*
 * Holds a mutable list of status entries under the field category.
 */
package com.pelnerex.status.model

data class StatusListModel(var category: ArrayList<StatusDataModel>)
