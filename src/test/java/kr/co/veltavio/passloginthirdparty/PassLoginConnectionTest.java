/*
 * Robolectric tests of PassLoginThirdPartyConnection, run against a local PassLoginServer that
 * knows one client and one subscriber. PassLoginHost plays the device: it sets the SIM operator
 * and registers the carrier app, and drives the login activity's WebView through the server's
 * redirects. It also returns a code from the app and collects each handler result, which await
 * takes by request code. Each test logs in or sets a precondition, makes one request, and checks
 * the result's success flag and code and the connection's state. setUp wipes the stored
 * preferences after init, so no test inherits an earlier test's token.
 */
package kr.co.veltavio.passloginthirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Collections;

import kr.co.veltavio.passloginthirdparty.data.PassLoginThirdPartyState;
import kr.co.veltavio.passloginthirdparty.model.data.User;
import kr.co.veltavio.passloginthirdparty.model.response.AccessTokenResponse;
import kr.co.veltavio.passloginthirdparty.model.response.LoginIdResponse;
import kr.co.veltavio.passloginthirdparty.model.response.UserInfoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.passlogin.PassLoginServer;

@RunWith(RobolectricTestRunner.class)
public class PassLoginConnectionTest {
    /**
     * The credentials are shared with PassLoginExample, and the server's client map below is built
     * from the same pair.
     */
    private static final String CLIENT_ID = PassLoginExample.CLIENT_ID;
    private static final String CLIENT_SECRET = PassLoginExample.CLIENT_SECRET;
    private static final String CALLBACK_URL = "https://example.app/passlogin";

    private PassLoginServer server;
    private Activity app;
    private PassLoginHost host;
    private PassLoginThirdPartyConnection connection;

    @Before
    public void setUp() throws Exception {
        // The server accepts only this client id with this secret, and it answers for the
        // subscriber record from PassLoginExample.
        server = new PassLoginServer(Collections.singletonMap(CLIENT_ID, CLIENT_SECRET), PassLoginExample.subscriber());
        app = Robolectric.buildActivity(Activity.class).setup().get();
        PassLoginHost.prepareDevice(app);
        host = new PassLoginHost(false);
        // The handler and the server URL are set on the connection before init and before any
        // request.
        connection = PassLoginThirdPartyConnection.getInstance(app);
        connection.setPassLoginHandler(host.handler);
        connection.setUrl(server.getUrl());
        connection.init(app, CLIENT_ID, CLIENT_SECRET, "Test App", CALLBACK_URL);
        // The SDK keeps its preferences statically: drop the tokens an earlier test left.
        new PassLoginThirdPartyPreference(app).initPreferenceData();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * requestLogin only leaves an activity intent behind. startLogin builds that activity and
     * idles until its WebView has a page or the activity is finishing.
     */
    private ActivityController<PassLoginThirdPartyActivity> startLogin() throws Exception {
        connection.requestLogin(app);
        return PassLoginHost.startLogin(app);
    }

    /**
     * This is the successful path: browse hands each server redirect to the WebViewClient, the app
     * returns S000, and the login result is awaited.
     */
    private PassLoginHost.Result login() throws Exception {
        ActivityController<PassLoginThirdPartyActivity> login = startLogin();
        PassLoginHost.browse(login);
        PassLoginHost.returnFromPassApp(login, "S000");
        return host.await(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN);
    }

    /** Hands the login activity's WebViewClient a callback page with the given query ({state}: the login's state). */
    private void callback(ActivityController<PassLoginThirdPartyActivity> login, String query) {
        WebView view = PassLoginHost.webView(login);
        // This is the state the SDK put on the page URL, so a callback can echo it back or, with a
        // prefix, break it.
        String state = Uri.parse(view.getUrl()).getQueryParameter("state");
        // The WebViewClient is called directly, as if the page had redirected to the server's
        // sdk_callback path.
        view.getWebViewClient().shouldOverrideUrlLoading(view,
                server.getUrl() + "/oauth2/sdk_callback?" + query.replace("{state}", state));
    }

    @Test
    public void loginStoresTheServersToken() throws Exception {
        assertEquals(PassLoginThirdPartyState.NEED_LOGIN, connection.getState());

        PassLoginHost.Result result = login();

        assertTrue(result.isSuccess);
        AccessTokenResponse token = (AccessTokenResponse) result.res;
        assertEquals(token.getAccessToken(), connection.getAccessToken());
        assertEquals("bearer", connection.getTokenType());
        // The token should expire TOKEN_LIFETIME_SECONDS after now. For example, 3600 would give
        // now + 3,600,000 ms, and a minute of slack covers the time the login took.
        long expected = System.currentTimeMillis() + PassLoginServer.TOKEN_LIFETIME_SECONDS * 1000L;
        assertTrue(Math.abs(connection.getAccessTokenExpireDate() - expected) < 60_000);
        assertEquals(PassLoginThirdPartyState.OK, connection.getState());
    }

    @Test
    public void userInfoArrivesDecryptedWithTheClientSecret() throws Exception {
        login();

        connection.requestUserInfo();
        PassLoginHost.Result result = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_GET_USER_INFO);

        assertTrue(result.isSuccess);
        User user = ((UserInfoResponse) result.res).getUser();
        // Each field is compared with the subscriber map the server was built with.
        assertEquals("Hong Gildong", user.getName());
        assertEquals("CI7f3a9c0e5b21d4", user.getCi());
        assertEquals("01012345678", user.getPhoneNo());
        assertEquals("0315", user.getBirthday());
        assertEquals("19900315", user.getBirthdate());
        assertEquals("M", user.getGender());
        // The plid is the server's id for this user under CLIENT_ID, so it matches the id returned
        // by requestLoginId.
        assertEquals(server.plid(CLIENT_ID), user.getPlid());
    }

    @Test
    public void loginIdIsTheUsersIdForThisClient() throws Exception {
        login();

        connection.requestLoginId();
        PassLoginHost.Result result = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_GET_LOGIN_ID);

        assertTrue(result.isSuccess);
        assertEquals(server.plid(CLIENT_ID), ((LoginIdResponse) result.res).getPlid());
    }

    @Test
    public void logoutForgetsTheToken() throws Exception {
        login();

        connection.requestLogout();
        PassLoginHost.Result result = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_LOGOUT);

        assertTrue(result.isSuccess);
        // A successful logout hands the handler no response body and clears the stored token.
        assertNull(result.res);
        assertNull(connection.getAccessToken());
        assertEquals(PassLoginThirdPartyState.NEED_LOGIN, connection.getState());
    }

    @Test
    public void disconnectEndsTheLink() throws Exception {
        login();

        // requestDisconnect returns whether it sent the request; the outcome arrives later on the
        // handler.
        assertTrue(connection.requestDisconnect(server.plid(CLIENT_ID)));
        PassLoginHost.Result result = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_DISCONNECT);

        assertTrue(result.isSuccess);
        assertEquals(PassLoginThirdPartyState.NEED_LOGIN, connection.getState());
    }

    @Test
    public void missingClientIdOrSecretNeedsInit() throws Exception {
        // With an empty secret the connection needs init again, and a login attempt fails with
        // E203 without any browsing.
        connection.init(app, CLIENT_ID, "", "Test App", CALLBACK_URL);
        assertEquals(PassLoginThirdPartyState.NEED_INIT, connection.getState());

        startLogin();
        PassLoginHost.Result result = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN);
        assertFalse(result.isSuccess);
        assertEquals("E203", result.res.getCode());

        // An empty client id gives E202 instead.
        connection.init(app, "", CLIENT_SECRET, "Test App", CALLBACK_URL);
        assertEquals(PassLoginThirdPartyState.NEED_INIT, connection.getState());

        startLogin();
        assertEquals("E202", host.await(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN).res.getCode());
        // The finished login asks the server nothing, so no second result follows.
        for (int i = 0; i < 40 && host.results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(host.results.isEmpty());
    }

    @Test
    public void expiredTokenIsRefusedWithoutAskingTheServer() throws Exception {
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(app);
        // The token is written through the same preferences the connection reads, with an expiry
        // one second in the past.
        preference.setAccessToken("expired-token");
        preference.setExpireDate(System.currentTimeMillis() - 1000);
        assertEquals(PassLoginThirdPartyState.NEED_LOGIN, connection.getState());

        // Both requests fail with E209 from the expired token alone; no login or server reply is
        // involved.
        connection.requestUserInfo();
        PassLoginHost.Result info = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_GET_USER_INFO);
        connection.requestLoginId();
        PassLoginHost.Result id = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_GET_LOGIN_ID);

        assertFalse(info.isSuccess);
        assertEquals("E209", info.res.getCode());
        assertFalse(id.isSuccess);
        assertEquals("E209", id.res.getCode());
    }

    @Test
    public void serverErrorCodesReachTheApp() throws Exception {
        login();
        // The server refuses a plid that is not this user's with E404.
        connection.requestDisconnect("PL-not-this-user");
        PassLoginHost.Result disconnect = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_DISCONNECT);
        assertFalse(disconnect.isSuccess);
        assertEquals("E404", disconnect.res.getCode());
        // The tokens go with any reply to a disconnect.
        assertEquals(PassLoginThirdPartyState.NEED_LOGIN, connection.getState());

        // The server refuses a client id it does not know at login with E400.
        connection.init(app, "unknown-client", CLIENT_SECRET, "Test App", CALLBACK_URL);
        startLogin();
        PassLoginHost.Result login = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN);
        assertFalse(login.isSuccess);
        assertEquals("E400", login.res.getCode());
    }

    @Test
    public void codeTheServerNeverIssuedGetsNoToken() throws Exception {
        ActivityController<PassLoginThirdPartyActivity> login = startLogin();
        // The state is correct, but the code was never issued, so the token exchange fails with
        // invalid_grant and no token is stored.
        callback(login, "code=forged&state={state}");
        PassLoginHost.returnFromPassApp(login, "S000");
        PassLoginHost.Result result = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN);

        assertFalse(result.isSuccess);
        assertEquals("invalid_grant", result.res.getCode());
        assertNull(connection.getAccessToken());
    }

    @Test
    public void stateMismatchFailsTheLogin() throws Exception {
        // Prefixing the state means it no longer matches what the SDK sent, and the login fails
        // with E208 without the app returning.
        callback(startLogin(), "code=any&state=not{state}");
        PassLoginHost.Result result = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN);

        assertFalse(result.isSuccess);
        assertEquals("E208", result.res.getCode());
    }

    @Test
    public void passAppCancelEndsTheLogin() throws Exception {
        // The app returns E101 instead of S000, and the SDK passes that code and its message on to
        // the handler.
        PassLoginHost.returnFromPassApp(startLogin(), "E101");
        PassLoginHost.Result result = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_LOGIN);

        assertFalse(result.isSuccess);
        assertEquals("E101", result.res.getCode());
        assertEquals("Cancel By User", result.res.getMessage());
    }

    @Test
    public void emptyPlidIsRefusedAtOnce() throws Exception {
        // An empty plid is rejected before any request: the call returns false, and E210 still
        // reaches the handler.
        assertFalse(connection.requestDisconnect(""));
        PassLoginHost.Result result = host.await(PassLoginThirdPartyHandler.REQUEST_CODE_DISCONNECT);

        assertFalse(result.isSuccess);
        assertEquals("E210", result.res.getCode());
    }
}
