/*
 * Builds request parameters from the application's chosen area and area code, sent as "area" and
 * "area_code".
 */
package app.core.module.data.util.area;

import com.torravel.foreign.base.BaseApplication;

import app.core.data.net.http.client.RequestParams;

/**
 * 请求用户所在地区的参数: 选择的语言地区和地区代码
 */
public class AreaRequest {

    public static RequestParams build() {
        RequestParams params = new RequestParams();
        params.put("area", BaseApplication.Companion.getArea());
        params.put("area_code", BaseApplication.Companion.getAreaCode());
        return params;
    }
}
