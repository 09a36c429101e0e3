package app.pay.api;

import R9.j_2;

/**
 * Single-method client interface; Pay.createPayClient returns a PayClient as this type.
 */
public interface WalletClient {
    j_2<Integer> fetchStatusCode(int appId);
}
