package dfcx.elearning;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dfcx.elearning";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "beta";
  public static final int VERSION_CODE = 400;
  public static final String VERSION_NAME = "1.4.0";
  public static final String MAIN_URL = "https://elearning.example/dfedu/";
}
