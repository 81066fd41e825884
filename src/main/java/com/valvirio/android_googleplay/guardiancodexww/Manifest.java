package com.valvirio.android_googleplay.guardiancodexww;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * The name embeds the package name, so renaming the package changes this permission
         * string.
         */
        public static final String C2D_MESSAGE="com.valvirio.android_googleplay.guardiancodexww.permission.C2D_MESSAGE";
    }
}
