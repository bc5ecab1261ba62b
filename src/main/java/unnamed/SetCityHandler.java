/*
 * A JsHandler subclass whose single constructor hands the base the CityBean class and nothing
 * more.
 */
package unnamed;

import com.android.mobile.diandao.JsHandlerRegistry;
import com.android.mobile.diandao.mode.CityBean;

/**
 * {"action":"setcity","name":"上海","replace":true}: 保存城市, replace 时标题栏显示它
 */
public class SetCityHandler extends JsHandlerRegistry.JsHandler {

    public SetCityHandler() {
        super(CityBean.class);
    }
}
