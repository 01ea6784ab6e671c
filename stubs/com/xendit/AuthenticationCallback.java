// Stand-in for the Xendit Android SDK (com.xendit.AuthenticationCallback): answers an authentication request.
package com.xendit;

import com.xendit.Models.Authentication;
import com.xendit.Models.XenditError;

public abstract class AuthenticationCallback {
    public abstract void onSuccess(Authentication authentication);

    public abstract void onError(XenditError error);
}
