// Stand-in for the Zendesk messaging SDK's Messaging: showing the conversation screen is logged under
// the tag "Zendesk" with the account it belongs to, as there is no Zendesk screen here.
package zendesk.android.messaging

import android.content.Context
import android.util.Log

class Messaging internal constructor(private val settingsUrl: String) {

    fun showMessaging(context: Context) {
        Log.i("Zendesk", "showMessaging $settingsUrl")
    }
}
