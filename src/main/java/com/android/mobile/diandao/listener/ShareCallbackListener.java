/*
 * A single no-argument callback, shareCallback, for code that handles sharing.
 */
package com.android.mobile.diandao.listener;

public interface ShareCallbackListener {

	public void shareCallback();
	
}
