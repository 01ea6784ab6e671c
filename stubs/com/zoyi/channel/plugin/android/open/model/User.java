// Stand-in for Channel.io's User: the user a boot signed in.
package com.zoyi.channel.plugin.android.open.model;

import androidx.annotation.Nullable;

public class User {

    @Nullable
    private final String memberId;

    public User(@Nullable String memberId) {
        this.memberId = memberId;
    }

    /** Null for an anonymous user, booted without a member id. */
    @Nullable
    public String getMemberId() {
        return memberId;
    }
}
