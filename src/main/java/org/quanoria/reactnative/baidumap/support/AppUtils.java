/*
 * Decides whether a runtime permission still has to be requested and, if so, shows a custom dialog
 * built from R.layout.location_dialog. checkPermission calls hasPermission first. It then reads a
 * single timestamp in seconds from the "userDataRN" preferences. Both dialog buttons write that
 * timestamp back, which limits how often the dialog reappears. Confirm passes the request to the
 * host activity as a React Native PermissionAwareActivity.
 */
package org.quanoria.reactnative.baidumap.support;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import java.util.Date;

import org.quanoria.reactnative.baidumap.R;

public class AppUtils {
    /**
     * Returns true when the permission is not required (no activity, target SDK below android 6.0)
     * or already granted. Otherwise returns false and shows a dialog asking for it, unless
     * the dialog was dismissed less than 20 minutes ago or the rationale should not be shown
     * for a previously stored request.
     *      listener -> react-native PermissionListener
     */
    public static boolean checkPermission(final Activity activity, final String permission, final PermissionListener listener){
        try {
            if(activity == null || activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M || hasPermission(activity, permission) ){
                return true;
            }
            final SharedPreferences data = activity.getApplicationContext().getSharedPreferences("userDataRN", Context.MODE_PRIVATE);
            // 0 means the dialog was never answered, 1 marks a first cancel, and any larger value
            // is the time of the last button press.
            final Long oldTime = data.getLong("ACCESS_FINE_LOCATION", 0);
            Boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale( activity, Manifest.permission.ACCESS_FINE_LOCATION);
            final long nowSeconds = (new Date()).getTime()/1000;
            // Example: a first cancel stores 1, so now-1 is large and 1>1 is false, and the dialog
            // shows again. A second cancel stores now, which hides it for 1200 seconds. After that
            // it stays hidden for good if no rationale is due.
            if((!shouldShowRationale && oldTime>1) || ((nowSeconds - oldTime) < 20*60)){
                return false;
            }

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.getWindow().getContext());
            View dialogView = View.inflate(activity, R.layout.location_dialog, null);
            alertDialog.setView(dialogView);
            // Back dismisses the dialog without writing a timestamp, so the next call shows it
            // again unless an earlier answer still applies.
            alertDialog.setCancelable(true);
            final AlertDialog dialog = alertDialog.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            TextView title = (TextView)dialogView.findViewById(R.id.title);
            Button cancel = (Button)dialogView.findViewById(R.id.btn_cancel);
            Button confirm = (Button)dialogView.findViewById(R.id.btn_comfirm);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("alertll","cancel");
                    Editor editor = data.edit();
                    // An earlier answer, with oldTime above 0, starts a 20-minute pause. A first
                    // cancel stores only 1.
                    editor.putLong("ACCESS_FINE_LOCATION",oldTime>0?nowSeconds:1);
                    editor.commit();
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("alertll","comfirm");
                    ((PermissionAwareActivity) activity).requestPermissions(new String[]{permission},1, listener);
                    Editor editor = data.edit();
                    editor.putLong("ACCESS_FINE_LOCATION",nowSeconds);
                    editor.commit();
                    dialog.dismiss();
                }
            });
            // The dialog stays open after this returns, so false means "not granted yet", not a
            // final denial.
            return false;
        }catch(Exception ex){
            // Any exception during the checks or dialog setup lets the caller proceed as if the
            // permission were granted.
            return true;
        }
    }

    /**
     * Returns true if the app was granted the specified permission.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
