/*
 * Hands the JsHandler base the ClearCachesBean class and adds no behaviour of its own.
 */
package unnamed;

import com.android.mobile.diandao.JsHandlerRegistry;
import com.android.mobile.diandao.mode.ClearCachesBean;

/**
 * {"action":"clearcaches","callback":"cb"}: 清除缓存, 回调 cb('true')
 */
public class ClearCachesHandler extends JsHandlerRegistry.JsHandler {

    public ClearCachesHandler() {
        super(ClearCachesBean.class);
    }
}
