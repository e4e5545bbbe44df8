package com.belvevik.kill.climb.hill;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
