package com.android.mobile.diandao;

import com.android.mobile.diandao.mode.ActionBean;

import org.json.JSONObject;

class ActionParser {

    /**
     * The page calls DDAndroidInterface.jsCallMethod with one JSON object whose "action" key names
     * the action and whose other keys are the fields of its bean, e.g.
     * {"action":"setcity","name":"上海","replace":true,"callback":"cb"}. Gives null for an action
     * that CommonApplication did not register; bad JSON throws.
     */
    static ActionBean getActionBean(String json) throws Exception {
        Class<?> handlerClass = JsHandlerRegistry.get(new JSONObject(json).optString("action"));
        if (handlerClass == null) {
            return null;
        }
        return ((JsHandlerRegistry.JsHandler) handlerClass.newInstance()).getActionBean(json);
    }
}
