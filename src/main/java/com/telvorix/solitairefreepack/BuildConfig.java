package com.telvorix.solitairefreepack;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
