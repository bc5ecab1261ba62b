/*
 * Callback contract for sending a named event, with optional parameters, to JavaScript.
 */
package com.almero;

import com.facebook.react.bridge.WritableMap;

import javax.annotation.Nullable;

public interface DverifyImplSendJSEvent {
    void send(String eventName, @Nullable WritableMap params);
}
