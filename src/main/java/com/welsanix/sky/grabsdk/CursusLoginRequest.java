package com.welsanix.sky.grabsdk;

/**
 * Body of Cursus_CustomerLoginCursusAccount_POST (sent through Gson).
 */
public class CursusLoginRequest {
}
