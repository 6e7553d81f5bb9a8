// Stand-in for AndServer's Register: receives a server group's handler adapters and multipart settings.
package com.yanzhenjie.andserver.register;

import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;

public interface Register {
    void addAdapter(HandlerAdapter adapter);

    void setMultipart(Multipart multipart);
}
