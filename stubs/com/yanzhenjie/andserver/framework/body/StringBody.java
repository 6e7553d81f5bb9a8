// Stand-in for AndServer's StringBody: text content of an answer.
package com.yanzhenjie.andserver.framework.body;

import com.yanzhenjie.andserver.http.ResponseBody;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A null string sends an empty body, always typed as UTF-8 plain text.
 */
public class StringBody implements ResponseBody {
    private final byte[] bytes;

    public StringBody(String body) {
        bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String contentType() {
        return "text/plain; charset=utf-8";
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        output.write(bytes);
    }
}
