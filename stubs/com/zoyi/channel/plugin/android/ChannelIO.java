// Stand-in for the Channel.io SDK: boot checks the configuration it gets (the SDK must be initialised
// and the plugin key must have the form of a UUID) and signs the member in; the other calls act on the
// booted session (button, messenger, chat, events) and, when nothing is booted, only log that they
// were ignored. Every call is logged under the tag "ChannelIO". There is no Channel.io server here.
package com.zoyi.channel.plugin.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zoyi.channel.plugin.android.open.callback.BootCallback;
import com.zoyi.channel.plugin.android.open.config.BootConfig;
import com.zoyi.channel.plugin.android.open.enumerate.BootStatus;
import com.zoyi.channel.plugin.android.open.model.User;

import java.util.regex.Pattern;

public final class ChannelIO {

    private static final String TAG = "ChannelIO";

    private static final Pattern PLUGIN_KEY =
            Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");

    @Nullable
    private static Application application;

    /** The booted user; null when nothing is booted. */
    @Nullable
    private static User user;

    private ChannelIO() {
    }

    public static void initialize(Application application) {
        ChannelIO.application = application;
        Log.i(TAG, "initialize");
    }

    /** Answers on the main thread, as the SDK does once its server has replied. */
    public static void boot(BootConfig bootConfig, BootCallback callback) {
        final BootStatus status;
        if (application == null) {
            status = BootStatus.NOT_INITIALIZED;
        } else if (bootConfig.getPluginKey() == null
                || !PLUGIN_KEY.matcher(bootConfig.getPluginKey()).matches()) {
            status = BootStatus.ACCESS_DENIED;
        } else {
            status = BootStatus.SUCCESS;
        }
        final User booted = status == BootStatus.SUCCESS ? new User(bootConfig.getMemberId()) : null;
        if (booted != null) {
            user = booted;
        }
        Log.i(TAG, "boot " + status + " memberId " + bootConfig.getMemberId());
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(status, booted));
    }

    public static void openChat(Context context, @Nullable String chatId, @Nullable String message) {
        if (ignoredWhenNotBooted("openChat")) {
            return;
        }
        Log.i(TAG, "openChat " + (chatId == null ? "new chat" : chatId) + " message " + message);
    }

    public static void sleep() {
        if (ignoredWhenNotBooted("sleep")) {
            return;
        }
        Log.i(TAG, "sleep");
    }

    public static void shutdown() {
        user = null;
        Log.i(TAG, "shutdown");
    }

    public static void showChannelButton() {
        if (ignoredWhenNotBooted("showChannelButton")) {
            return;
        }
        Log.i(TAG, "showChannelButton");
    }

    public static void showMessenger(Activity activity) {
        if (ignoredWhenNotBooted("showMessenger")) {
            return;
        }
        Log.i(TAG, "showMessenger");
    }

    public static void track(String eventName) {
        if (ignoredWhenNotBooted("track")) {
            return;
        }
        Log.i(TAG, "track " + eventName);
    }

    private static boolean ignoredWhenNotBooted(String call) {
        if (user != null) {
            return false;
        }
        Log.w(TAG, call + " ignored: not booted");
        return true;
    }
}
