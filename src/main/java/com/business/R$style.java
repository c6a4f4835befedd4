/*
 * Holds one integer identifier for a theme style; no instances are allowed.
 */
package com.business;

public final class R$style {
    private R$style() {
    }

    public static int Theme_LifeByteTmgm = 2131886692;
}
