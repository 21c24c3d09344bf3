package com.telvorix.solitairesdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.telvorix.solitairefreepack";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "freepack";
    public static final int VERSION_CODE = 1603158;
    public static final String VERSION_NAME = "18.6.0(1603158)";
    public static final int GAME_DATA_DB_VERSION = 164;
}
