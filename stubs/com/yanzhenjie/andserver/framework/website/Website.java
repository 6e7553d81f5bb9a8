// Stand-in for AndServer's Website: a handler adapter that serves pages.
package com.yanzhenjie.andserver.framework.website;

import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;

public abstract class Website implements HandlerAdapter {
}
