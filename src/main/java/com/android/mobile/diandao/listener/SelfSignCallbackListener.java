/*
 * Click callback receiving an action string, a position and an object.
 */
package com.android.mobile.diandao.listener;

public interface SelfSignCallbackListener {

	public void onClick(String act,int position,Object object);
	
}
