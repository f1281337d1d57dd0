/*
 * Stateless lazy singleton: the nested holder class builds the one instance on the first
 * getInstance call, and class initialization runs once even across threads.
 */
package com.dallalio.live.push.im;

/**
 *
 * @describe 自定通知
 */
public class CustomNotificationCache {

    public static class InstanceHolder{
        public final static CustomNotificationCache instance = new CustomNotificationCache();
    }

    public static CustomNotificationCache getInstance() {
        return InstanceHolder.instance;
    }
}
