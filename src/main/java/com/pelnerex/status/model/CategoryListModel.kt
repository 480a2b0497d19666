/*
 * Holds a list of categories, parsed from the response data.
 */
package com.pelnerex.status.model

data class CategoryListModel(var category:ArrayList<CategoryDataModel>)
