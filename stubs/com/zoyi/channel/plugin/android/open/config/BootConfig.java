// Stand-in for Channel.io's BootConfig: the plugin key, member id and profile a boot uses.
package com.zoyi.channel.plugin.android.open.config;

import androidx.annotation.Nullable;

import com.zoyi.channel.plugin.android.open.model.Profile;

/**
 * Setters here return void, unlike Channel.io's BootConfig, whose setters return the config for
 * chaining.
 */
public class BootConfig {

    private final String pluginKey;
    private String memberId;
    private Profile profile;

    private BootConfig(String pluginKey) {
        this.pluginKey = pluginKey;
    }

    public static BootConfig create(String pluginKey) {
        return new BootConfig(pluginKey);
    }

    public String getPluginKey() {
        return pluginKey;
    }

    @Nullable
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(@Nullable String memberId) {
        this.memberId = memberId;
    }

    @Nullable
    public Profile getProfile() {
        return profile;
    }

    public void setProfile(@Nullable Profile profile) {
        this.profile = profile;
    }
}
