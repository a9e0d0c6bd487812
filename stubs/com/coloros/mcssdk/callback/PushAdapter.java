package com.coloros.mcssdk.callback;

/**
 * Stand-in for OPPO push's callback adapter: subclasses override what they need.
 */
public class PushAdapter {
    public void onRegister(int resultCode, String registerId) {
    }
}
