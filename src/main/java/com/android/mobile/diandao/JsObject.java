/*
 * Receives calls from page JavaScript, turns each JSON argument into an ActionBean, and posts an
 * ActionTask on the manager's handler. Unparsable input and null beans are logged or dropped.
 */
package com.android.mobile.diandao;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.android.mobile.diandao.mode.ActionBean;

class JsObject{

    final WebViewManager webViewManager;
    JsObject(WebViewManager webViewManager){
        this.webViewManager=webViewManager;
    }

    //使用的时候注意匹配方法名字 
    @JavascriptInterface
    public void jsCallMethod(String arg) {
        Log.d("jsbridge", "json:" + arg);
        try {
            ActionBean bean = ActionParser.getActionBean(arg);
            if (bean != null) {
                webViewManager.handler.post(new ActionTask(this, bean));
            }
        } catch (Exception e) {
            Log.e("jsbridge", "bad call: " + arg, e);
        }
    }
}
