/*
 * A JsHandler that only hands its base the LocationBean class; it adds nothing else.
 */
package unnamed;

import com.android.mobile.diandao.JsHandlerRegistry;
import com.android.mobile.diandao.mode.LocationBean;

/**
 * {"action":"getLocation","callback":"cb"}: 定位, 回调 cb(位置JSON)
 */
public class GetLocationHandler extends JsHandlerRegistry.JsHandler {

    public GetLocationHandler() {
        super(LocationBean.class);
    }
}
