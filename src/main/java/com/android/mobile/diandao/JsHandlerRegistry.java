package com.android.mobile.diandao;

import com.android.mobile.diandao.mode.ActionBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面动作名 -> 处理类 (CommonApplication 注册, ActionParser 查找)。
 */
public class JsHandlerRegistry {

    /** A handler turns the page's JSON for its action into the action's bean (keys = bean fields). */
    public abstract static class JsHandler {
        private final Class<? extends ActionBean> beanClass;

        protected JsHandler(Class<? extends ActionBean> beanClass) {
            this.beanClass = beanClass;
        }

        ActionBean getActionBean(String json) {
            return new Gson().fromJson(json, beanClass);
        }
    }

    private static final Map<String, Class<?>> handlers = new HashMap<String, Class<?>>();

    public static void register(String action, Class<?> handlerClass) {
        handlers.put(action, handlerClass);
    }

    static Class<?> get(String action) {
        return handlers.get(action);
    }
}
