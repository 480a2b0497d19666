/*
 * Declares two form-encoded POST endpoints, category.php and shayari.php, each sending the given
 * map as form fields and returning a call for a CommonResponce.
 */
package app.com.kotlinsample_master.retrofit

import com.pelnerex.status.model.CommonResponce
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface APIInterface {
    @POST("category.php")
    @FormUrlEncoded
    fun getCategoryList(@FieldMap params: Map<String, String>): Call<CommonResponce>

    @POST("shayari.php")
    @FormUrlEncoded
    fun getStatusList(@FieldMap params: Map<String, String>): Call<CommonResponce>

}
