/*
 * Holds one integer identifier, app_name, in a class that cannot be instantiated.
 */
package com.business;

public final class R$string {
    private R$string() {
    }

    public static int app_name = 2131820710;
}
