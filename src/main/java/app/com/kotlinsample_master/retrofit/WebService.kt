/*
 * Builds the APIInterface that Retrofit makes on the content server's base URL, reading JSON with
 * Gson and handing every answer to the main thread, where CommonClass uses its dialog and toasts.
 */
package app.com.kotlinsample_master.retrofit

import android.os.Handler
import android.os.Looper
import com.pelnerex.status.utilities.AppConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object WebService {
    val getInstance: APIInterface
        get() = Retrofit.Builder()
                .baseUrl(AppConstants.ApiConstant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(APIInterface::class.java)
}
