/*
 * Only a constructor that passes UpdateLoadImgBean's class up to JsHandler; the handler adds no
 * logic of its own.
 */
package unnamed;

import com.android.mobile.diandao.JsHandlerRegistry;
import com.android.mobile.diandao.mode.UpdateLoadImgBean;

/**
 * {"action":"updateimg","url":"http://.../a.png","imgVersion":2,"callback":"cb"}: 更新启动图片
 */
public class UpdateImageHandler extends JsHandlerRegistry.JsHandler {

    public UpdateImageHandler() {
        super(UpdateLoadImgBean.class);
    }
}
