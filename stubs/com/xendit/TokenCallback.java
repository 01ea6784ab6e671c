// Stand-in for the Xendit Android SDK (com.xendit.TokenCallback): answers a token request.
package com.xendit;

import com.xendit.Models.AuthenticatedToken;
import com.xendit.Models.XenditError;

public abstract class TokenCallback {
    public abstract void onSuccess(AuthenticatedToken token);

    public abstract void onError(XenditError error);
}
