/*
 * Defines the setmenu handler only by passing MenuBean's class to the JsHandler base constructor.
 */
package unnamed;

import com.android.mobile.diandao.JsHandlerRegistry;
import com.android.mobile.diandao.mode.MenuBean;

/**
 * {"action":"setmenu","isVisible":true,"refreshonly":false,"list":[{"title":"分享","callback":"onShare"}]}: 设置按钮
 */
public class SetMenuHandler extends JsHandlerRegistry.JsHandler {

    public SetMenuHandler() {
        super(MenuBean.class);
    }
}
