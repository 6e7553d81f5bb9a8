// Stand-in for AndServer's ResponseBody: the content of an answer.
package com.yanzhenjie.andserver.http;

import java.io.IOException;
import java.io.OutputStream;

public interface ResponseBody {
    String contentType();

    void writeTo(OutputStream output) throws IOException;
}
