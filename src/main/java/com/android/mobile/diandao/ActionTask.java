package com.android.mobile.diandao;

import com.android.mobile.diandao.mode.ActionBean;

/**
 * Hands a bean from the page to the ActionListener, on the handler's (main) thread.
 */
class ActionTask implements Runnable {
    private final JsObject jsObject;
    private final ActionBean bean;

    ActionTask(JsObject jsObject, ActionBean bean) {
        this.jsObject = jsObject;
        this.bean = bean;
    }

    @Override
    public void run() {
        jsObject.webViewManager.callback.onAction(bean);
    }
}
