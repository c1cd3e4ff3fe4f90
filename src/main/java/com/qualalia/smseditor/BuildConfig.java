package com.qualalia.smseditor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
