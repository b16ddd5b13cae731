package com.selnebex.cpv;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.selnebex.cpv";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 24;

  public static final String VERSION_NAME = "2.1.2";

  public static final int DATABASE_VERSION = 6;
}
