package com.welsanix.sky.grabsdk;

/**
 * Stand-in for the Concur expense SDK's callback (see ConcurCursusAPI): told when a receipt post
 * ends, with an error message or null/"" on success.
 */
public interface ConcurAPICallbacks {
    void finishedCall(String errMsg);
}
