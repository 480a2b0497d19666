/*
 * Pairs a category id with its display name.
 */
package com.pelnerex.status.model

data class CategoryModel(val catId:Long,val catName:String)
