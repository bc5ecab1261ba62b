/*
 * Turns a View click into a SelfSignCallbackListener call, passing back the action, position and
 * object fixed at construction. This lets one callback tell apart many clicked views.
 */
package com.android.mobile.diandao.listener;

import android.view.View;

public class SelfSignOnClickListener implements View.OnClickListener {
	
	private SelfSignCallbackListener mListener;

	private String mAction;
	
	private int mPosition;
	
	private Object mObject;
	
	public SelfSignOnClickListener(SelfSignCallbackListener mListener, String mAction, int mPosition, Object mObject) {
		this.mListener = mListener;
		this.mAction = mAction;
		this.mPosition = mPosition;
		this.mObject = mObject;
	}

	@Override
	public void onClick(View v) {
		// mListener is used without a null check, so it must be non-null.
		mListener.onClick(mAction, mPosition, mObject);
	}

}
