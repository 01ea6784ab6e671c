// Stand-in for Channel.io's Profile: the user's name and contacts sent at boot; its custom properties are taken but
// not kept, as nothing reads them.
package com.zoyi.channel.plugin.android.open.model;

import androidx.annotation.Nullable;

public class Profile {

    private String name;
    private String email;
    private String mobileNumber;
    private String avatarUrl;

    public static Profile create() {
        return new Profile();
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Nullable
    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(@Nullable String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Nullable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Profile setProperty(String key, @Nullable Object value) {
        return this;
    }
}
