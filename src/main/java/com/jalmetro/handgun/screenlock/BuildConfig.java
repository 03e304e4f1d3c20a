package com.jalmetro.handgun.screenlock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
