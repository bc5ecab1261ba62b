/*
 * Turns incoming push messages into a system notification. Tapping it opens HomeActivity with the
 * message's optional "url" and the raw message JSON, so the page can be loaded and the click
 * recorded there.
 */
package com.android.mobile.diandao;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

public class PushService extends UmengBaseIntentService {
    private static final String TAG = PushService.class.getName();
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            String message=intent.getStringExtra("body");
            // The "body" extra is the message JSON; a missing body or bad JSON ends here with only
            // a log entry.
            UMessage uMessage =new UMessage(new JSONObject(message));
            showNotification(message,uMessage);
        }catch(Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    private void showNotification(String message,UMessage uMessage) {
        Map<String,String> extra=uMessage.extra;
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "push")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("点到")
                .setContentText(uMessage.custom)
                .setTicker(uMessage.custom)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(bitmap)
                .setShowWhen(true);
        Intent intent=new Intent(this,HomeActivity.class);
        // A message without a "url" extra sends null, so HomeActivity falls back to its default
        // page.
        String url=extra.containsKey("url")?extra.get("url"):null;
        intent.putExtra("url", url);
        intent.putExtra("um_message",message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so the notification opens the newest message's url.
        PendingIntent pendingIntent=PendingIntent.getActivity(this,0,intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A fixed id of 0 makes each new notification replace the one shown before.
        manager.notify(0, builder.build());
    }
}
