package com.raltalor.capturmicromobility;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131951670;
        public static final int demo = 2131952273;
        public static final int end = 2131952282;
        public static final int end_ride = 2131952283;
        public static final int error = 2131952288;
        public static final int retry = 2131953167;
        public static final int start = 2131953218;
        public static final int test_download = 2131953232;
        public static final int try_again = 2131953238;

        private string() {
        }
    }
}
