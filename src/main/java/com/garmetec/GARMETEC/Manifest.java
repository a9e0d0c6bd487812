/*
 * Holds the names of the app's custom push-related permissions as string constants, each prefixed
 * with the app's package name.
 */
package com.garmetec.GARMETEC;

/**
 * 设置接收权限防止消息嗅探机制
 */
public final class Manifest {
    public static final class permission {

        public static final String PROCESS_PUSH_MSG = "com.garmetec.GARMETEC.permission.PROCESS_PUSH_MSG";

        public static final String MIPUSH_RECEIVE = "com.garmetec.GARMETEC.permission.MIPUSH_RECEIVE";

        public static final String JPUSH_MESSAGE = "com.garmetec.GARMETEC.permission.JPUSH_MESSAGE";
    }
}
