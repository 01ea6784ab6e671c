/*
 * Adapts the ChannelIO SDK to the ChannelIOApi interface. Each call goes to the static ChannelIO
 * object, with the held Activity passed where the SDK needs one. boot turns a BootConfiguration
 * into an SDK BootConfig with a Profile, then reports the asynchronous boot outcome through a
 * Result callback. The other methods each make one direct SDK call.
 */
package com.galvotia

import android.app.Activity
import com.zoyi.channel.plugin.android.ChannelIO
import com.zoyi.channel.plugin.android.open.config.BootConfig
import com.zoyi.channel.plugin.android.open.enumerate.BootStatus
import com.zoyi.channel.plugin.android.open.model.Profile
import unnamed.BootConfiguration
import unnamed.BootResult
import unnamed.ChannelIOApi

class ChannelIoImpl(private val activity: Activity): ChannelIOApi {

    //Boot channelIO
    override fun boot(config: BootConfiguration, callback: (Result<BootResult>) -> Unit) {
        val bootConfig = BootConfig.create(config.pluginKey)
        bootConfig.memberId = config.memberId

        val profile = Profile.create()
        // Four known keys fill dedicated Profile fields: "phone" maps to mobileNumber, and keys
        // with null values are skipped.
        config.profile?.let { profileMap ->
        profileMap["name"]?.let { name -> profile.name = name }
        profileMap["email"]?.let { email -> profile.email = email }
        profileMap["phone"]?.let { phone -> profile.mobileNumber = phone }
        profileMap["avatarUrl"]?.let { avatarUrl -> profile.avatarUrl = avatarUrl }

        // Every other key with a non-null value becomes a custom property. For example,
        // {"name":"Ana","plan":"pro"} sets name and a "plan" property.
        for ((key, value) in profileMap) {
            value?.let {
                if (!listOf("name", "email", "phone", "avatarUrl").contains(key)) {
                    profile.setProperty(key, it)
                }
            }
        }
        }
        bootConfig.profile = profile

        ChannelIO.boot(bootConfig) { status, user ->
            if(status == BootStatus.SUCCESS) {
                // If user or its memberId is null, toString() yields the text "null", not a null
                // value.
                callback(Result.success(BootResult(status.toString(), user?.memberId.toString())))
            }else {
                // Any status other than SUCCESS becomes a failure whose message names that status.
                callback(Result.failure(Exception("Boot failed with status: $status")))
            }
        }
    }

    //open channelIO conversation
    override fun openChat(chatId: String?, message: String?) {
        ChannelIO.openChat(activity, chatId, message)
    }

    //pause channelIO operations
    override fun sleep() {
        ChannelIO.sleep()
    }

    //shut down channelIO
    override fun shutdown() {
        ChannelIO.shutdown()
    }

    //Display channel talk button
    override fun showChannelButton() {
        ChannelIO.showChannelButton()
    }


    //Open the messenger - open channelIO chat screen
    override fun showMessenger() {
        ChannelIO.showMessenger(activity)
    }

    //ChannelIO Log custom events
    override fun track(eventName: String) {
        ChannelIO.track(eventName)
    }

}
