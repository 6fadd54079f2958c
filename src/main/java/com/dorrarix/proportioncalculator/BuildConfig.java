package com.dorrarix.proportioncalculator;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
