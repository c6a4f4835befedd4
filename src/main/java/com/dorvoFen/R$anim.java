/*
 * Holds animation resource IDs as static int fields; each value is only a key handed to Android's
 * animation loaders, and the private constructor blocks instantiation.
 */
package com.dorvoFen;

public final class R$anim {
    public static int anim_notice_in     = 2130771980;
    public static int anim_notice_out    = 2130771981;
    public static int bottom_enter_dialog = 2130771982;
    public static int bottom_out_dialog  = 2130771983;
    public static int fade_in            = 2130772000;
    public static int fade_out           = 2130772001;
    public static int left_enter_dialog  = 2130772003;
    public static int left_out_dialog    = 2130772004;

    private R$anim() {}
}
