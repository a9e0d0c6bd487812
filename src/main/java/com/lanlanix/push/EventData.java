/*
 * Holds a device key and an integer event type, default zero.
 */
package com.lanlanix.push;

class EventData {
    //设备主的key
    public String deviceKey;
    public int type = 0;

}
