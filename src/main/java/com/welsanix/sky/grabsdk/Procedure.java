/*
 * Single-method callback that receives one value of type T, used for web service completions.
 */
package com.welsanix.sky.grabsdk;

public interface Procedure <T> {
		public void execute(T i);
	}
