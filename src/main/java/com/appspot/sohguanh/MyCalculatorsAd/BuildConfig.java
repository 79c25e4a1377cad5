package com.appspot.sohguanh.MyCalculatorsAd;

public final class BuildConfig {
    public final static boolean DEBUG = false; 
}
