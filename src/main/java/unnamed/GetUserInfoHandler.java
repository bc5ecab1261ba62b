/*
 * Passes UserInfoBean's class to the JsHandler base and adds no fields or methods.
 */
package unnamed;

import com.android.mobile.diandao.JsHandlerRegistry;
import com.android.mobile.diandao.mode.UserInfoBean;

/**
 * {"action":"getuserinfo","callback":"cb"}: 回调 cb(设备信息JSON)
 */
public class GetUserInfoHandler extends JsHandlerRegistry.JsHandler {

    public GetUserInfoHandler() {
        super(UserInfoBean.class);
    }
}
