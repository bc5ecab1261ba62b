package com.facebook.react.modules.core;

// Stand-in for the React Native host API (it needs its own native libraries, not here): the host
// activity asks for permissions and hands the answer to the listener.
public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
