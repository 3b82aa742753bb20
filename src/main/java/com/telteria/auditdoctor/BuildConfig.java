package com.telteria.auditdoctor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telteria.auditdoctor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channel_64";
  public static final int VERSION_CODE = 20200;
  public static final String VERSION_NAME = "2.2.0";
  // Fields from build type: release
  public static final boolean IS_DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  // Fields from product flavor: channel_64
  public static final boolean channel = true;
  public static final int DOMIN_NO = 4;
}
