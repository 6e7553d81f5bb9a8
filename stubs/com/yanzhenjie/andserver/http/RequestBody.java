// Stand-in for AndServer's RequestBody: the content a client sent.
package com.yanzhenjie.andserver.http;

import java.io.IOException;
import java.io.InputStream;

public interface RequestBody {
    InputStream stream() throws IOException;
}
