package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

// Stand-in for the React Native host API (it needs its own native libraries, not here): the
// activity that hosts the JS app; it asks for permissions for the modules and hands the answer to
// their listener, and gives the host the initial properties of the JS app.
public abstract class ReactActivity extends Activity implements PermissionAwareActivity {

    private PermissionListener mPermissionListener;

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mPermissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }

    /** The initial properties the JS app starts with; none by default. */
    public Bundle getLaunchOptions() {
        return null;
    }
}
