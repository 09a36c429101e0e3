/*
 * Sets MainActivity's two injected dependencies by plain field writes, with one static method per
 * field.
 */
package com.selnolin.main;

import navigation.GrabActivityStarter;
import status.ConnectivityContract;

/**
 * Writes MainActivity's injected field directly, so it must stay visible from this class.
 */
public final class MainActivityMembersInjector {
    /**
     * Must run before the activity reads grabActivityStarter, because a lateinit field throws
     * until it is set.
     */
    public static void injectGrabActivityStarter(MainActivity instance,
            GrabActivityStarter grabActivityStarter) {
        instance.grabActivityStarter = grabActivityStarter;
    }

    public static void injectConnectivityPresenter(MainActivity instance,
            ConnectivityContract connectivityPresenter) {
        instance.connectivityPresenter = connectivityPresenter;
    }
}
