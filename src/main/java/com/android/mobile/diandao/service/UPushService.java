/*
 * Handles incoming push messages: the JSON in the intent's "body" extra is parsed into a UMessage,
 * and its ticker string decides how the message is shown. When the app is in the foreground and
 * the ticker is 3, 5, 6 or 7, an in-app prompt activity opens with the ticker, title and text.
 * Otherwise doDesignMessage posts a system notification, and the numeric ticker chooses which
 * screen a tap opens. Malformed JSON is logged and the message is dropped.
 */
package com.android.mobile.diandao.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.ui.CouponActivity;
import com.android.mobile.diandao.ui.MainActivity;
import com.android.mobile.diandao.ui.NormalWebViewActivity;
import com.android.mobile.diandao.ui.PushNoticePromptActivity;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UPushService extends UmengBaseIntentService
{
	@Override
	protected void onMessage(Context mContext, Intent mIntent)
	{
		super.onMessage(mContext, mIntent);
		try
		{
			String mMessage = mIntent.getStringExtra("body");
			UMessage mUMessage = new UMessage(new JSONObject(mMessage));

			// The ticker must be non-null, because isPromptTicker calls equals on it.
			if(DeviceUtil.isApplicationInFront(this) && isPromptTicker(mUMessage.ticker))
			{
			    Intent mPushNoticePromptIntent = new Intent(this, PushNoticePromptActivity.class);
	            // A Service has no task of its own, so starting an activity from it needs
	            // FLAG_ACTIVITY_NEW_TASK.
	            mPushNoticePromptIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            mPushNoticePromptIntent.putExtra("mUMessage.ticker", mUMessage.ticker);
	            mPushNoticePromptIntent.putExtra("mUMessage.title", mUMessage.title);
			    mPushNoticePromptIntent.putExtra("mUMessage.text", mUMessage.text);
	            startActivity(mPushNoticePromptIntent);
			}
			else
			{
			    doDesignMessage(mMessage, mUMessage);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
     * 判断该类推送在应用处于前台时是否以提示页显示（ticker 为 3、5、6、7）
     */
    private boolean isPromptTicker(String ticker)
    {
        if(ticker.equals("3") || ticker.equals("5") || ticker.equals("6") || ticker.equals("7"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private void doDesignMessage(String mMessage, UMessage mUMessage)
    {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "push")
        .setSmallIcon(R.drawable.ic_launcher)
        .setContentText(mUMessage.text).setAutoCancel(true);

        Intent mIntent = new Intent();
        // The ticker must be a decimal integer string. Below 5 (e.g. "3") opens MainActivity with
        // all three fields. Exactly 5 opens CouponActivity with no extras. Anything above 5 (e.g.
        // "6") opens the web view.
        if(Integer.parseInt(mUMessage.ticker) < 5)
        {
            mBuilder.setContentTitle(mUMessage.title);
            mIntent.setClass(this, MainActivity.class);
            mIntent.putExtra("mUMessage.ticker", mUMessage.ticker);
            mIntent.putExtra("mUMessage.title", mUMessage.title);
            mIntent.putExtra("mUMessage.text", mUMessage.text);
        }
        else if(Integer.parseInt(mUMessage.ticker) == 5)
        {
            mBuilder.setContentTitle(mUMessage.title);
            mIntent.setClass(this, CouponActivity.class);
        }
        else
        {
            // The title must contain "|". The notification shows only the part before the first
            // one, so "Sale|x" gives "Sale", while the full title goes to the web view.
            mBuilder.setContentTitle(mUMessage.title.substring(0, mUMessage.title.indexOf("|")));
            mIntent.setClass(this, NormalWebViewActivity.class);
            mIntent.putExtra("WebViewPattern", "UPushService");
            mIntent.putExtra("mUMessage.title", mUMessage.title);
        }
        
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent with the same
        // request code, so a tap carries the newest message.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mBuilder.setContentIntent(mPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 means each new push replaces the previous notification instead of adding
        // another.
        mNotificationManager.notify(0, mBuilder.build());
    }
}
