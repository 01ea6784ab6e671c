/*
 * Device helpers for the login flow. They read the network operator name, map the SIM operator
 * code to a one-letter carrier code, and launch the external authentication app by deep link, or
 * open its market page when it has no launch intent. goToPassApp takes the carrier letter that
 * getTelCd produces and picks the deep-link host from it. Test settings stored in
 * PassLoginThirdPartyPreference can override the host, scheme and target package. getCurrentTime
 * formats the current clock for display or logging.
 */
package kr.co.veltavio.passloginthirdparty.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.veltavio.passloginthirdparty.PassLoginThirdPartyPreference;

public class DeviceUtil {
    private final static String TAG = "DeviceUtil";

    private static final String PLATFORM_TYPE_SKT_CODE = "05";
    private static final String PLATFORM_TYPE_KT_CDMA_CODE = "02";
    private static final String PLATFORM_TYPE_KT_UCDMA_CODE = "04";
    private static final String PLATFORM_TYPE_KT_CODE = "08";
    private static final String PLATFORM_TYPE_LGT_CODE = "06";

    /**
     * 디바이스 이름
     * @param context
     * @return
     */
    public static String getTeleName(Context context) {
        // A null context yields an empty string here, whereas getTelCd returns null in the same
        // case.
        if (context == null) return "";

        String teleName = "";
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        teleName = telManager.getNetworkOperatorName();
        LogUtil.d(TAG, "getTeleName:: telecomName [ " + teleName + " ]");

        return teleName;
    }

    /**
     * 디바이스 tel Code 조회
     * @param context
     * @return
     */
    public static String getTelCd(Context context) {
        if (context == null) return null;

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorAgnecy = telManager.getSimOperator();

        if (TextUtils.isEmpty(operatorAgnecy))
        {
            // With no SIM operator, the MCC and MNC from the resource configuration are joined as
            // decimal numbers, so no leading zero is kept on the MNC. When both are unset this
            // gives "00", which matches no carrier code, and the method returns null.
            Configuration configuration = context.getResources().getConfiguration();
            operatorAgnecy = String.valueOf(configuration.mcc) + String.valueOf(configuration.mnc);
        }

        LogUtil.d(TAG, "getTeleName:: operatorAgnecy " + operatorAgnecy);

        String operatorAgnecyName = null;
        // Only the last two digits are tested, whatever the country code. For example "99905" ends
        // in "05" and maps to "S", and "99908" maps to "K". Any other ending leaves the result
        // null.
        if (operatorAgnecy.endsWith(PLATFORM_TYPE_SKT_CODE))
        {
            operatorAgnecyName = "S";   // SKT
        }
        else if (operatorAgnecy.endsWith(PLATFORM_TYPE_KT_CDMA_CODE) || operatorAgnecy.endsWith(PLATFORM_TYPE_KT_UCDMA_CODE) || operatorAgnecy.endsWith(PLATFORM_TYPE_KT_CODE))
        {
            operatorAgnecyName = "K";   // KT
        }
        else if (operatorAgnecy.endsWith(PLATFORM_TYPE_LGT_CODE))
        {
            operatorAgnecyName = "L";   // LGT
        }

        LogUtil.d(TAG, "operatorAgnecyName : " + operatorAgnecyName);

        return operatorAgnecyName;
    }

    /**
     * 패키지가 설치되어 있는지 여부 리턴
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isInstalled(Context context, String packageName)
    {
        LogUtil.d(TAG, "isInstalled:: packageName [" + packageName +" ]");
        if(TextUtils.isEmpty(packageName))
        {
            return false;
        }

        // A package counts as installed only if it exposes a launcher intent; an installed package
        // with no launchable activity returns false.
        return !(context.getPackageManager().getLaunchIntentForPackage(packageName) == null);
    }

    /**
     * PASS 앱으로 이동한다
     * 1. 만약 설치 되어 있지 않으면 마켓 페이지로 이동
     * 2. 설치 되어 있으면 deeplink 이동
     * @param context
     * @param operatorAgency
     * @param loginTxId (require)
     * @param telcoTxId (require)
     * 설치 되어 있으면 deeplink 로 이동한다.
     */
    public static void goToPassApp(Context context, String operatorAgency, String loginTxId, String telcoTxId, String callbackScheme)
    {
        String callerPackageName = context.getPackageName();

        String host = null;
        String scheme = null;
        String packageName = null;

        // 테스트 버전일 때 사용할 딥링크 설정
        PassLoginThirdPartyPreference preference = new PassLoginThirdPartyPreference(context);

        // Only "K" gets a different host; every other value, including null, falls through to the
        // same host.
        if(TextUtils.equals(operatorAgency, "K"))
        {
            host = "requestpassloginauth";
        }
        else if(TextUtils.equals(operatorAgency, "S"))
        {
            host = "passloginauth";
        }
        else if(TextUtils.equals(operatorAgency, "L"))
        {
            host = "passloginauth";
        }
        else
        {
            host = "passloginauth";
        }

        // 테스트 버전일 때 처리
        if(preference.getTestVersion())
        {
            // When the stored test flag is set, the host, scheme and target package all come from
            // preferences, replacing the carrier-based host chosen above.
            host = preference.getHost();
            scheme = preference.getScheme(); // 테스트 딥링크 사용
            packageName = preference.getPassPackageName(); // 테스트 패키지 명 사용
        }
        else
        {
            scheme = "upluscorporation";
            packageName = "kr.co.veltavio.ppasssample";
        }

        String marketUrl = "market://details?id=" + packageName;

        LogUtil.d(TAG, "goToPassApp:: marketUrl [ " + marketUrl + " ]");

        // The same launch-intent check as isInstalled decides between the market page and the deep
        // link.
        if (context.getPackageManager().getLaunchIntentForPackage(packageName) == null)
        {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            context.startActivity(marketIntent);
        }
        else
        {
            // Parameter values are appended without percent-encoding, so loginTxId, telcoTxId and
            // callbackScheme reach the other app exactly as passed. The caller's package name is
            // taken from the context.
            String url = scheme + "://" + host
                    + "?loginTxId=" + loginTxId
                    + "&telcoTxId=" + telcoTxId
                    + "&callbackScheme=" + callbackScheme
                    + "&packageName=" + callerPackageName;

            LogUtil.d(TAG, "goToPassApp:: url [ " + url + " ]");

            Intent passAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // If the target activity is already running in the task, CLEAR_TOP removes the
            // activities above it, and SINGLE_TOP lets the existing instance receive the intent
            // instead of being recreated.
            passAppIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(passAppIntent);
        }
    }
    /**
     * 현재 시간을 리턴한다.
     * @return
     */
    public static String getCurrentTime()
    {
        long now = System.currentTimeMillis();
        Date loginDate = new Date(now);
        String currnetTime = null;

        // Uses the default locale and time zone with a 24-hour clock; a new formatter is built on
        // each call, so none is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        currnetTime = sdf.format(loginDate);

        LogUtil.d(TAG, "current time [ " + currnetTime + " ]");

        return currnetTime;
    }
}
