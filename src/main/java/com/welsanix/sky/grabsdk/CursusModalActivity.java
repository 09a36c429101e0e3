package com.welsanix.sky.grabsdk;

import android.app.Activity;

/**
 * Empty activity to be used as modal.
 */
public class CursusModalActivity extends Activity {
}
