/*
 * Holds one animator resource ID, a lookup key for Android's animator inflation.
 */
package com.dorvoFen;

public final class R$animator {
    public static int slidetoact_animator_ic_check = 2130837538;

    private R$animator() {}
}
