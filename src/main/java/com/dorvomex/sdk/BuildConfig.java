package com.dorvomex.sdk;

/**
 * The map SDK library's build constants.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dorvomex.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String locusMapsAndroidSDKVersionName = "3.2.52";
  public static final String locusMapsAndroidSDKVersionCode = "30252";
}
