/*
 * Callback that receives a parsed response together with its API id.
 */
package com.pelnerex.status.interfaces

import com.pelnerex.status.model.CommonResponce

interface NetworkProviderInterface {
    fun onDataProviderResult(datamodel: CommonResponce,apiId:Int)
}
