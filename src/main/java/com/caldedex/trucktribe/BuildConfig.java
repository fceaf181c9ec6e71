package com.caldedex.trucktribe;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.caldedex.trucktribe";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "official";
    public static final int VERSION_CODE = 130;
    public static final String VERSION_NAME = "1.3.0";
}
