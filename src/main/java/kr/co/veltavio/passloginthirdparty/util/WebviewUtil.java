/*
 * Reads the result of a login redirect from its URL query and records it into a login data object.
 * finishAuthorization parses the query with getQueryMap, either through java.net.URL or, when that
 * fails, by splitting the raw string at the first '?'. It then picks the error, description, pass
 * flag, code and state, checks the echoed package name, and writes everything with
 * setMiddleResult. isWebView and getCheckUrlParameter use the same lenient parsing to read single
 * parameters.
 */
package kr.co.veltavio.passloginthirdparty.util;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kr.co.veltavio.passloginthirdparty.data.PassLoginThirdPartyError;
import kr.co.veltavio.passloginthirdparty.data.PassLoginThirdPartyLoginData;

public class WebviewUtil {
    private static final String TAG = "WebviewUtil";

    /**
     * 인증이 완료 되었는지 확인 한다.
     * @param url
     * @param callerPackageName : 패키지 명이 다른 앱에서 로그인을 성공한 접근 차단하기 위해
     * @return
     */
    public static PassLoginThirdPartyLoginData finishAuthorization(Context context, String url, PassLoginThirdPartyLoginData loginData, String callerPackageName)
    {
        Map<String, String> map = null;
        String errorCode = "";
        String errorDesc = "";
        String code = "";
        String state = "";

        String pass = "N";

        try
        {
            // java.net.URL rejects schemes it has no handler for, such as custom app schemes,
            // which sends parsing to the fallback. A URL with no query gives a null query and so a
            // null map.
            URL tmep = new URL(url);
            map = getQueryMap( tmep.getQuery());
        }
        catch (MalformedURLException e)
        {
            // The fallback presets the parse-failure code and description. They stay in the result
            // unless the query supplies its own error or description values, and they also cause
            // the package-name check below to be skipped.
            map = getQueryMapFromUrl(url);
            errorCode = PassLoginThirdPartyError.CLIENT_ERROR_PARSING_FAIL.getClientCode();
            errorDesc = PassLoginThirdPartyError.CLIENT_ERROR_PARSING_FAIL.getErrorDesc();

            LogUtil.e(TAG, "isFisnishedAuthorization:: MalformedURLException");
        }

        // Only the URL path can produce null here, when the URL has no query part; loginData is
        // then returned without setMiddleResult being called.
        if(map == null)
        {
            LogUtil.e(TAG, "isFisnishedAuthorization:: query map is null");
            loginData.setErrorCode(PassLoginThirdPartyError.CLIENT_ERROR_PARSING_FAIL.getClientCode());
            loginData.setErrorDesc(PassLoginThirdPartyError.CLIENT_ERROR_PARSING_FAIL.getErrorDesc());
            return loginData;
        }

        // 성공난 실패나 에러코드가 있음
        if (map.containsKey("error"))
        {
            LogUtil.d(TAG, "isFisnishedAuthorization:: query map contain error url [ " + url + " ]");
            errorCode = map.get("error");
        }

        if (map.containsKey("error_description"))
        {
            errorDesc = map.get("error_description");
        }

        // Checked after error_description, so when both are present the message wins.
        if (map.containsKey("message"))
        {
            errorDesc = map.get("message");
        }

        if (map.containsKey("pass"))
        {
            pass = map.get("pass");
        }
        else
        {
            pass = "N";
        }

        // 성공 케이스
        if (map.containsKey("code"))
        {
            LogUtil.d(TAG, "query map contain code");
            loginData.setFinishedAuth(true);
            code = map.get("code");
        }

        if (map.containsKey("state"))
        {
            LogUtil.d(TAG, "query map contain state");
            state = map.get("state");
        }

        // 성공이나, 실패가 아닐경우.. 패키지명 검증 추가
        if(errorCode != null && errorDesc != null && errorCode.isEmpty() && errorDesc.isEmpty())
        {
            String packageName = callerPackageName;
            if(map.containsKey("packageName"))
            {
                packageName = map.get("packageName");
            }

            if(!packageName.equals(callerPackageName))
            {
                errorCode = PassLoginThirdPartyError.SERVER_ERROR_GENERIC.getClientCode();
                errorDesc = PassLoginThirdPartyError.SERVER_ERROR_GENERIC.getErrorDesc();
                LogUtil.d(TAG, ">>>>>>>> Error 상황! - 패키지명이 다름");
            }
        }

        // loginData is mutated in place, and the same object is returned.
        loginData.setMiddleResult(code, state, errorCode, errorDesc, pass);

        return loginData;
    }


    /**
     * ! 설명 : URL로 전달된 파라미터에서 key=value 쌍을 추출하여 Map에 적재해 to. 값이 없는 파라미터도 map 에 추가
     * @return parameter to Map
     */
    private static Map<String, String> getQueryMapFromUrl(String url)
    {
        // Without a '?', the whole string is parsed as a query; url must be non-null.
        String query = url;

        if (query.contains("?"))
        {
            String[] parts = query.split("\\?", 2);
            if (parts.length > 1)
            {
                query = parts[1];
            }
        }

        return getQueryMap(query);
    }

    private static Map<String, String> getQueryMap(String query)
    {
        if(query == null)
        {
            return null;
        }

        // Each pair splits at its first '=' only: "a=b=c" gives a→"b=c", "flag" gives flag→"", and
        // an empty query yields one entry with an empty key. Values aren't URL-decoded, and a
        // repeated key keeps its last value.
        String[] params 		= query.split("&");
        Map<String, String> map = new HashMap<String, String>();

        for ( String param : params )
        {
            String[] couple	= param.split("=", 2);
            String name		= "";
            String value	= "";

            if(couple.length == 2)
            {
                name 	= couple[0];
                value 	= couple[1];
            }
            else if(couple.length == 1)	// 값이 없는 파라미터도 map 에 추가한다
            {
                name 	= couple[0];
                value	= "";
            }
            else
            {
                continue;
            }

            map.put(name, value);
        }

        return map;
    }

    /**
     * webview 로 인증 처리를 수행할지 여부 체크
     * 일단 파라미터 값으로 볼 수 있게 처리 특정 파라미터가 있으면, 인증 수행
     * @return
     */
    public static boolean isWebView(String url)
    {
        Map<String, String> map = getQueryMapFromUrl(url);

        if(map.containsKey("webview"))
        {
            LogUtil.d(TAG, "url contains webview :: " + map.get("webview"));
            // Only the exact value "show" enables the web view; "webview" alone, with an empty
            // value, returns false.
            if(map.get("webview").equals("show"))
            {
                return true;
            }
        }

        return false;
    }

    public static String getCheckUrlParameter(String url)
    {
        String checkUrl = "";
        Map<String, String> map = getQueryMapFromUrl(url);

        // Returns an empty string when the parameter is absent; otherwise the value is returned as
        // it appears in the URL, still encoded.
        if(map.containsKey("checkUrl"))
        {
            LogUtil.d(TAG, "url contains checkUrl :: " + map.get("checkUrl"));
            checkUrl = map.get("checkUrl");
        }

        return checkUrl;
    }
}
