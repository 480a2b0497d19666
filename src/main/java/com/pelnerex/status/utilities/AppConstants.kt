/*
 * Supplies the content base URL, which a system property can override, and the list request codes.
 */
package com.pelnerex.status.utilities

class AppConstants{

    object ApiConstant{
        val BASE_URL get() = System.getProperty("content.url", "http://content.example/")
        val CATEGORY_LIST=1001
        val STATUS_LIST=1002
    }
}
