package com.facebook.react.modules.core;

// Stand-in for the React Native host API (it needs its own native libraries, not here): answers a
// permission request; true when it was the one asking.
public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
