// Stand-in for the Xendit Android SDK (com.xendit.Models.XenditError): why a request failed; a failed authentication
// carries it.
package com.xendit.Models;

public class XenditError {
    private final String errorCode;
    private final String errorMessage;
    private final Authentication authentication;

    public XenditError(String errorCode, String errorMessage, Authentication authentication) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.authentication = authentication;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Authentication getAuthentication() {
        return authentication;
    }
}
