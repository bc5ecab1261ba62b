package com.facebook.react.turbomodule.core.interfaces;

// Stand-in for the React Native host API (it needs its own native libraries, not here): marks a
// module of the new architecture.
public interface TurboModule {
}
