/*
 * At process start, before any Activity exists, this creates the shared ComponentManager and maps
 * action names to handler classes in JsHandlerRegistry. On Android 8.0 and later it also creates
 * the channel for push notifications.
 */
package com.android.mobile.diandao.base;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.android.mobile.diandao.ComponentManager;
import com.android.mobile.diandao.JsHandlerRegistry;

import unnamed.SetCityHandler;
import unnamed.ClearCachesHandler;
import unnamed.GetLocationHandler;
import unnamed.SetMenuHandler;
import unnamed.OpenGpsHandler;
import unnamed.UpdateImageHandler;
import unnamed.GetUserInfoHandler;

public class CommonApplication  extends Application {
	public static final String TAG = CommonApplication.class.getSimpleName();

	/**
	 * Public, and null until onCreate assigns it.
	 */
	public ComponentManager componentManager;

	@Override
    public void onCreate() {
		componentManager=new ComponentManager(this);
		
		registerJsHandlers();
		// The push notifications' channel (UPushService and PushService): from Android 8.0 on, a
		// notification without a channel is not shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("push", "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
	}

	/**
	 * Keys are action strings. "setmenu" matches the action that MenuBean passes to ActionBean, so
	 * a key and its bean's action name have to stay identical.
	 */
	private void registerJsHandlers() {
		JsHandlerRegistry.register("clearcaches", ClearCachesHandler.class);
		JsHandlerRegistry.register("getLocation", GetLocationHandler.class);
		JsHandlerRegistry.register("updateimg", UpdateImageHandler.class);
		JsHandlerRegistry.register("getuserinfo", GetUserInfoHandler.class);
		JsHandlerRegistry.register("opengps", OpenGpsHandler.class);
		JsHandlerRegistry.register("setmenu", SetMenuHandler.class);
		JsHandlerRegistry.register("setcity", SetCityHandler.class);
	}


}
