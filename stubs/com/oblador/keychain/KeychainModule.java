// Stand-in for react-native-keychain's KeychainModule: reads the password that the earlier app stored
// for a service, from the app's SharedPreferences file "keychain" under the key "<service>:password".
package com.oblador.keychain;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KeychainModule {

    static final String PREFERENCES_NAME = "keychain";

    private final SharedPreferences preferences;

    public KeychainModule(@NonNull Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The stored password for the service, or null when none was stored. */
    @Nullable
    public String getGenericPassword(@NonNull String service) {
        return preferences.getString(service + ":password", null);
    }
}
