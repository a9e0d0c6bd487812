/*
 * Global constants: a phone-or-tablet switch and a third-party SDK app key.
 */
package com.lanlanix.util;

public class Constant {
    //全局开关
    public static final boolean onPhone = true;//false:平板,true:手机


    //萤石云开发的AppKey
    public static final String APP_KEY_EZ = "YOUR_EZVIZ_APP_KEY";
}
