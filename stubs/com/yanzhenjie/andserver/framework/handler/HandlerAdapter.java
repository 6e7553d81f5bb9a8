// Stand-in for AndServer's HandlerAdapter: a part of the server that answers some requests.
package com.yanzhenjie.andserver.framework.handler;

public interface HandlerAdapter {
}
