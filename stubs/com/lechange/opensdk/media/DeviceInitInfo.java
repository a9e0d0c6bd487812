package com.lechange.opensdk.media;

/**
 * Stand-in for the LeChange SDK's DeviceInitInfo: the type only.
 */
public class DeviceInitInfo {
}
