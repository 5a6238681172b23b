/*
 * Builds an API client key and several other objects once, at class initialization, and discards
 * every result.
 */
package com.google.android.gms.auth.api.accounttransfer;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzt;

import k6.a_2;

public final class AccountTransfer {
    static {
        new Api.ClientKey<>();
        new a_2();
        new zzt();
        new zzt();
    }
    /**
     * Private, so no instance can be made.
     */
    private AccountTransfer() {
    }
}
