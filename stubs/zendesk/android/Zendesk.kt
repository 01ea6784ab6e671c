// Stand-in for the Zendesk messaging SDK's Zendesk: initialize reads the channel key it gets (Base64
// of a JSON object naming the account's settings_url) and answers on the main thread with a ready
// instance, or with the failure when the key does not hold one. There is no Zendesk server here.
package zendesk.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import org.json.JSONObject
import zendesk.android.messaging.Messaging

class Zendesk private constructor(val messaging: Messaging) {

    companion object {
        @JvmStatic
        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback<Throwable>
        ) {
            val settingsUrl = try {
                JSONObject(String(Base64.decode(channelKey, Base64.DEFAULT))).optString("settings_url")
            } catch (e: Exception) {
                ""
            }
            Handler(Looper.getMainLooper()).post {
                if (settingsUrl.isEmpty()) {
                    failureCallback.onFailure(IllegalArgumentException("Invalid channel key"))
                } else {
                    successCallback.onSuccess(Zendesk(Messaging(settingsUrl)))
                }
            }
        }
    }
}

fun interface SuccessCallback<T> {
    fun onSuccess(value: T)
}

fun interface FailureCallback<T> {
    fun onFailure(error: T)
}
