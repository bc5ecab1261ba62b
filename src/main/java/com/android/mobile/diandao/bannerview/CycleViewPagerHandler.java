/*
 * A Handler subclass that only stores the Context passed to its constructor; it overrides no
 * message handling, so any message sent to it gets the default Handler behaviour.
 */
package com.android.mobile.diandao.bannerview;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {

	Context context;
	public CycleViewPagerHandler(Context context){
		this.context=context;
	}
	
}
