package kr.co.veltavio.passloginthirdparty;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import kr.co.veltavio.passloginthirdparty.util.LogUtil;

/**
 * Pass Login 설정 정보 Preference
 */
public class PassLoginThirdPartyPreference {
    private static final String TAG = PassLoginThirdPartyPreference.class.getSimpleName();

    /**
     * The preferences object is static. The first non-null context opens the file
     * "pass_login_sdk", and every later instance reuses it. The context, kept as its application
     * context so that no activity outlives its screen, is overwritten on each construction.
     */
    private static SharedPreferences mPreference = null;
    private static Context mContext;

    public PassLoginThirdPartyPreference(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;

        if (mContext != null) {
            if (mPreference == null) {
                mPreference = mContext.getSharedPreferences("pass_login_sdk", Context.MODE_PRIVATE);
            }
        } else {
            // With no context the preference stays unopened. Setters then write nothing and return
            // false.
            LogUtil.e(TAG, "context is null");
        }
    }

    public void setSaveLogData(boolean value) {
        PREF_KEY.SAVE_LOG_DATA.setValue(value);
    }

    public boolean getSaveLogData() {
        return (boolean) PREF_KEY.SAVE_LOG_DATA.getValue();
    }

    /**
     * ACCESS_TOKEN Preference 설정
     * @param value string
     */
    public void setAccessToken(String value) {
        PREF_KEY.ACCESS_TOKEN.setValue(value);
    }

    /**
     * Preference ACCESS_TOKEN 정보 가져옴
     */
    public String getAccessToken() {
        // An empty token returns null. A stored token is returned only while its expiry is
        // strictly in the future; for example, expiry 1000 at time 1000 gives null. Expiry 0,
        // which logout stores, always gives null.
        String accessToken = (String) PREF_KEY.ACCESS_TOKEN.getValue();

        if (TextUtils.isEmpty(accessToken)) {
            return null;
        } else {
            // 토큰이 만료되었는지 체크
            LogUtil.d(TAG, "getAccessToken:: expire time  : " + getExpireDate());
            LogUtil.d(TAG, "getAccessToken:: current time :" + System.currentTimeMillis());

            if (getExpireDate() > System.currentTimeMillis()) {
                return accessToken;
            } else {
                LogUtil.i(TAG, "getAccessToken::access token is expired.");
                return null;
            }
        }
    }

    /**
     * Preference ACCESS_TOKEN 만료일시 설정
     * @param value long
     */
    public void setExpireDate(long value) {
        LogUtil.i(TAG, "setExpireDate [ " + value + " ]");
        PREF_KEY.EXPIRES_DATE.setValue(value);
    }

    /**
     * Preference ACCESS_TOKEN 만료일시 정보 가져옴
     */
    public long getExpireDate() {
        long ret = (long) PREF_KEY.EXPIRES_DATE.getValue();
        LogUtil.i(TAG, "getExpireDate [ " + ret + " ]");

        // 0 means no expiry is stored, because getLong defaults to 0. getAccessToken treats that
        // as expired.
        if (ret == 0) {
            return 0;
        } else {
            return ret;
        }
    }

    /**
     * Preference CLIENT_ID 설정
     * @param value string
     */
    public void setClientId(String value) {
        PREF_KEY.CLIENT_ID.setValue(value);
    }

    /**
     * Preference CLIENT_ID 정보 가져옴
     */
    public String getClientId() {
        return (String) PREF_KEY.CLIENT_ID.getValue();
    }

    /**
     * Preference CLIENT_SECRET 설정
     * @param value string
     */
    public void setClientSecret(String value) {
        PREF_KEY.CLIENT_SECRET.setValue(value);
    }

    /**
     * Preference CLIENT_SECRET 정보 가져옴
     */
    public String getClientSecret() {
        return (String) PREF_KEY.CLIENT_SECRET.getValue();
    }

    /**
     * Preference APP_NAME 설정
     * @param value string
     */
    public void setAppName(String value) {
        PREF_KEY.APP_NAME.setValue(value);
    }

    /**
     * Preference APP_NAME 정보 가져옴
     */
    public String getAppName() {
        return (String) PREF_KEY.APP_NAME.getValue();
    }

    /**
     * Preference CALLBACK_URL 설정
     * @param value string
     */
    public void setCallbackUrl(String value) {
        PREF_KEY.CALLBACK_URL.setValue(value);
    }

    /**
     * Preference CALLBACK_URL 정보 가져옴
     */
    public String getCallbackUrl() {
        return (String) PREF_KEY.CALLBACK_URL.getValue();
    }

    /**
     * Preference TOKEN_TYPE 설정
     * @param value string
     */
    public void setTokenType(String value) {
        PREF_KEY.TOKEN_TYPE.setValue(value);
    }

    /**
     * Preference TOKEN_TYPE 정보 가져옴
     */
    public String getTokenType() {
        return (String) PREF_KEY.TOKEN_TYPE.getValue();
    }

    /**
     * Preference HOST 설정
     * @param value string
     */
    public void setHost(String value) {
        PREF_KEY.HOST.setValue(value);
    }

    /**
     * Preference HOST Access
     */
    public String getHost() {
        return (String) PREF_KEY.HOST.getValue();
    }

    /**
     * Preference SCHEME 설정
     * @param value string
     */
    public void setScheme(String value) {
        PREF_KEY.SCHEME.setValue(value);
    }

    /**
     * Preference SCHEME 정보
     */
    public String getScheme() {
        return (String) PREF_KEY.SCHEME.getValue();
    }

    /**
     * Preference PACKAGE NAME 설정
     * @param value string
     */
    public void setPassPackageName(String value) {
        PREF_KEY.PASS_PACKAGE_NAME.setValue(value);
    }

    /**
     * Preference PACKAGE NAME 정보
     */
    public String getPassPackageName() {
        return (String) PREF_KEY.PASS_PACKAGE_NAME.getValue();
    }

    /**
     * Preference SERVER URL 설정
     * @param value string
     */
    public void setUrl(String value) {
        PREF_KEY.URL.setValue(value);
    }

    /**
     * Preference SERVER URL 정보
     */
    public String getUrl() {
        return (String) PREF_KEY.URL.getValue();
    }

    /**
     * Preference TEST TYPE 설정
     * @param value boolean
     */
    public void setTestVersion(boolean value) {
        PREF_KEY.TEST_TYPE.setValue(value);
    }

    /**
     * Preference TEST TYPE 정보
     */
    public boolean getTestVersion() {
        return (boolean) PREF_KEY.TEST_TYPE.getValue();
    }

    /**
     * Preference TELCO TYPE 설정
     * @param value string
     */
    public void setTeleType(String value) {
        PREF_KEY.TELE_TYPE.setValue(value);
    }

    /**
     * Preference TELCO TYPE 정보
     */
    public String getTeleType() {
        return (String) PREF_KEY.TELE_TYPE.getValue();
    }

    /**
     * Preference LOG 정보
     */
    public String getLogData() {
        return (String) PREF_KEY.LOG_DATA.getValue();
    }

    /**
     * Preference LOG 설정
     * @param value string
     */
    public void setLogData(String value) {
        PREF_KEY.LOG_DATA.setValue(value);
    }

    /**
     * String Value 가져오기<Br>
     * @param key PREF_KEY
     */
    public void getString(PREF_KEY key) {
        if (null != mPreference) {
            mPreference.getString(key.getKey(), "");
            LogUtil.d(TAG, "getString() key [ " + key.getKey() + " ]");
        }
    }

    /**
     * Setting String VALUE <Br>
     * @param key
     * @param value
     */
    public void setString(PREF_KEY key, String value) {
        if (null != mPreference) {
            mPreference.edit().putString(key.getKey(), value).commit();
            LogUtil.d(TAG, "setString() key [ " + key.getKey() + " ] , value [ " + value + " ]");
        }
    }

    /**
     * Integer 값 가져오기 <Br>
     * @param key PREF_KEY
     */
    public void getInt(PREF_KEY key) {
        if (null != mPreference) {
            mPreference.getInt(key.getKey(), 0);
            LogUtil.d(TAG, "getInt() key [ " + key.getKey() + " ]");
        }
    }

    /**
     * Integer 설정 VALUE
     * @param key PREF_KEY
     * @param value int
     */
    public void setInt(PREF_KEY key, int value) {
        if (null != mPreference) {
            mPreference.edit().putInt(key.getKey(), value).commit();
            LogUtil.d(TAG, "setInt() key [ " + key.getKey() + " ] , value [ " + value + " ]");
        }
    }


    /**
     * Long 값 가져오기<Br>
     * @param key
     */
    public void getLong(PREF_KEY key) {
        if (null != mPreference) {
            mPreference.getLong(key.getKey(), 0);
            LogUtil.d(TAG, "getLong() key [ " + key.getKey() + " ]");
        }
    }

    /**
     * Setting Long VALUE
     * @param key
     * @param value
     */
    public void setLong(PREF_KEY key, int value) {
        if (null != mPreference) {
            mPreference.edit().putLong(key.getKey(), value).commit();
            LogUtil.d(TAG, "setLong() key [ " + key.getKey() + " ] , value [ " + value + " ]");
        }
    }

    /**
     * Data Key Remove
     * @param key
     */
    public void removeKey(PREF_KEY key) {
        if (null != mPreference) {
            mPreference.edit().remove(key.getKey()).commit();
        }
    }


    /**
     * 토큰 삭제
     */
    public boolean initPreferenceData() {
        // Without an opened preference file, nothing is cleared and false is returned. Client id,
        // secret, URL, carrier settings and log data are kept; only token, type and expiry are
        // reset.
        if (null == mPreference) {
            return false;
        }

        setAccessToken("");
        setTokenType("");
        // Expiry 0 makes getAccessToken return null on its own, whatever token string remains.
        setExpireDate(0);

        return true;
    }


    /**
     * 각 Values 키 정보 별 Type 지정
     */
    protected enum PREF_KEY {
        /**
         * A key's declared type selects the SharedPreferences getter and setter. If a stored value
         * has another type, the read throws, the exception is caught, and getValue returns null.
         */
        LOG_DATA("LOG_DATA", String.class),
        /**
         * Unset booleans read as true (see getValue), so SAVE_LOG_DATA and TEST_TYPE are true
         * until something is saved.
         */
        SAVE_LOG_DATA ("SAVE_LOG_DATA", boolean.class),

        // SDK 관련
        AUTHORIZATION_DATA ("AUTHORIZATION_DATA", String.class),
        ACCESS_TOKEN("ACCESS_TOKEN", String.class),
        EXPIRES_DATE("EXPIRES_DATE", long.class),
        TOKEN_TYPE("TOKEN_TYPE", String.class),
        CLIENT_ID("CLIENT_ID", String.class),
        CLIENT_SECRET("CLIENT_SECRET", String.class),
        APP_NAME("APP_NAME", String.class),
        CALLBACK_URL("CALLBACK_URL", String.class),
        HOST("HOST", String.class),
        SCHEME("SCHEME", String.class),
        PASS_PACKAGE_NAME("PASS_PACKAGE_NAME", String.class),
        URL("URL", String.class),
        TELE_TYPE("TELE_TYPE", String.class),
        TEST_TYPE("TEST_TYPE", boolean.class)
        ;


        private String mKey;
        private String mType;

        PREF_KEY(final String key) {
            mKey = key;
        }

        PREF_KEY(final String key, Class clazz) {
            mKey = key;
            // For primitives the canonical name is the bare keyword; for example, long.class gives
            // "long". This is what setValue and getValue compare against.
            mType = clazz.getCanonicalName();
        }

        /**
         * 설정된 KEY값을 반환한다.
         * @return
         */
        public String getKey() {
            return mKey;
        }

        /**
         * Key 값에 해당하는 value 데이터 저장
         * @param value
         * @return
         */
        public boolean setValue(Object value) {
            // Returns false without writing when no preference file has been opened.
            if (null == mPreference) {
                return false;
            }

            SharedPreferences.Editor editor = mPreference.edit();
            if(editor == null) {
                return false;
            }

            boolean result = false;

            try {
                // 타입별 데이터 설정
                if (mType.equals(int.class.getCanonicalName())) {
                    editor.putInt(mKey, (int) value);
                } else if (mType.equals(long.class.getCanonicalName())) {
                    editor.putLong(mKey, (long) value);
                } else if (mType.equals(String.class.getCanonicalName())) {
                    editor.putString(mKey, (String) value);
                } else if (mType.equals(boolean.class.getCanonicalName())) {
                    editor.putBoolean(mKey, (boolean) value);
                }

                // commit writes synchronously and returns whether the write reached storage.
                result = editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        /**
         * Key 값을 삭제 시켜줌
         * @return
         */
        public boolean removeKey() {
            if (null == mPreference) {
                return false;
            }

            SharedPreferences.Editor editor = mPreference.edit();
            if (editor == null) {
                return false;
            }

            try {
                editor.remove(mKey);
                return editor.commit();
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Key 설정 TYPE에 각각의 값을 가져옴
         * @return
         */
        public Object getValue() {
            Object result = null;
            try {
                // 타입별 데이터
                if (mType.equals(int.class.getCanonicalName())) {
                    // Defaults when the key is absent: 0 for int and long, "" for String, true for
                    // boolean.
                    result = mPreference.getInt(mKey, 0);
                } else if (mType.equals(long.class.getCanonicalName())) {
                    result = mPreference.getLong(mKey, 0);
                } else if (mType.equals(String.class.getCanonicalName())) {
                    result = mPreference.getString(mKey, "");
                } else if (mType.equals(boolean.class.getCanonicalName())) {
                    result = mPreference.getBoolean(mKey, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns null only when the read threw or the type matched no branch. Callers cast
            // the result directly.
            return result;
        }
    }
}
