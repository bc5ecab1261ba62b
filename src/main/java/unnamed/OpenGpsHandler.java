/*
 * Only gives the JsHandler base the OpenGpsBean class, with nothing else defined here.
 */
package unnamed;

import com.android.mobile.diandao.JsHandlerRegistry;
import com.android.mobile.diandao.mode.OpenGpsBean;

/**
 * {"action":"opengps"}: GPS 未打开时提示打开
 */
public class OpenGpsHandler extends JsHandlerRegistry.JsHandler {

    public OpenGpsHandler() {
        super(OpenGpsBean.class);
    }
}
