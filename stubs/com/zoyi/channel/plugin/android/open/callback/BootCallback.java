// Stand-in for Channel.io's BootCallback: told how a boot ended, with the booted user on success.
package com.zoyi.channel.plugin.android.open.callback;

import androidx.annotation.Nullable;

import com.zoyi.channel.plugin.android.open.enumerate.BootStatus;
import com.zoyi.channel.plugin.android.open.model.User;

public interface BootCallback {
    void onComplete(BootStatus bootStatus, @Nullable User user);
}
