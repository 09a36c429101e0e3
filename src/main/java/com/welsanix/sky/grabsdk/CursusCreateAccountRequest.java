package com.welsanix.sky.grabsdk;

/**
 * Body of Cursus_CustomerCreateCursusAccount_POST and of the account update (sent through Gson).
 */
public class CursusCreateAccountRequest {
}
