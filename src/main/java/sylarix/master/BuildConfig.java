package sylarix.master;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "sylarix.efficientiitjeeneet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "efficientiitjeeneet";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "1.2.3";
}
