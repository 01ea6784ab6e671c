/*
 * Walks the login SDK through an app's full sequence against a local PassLoginServer and prints
 * each step. The sequence is init, login through the WebView and the app's return, user info,
 * login id, logout, then disconnect. It runs as a Robolectric test with no assertions, and
 * PassLoginHost built with true prints every handler result. The plid from the login-id step feeds
 * the disconnect.
 */
package kr.co.veltavio.passloginthirdparty;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import kr.co.veltavio.passloginthirdparty.model.response.LoginIdResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.passlogin.PassLoginServer;

/**
 * The login SDK as an app uses it, against the stand-in login server on this machine:
 * mvn -B -q test -Dtest=PassLoginExample
 * Prints every result the SDK hands to the app's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class PassLoginExample {
    /**
     * PassLoginConnectionTest uses the same pair, so its server accepts the same client.
     */
    static final String CLIENT_ID = "example-client";
    static final String CLIENT_SECRET = "example-secret-0123456789";

    /**
     * This is the subscriber record the server answers with; PassLoginConnectionTest checks the
     * user info against these values.
     */
    static Map<String, String> subscriber() {
        Map<String, String> user = new HashMap<>();
        user.put("ci", "CI7f3a9c0e5b21d4");
        user.put("name", "Hong Gildong");
        user.put("phoneNo", "01012345678");
        user.put("birthday", "0315");
        user.put("birthdate", "19900315");
        user.put("gender", "M");
        user.put("ageGroup", "30");
        user.put("foreign", "N");
        return user;
    }

    @Test
    public void run() throws Exception {
        Map<String, String> clients = new HashMap<>();
        clients.put(CLIENT_ID, CLIENT_SECRET);
        PassLoginServer server = new PassLoginServer(clients, subscriber());
        System.out.println("stand-in login server at " + server.getUrl());
        try {
            Activity app = Robolectric.buildActivity(Activity.class).setup().get();
            PassLoginHost.prepareDevice(app);
            PassLoginHost host = new PassLoginHost(true);

            PassLoginThirdPartyConnection connection = PassLoginThirdPartyConnection.getInstance(app);
            connection.setPassLoginHandler(host.handler);
            connection.setUrl(server.getUrl());
            connection.init(app, CLIENT_ID, CLIENT_SECRET, "Example App", "https://example.app/passlogin");
            System.out.println("getVersion: " + connection.getVersion() + ", getState: " + connection.getState());

            connection.requestLogin(app);
            ActivityController<PassLoginThirdPartyActivity> login = PassLoginHost.startLogin(app);
            PassLoginHost.browse(login);
            PassLoginHost.returnFromPassApp(login, "S000");
            // Each await runs the main looper until the result for that request code arrives, so
            // the requests go one at a time.
            host.await(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN);
            System.out.println("getState: " + connection.getState() + ", getAccessToken: " + connection.getAccessToken()
                    + ", getTokenType: " + connection.getTokenType()
                    + ", getAccessTokenExpireDate: " + connection.getAccessTokenExpireDate());

            connection.requestUserInfo();
            host.await(PassLoginThirdPartyHandler.REQUEST_CODE_GET_USER_INFO);

            connection.requestLoginId();
            // The plid read here is the one requestDisconnect needs below.
            String plid = ((LoginIdResponse) host.await(PassLoginThirdPartyHandler.REQUEST_CODE_GET_LOGIN_ID).res).getPlid();

            connection.requestLogout();
            host.await(PassLoginThirdPartyHandler.REQUEST_CODE_LOGOUT);
            System.out.println("getState: " + connection.getState());

            // The printed boolean shows whether requestDisconnect sent the request; its outcome
            // comes through the next await.
            System.out.println("requestDisconnect sent: " + connection.requestDisconnect(plid));
            host.await(PassLoginThirdPartyHandler.REQUEST_CODE_DISCONNECT);
        } finally {
            // Stopping the server in finally releases it even when an await throws after its 3000
            // tries.
            server.stop();
        }
    }
}
