/*
 * Runs one of two form POST requests asynchronously while a non-cancellable progress dialog blocks
 * the screen, then passes a CommonResponce to responseListener. The request is chosen by callType,
 * and the same callType is passed back with every result so one listener can tell the calls apart.
 * Without connectivity only a toast is shown and the listener is not called.
 */
package app.com.kotlinsample_master.retrofit

import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.pelnerex.status.R
import com.pelnerex.status.interfaces.NetworkProviderInterface
import com.pelnerex.status.model.CommonResponce
import com.pelnerex.status.utilities.AppConstants
import com.pelnerex.status.utilities.Utilities
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommonClass {
    /**
     * informationMap must be non-null and callType must be CATEGORY_LIST or STATUS_LIST, because
     * both the map and the chosen call are asserted with !! before anything is enqueued.
     */
    fun  callNormalApi(context: Context, informationMap: Map<String, String>?, responseListener: NetworkProviderInterface, callType:Int) {
        if (Utilities.isConnectivityAvailable(context)) {
            val progDailog = ProgressDialog(context, R.style.AppCompatAlertDialogStyle)
            progDailog.setMessage("Please wait...")
            progDailog.setCancelable(false)
            progDailog.isIndeterminate = true
            progDailog.show()
            var apiCall: Call<CommonResponce>? = null

            if (callType == AppConstants.ApiConstant.CATEGORY_LIST)
                apiCall = WebService.getInstance.getCategoryList(informationMap!!)
            else if (callType == AppConstants.ApiConstant.STATUS_LIST)
                apiCall = WebService.getInstance.getStatusList(informationMap!!)

            // Retrofit delivers these callbacks on the Android main thread, so the dialog and
            // toasts are used directly here.
            apiCall!!.enqueue(object : Callback<CommonResponce> {
                override fun onResponse(call: Call<CommonResponce>, response: Response<CommonResponce>) {
                    progDailog.dismiss()
                    try {
                        if (response.body() != null) {
                            val body = response.body()
                            val result = body!!.success!!

                            if (result) {
                                responseListener.onDataProviderResult(body, callType)
                            } else {
                                // A false success is rebuilt with only the status and message, so
                                // the third field never reaches the listener on failure.
                                val responce = CommonResponce(result, body.message, null)
                                responseListener.onDataProviderResult(responce, callType)
                            }
                        } else {
                            // A response without a body goes through onFailure, so the listener
                            // gets the same false "Fail" result as a network error.
                            onFailure(call, Throwable())
                        }
                    } catch (ex: Exception) {
                        // A body that can't be read, or a listener that fails on it, ends as a
                        // failure too.
                        onFailure(call, ex)
                    }

                }

                override fun onFailure(call: Call<CommonResponce>, t: Throwable) {
                    Log.e("exception", t.toString())
                    Toast.makeText(context, "Fail", Toast.LENGTH_SHORT).show()
                    val response = CommonResponce(false, "Fail", null)
                    responseListener.onDataProviderResult(response, callType)
                    progDailog.dismiss()
                    apiCall.clone()
                }
            })
        } else {
            Toast.makeText(context, "No Internet available", Toast.LENGTH_SHORT).show()
        }
    }
}
