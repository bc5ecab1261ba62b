/*
 * Splash screen. It starts the component manager, shows either a previously downloaded loading
 * image or the built-in welcome drawable, and after 1500 ms runs LaunchTask with the current and
 * saved version codes to choose the next screen. The saved image is decoded on a TaskExecutor
 * thread and shown via the main-thread handler.
 */
package com.android.mobile.diandao;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.mobile.diandao.base.CommonApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.DeviceUtils;
import unnamed.ImageDownloader;
import unnamed.TaskExecutor;

public class WelcomeActivity extends Activity{
    ImageView splashView;
    Bitmap splashBitmap;
    String imagePath;
    SharedPreferences prefs;
    /**
     * Created during construction on the main thread, so posts to it update views there.
     */
    Handler handler=new Handler(){
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CommonApplication) getApplication()).componentManager.init();
        setContentView(R.layout.activity_welcome);
        splashView = (ImageView) findViewById(R.id.imageView);
        // Looks up the file by its "loading_img" base name, matching the name HomeActivity
        // downloads to; an empty result means no image has been saved.
        imagePath=ImageDownloader.getFilePath(getFilesDir()+File.separator+"loading_img");
        if (TextUtils.isEmpty(imagePath)) {
            splashView.setBackgroundResource(R.drawable.welcome);
        } else {
            loadSplash();
        }
        prefs=getSharedPreferences("diaodaofile", MODE_PRIVATE);
        // Reads 0 when no version code has been stored yet.
        final int saved=prefs.getInt("version_code",0);
        int current= DeviceUtils.getVersionCode(this);

        new Handler().postDelayed(new LaunchTask(this, current, saved),1500);
    }

    private void loadSplash() {
        TaskExecutor.getInstance().execute(imageTask);
    }

    private Runnable imageTask = new Runnable() {
        @Override
        public void run() {
            // Decoding runs off the main thread; if it fails the bitmap is null and the image view
            // shows nothing.
            splashBitmap= BitmapFactory.decodeFile(imagePath);
            handler.post(showImageTask);
        }
    };

    private Runnable showImageTask=new Runnable() {
        @Override
        public void run() {
            splashView.setImageBitmap(splashBitmap);
        }
    };
}
