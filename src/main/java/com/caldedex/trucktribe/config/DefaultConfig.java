/*
 * Public, mutable static defaults: a version code and name (121, "1.2.1") and a phone string.
 */
package com.caldedex.trucktribe.config;

public class DefaultConfig {


    // DEFAULT VERSION_CODE and VERSION_NAME
    public static int DEFAULT_VERSION_CODE = 121;
    public static String DEFAULT_VERSION_NAME = "1.2.1";

    public static String CALL_PHONE = "10000000000";
}
