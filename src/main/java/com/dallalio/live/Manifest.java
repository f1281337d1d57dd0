/*
 * Holds the app's custom permission names as string constants, grouped in a nested permission
 * class so code can refer to them by field.
 */
package com.dallalio.live;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dallalio.live.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.dallalio.live.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.dallalio.live.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.dallalio.live.permission.RECEIVE_MSG";
    }
}
