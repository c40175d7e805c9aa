/*
 * Stand-in for the game center SDK's billing Purchase: one bought item.
 */
package com.doodlemobile.gamecenter.billing.util;

public class Purchase {
    private String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }
}
