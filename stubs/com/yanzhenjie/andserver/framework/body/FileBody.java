// Stand-in for AndServer's FileBody: a file sent as the content of an answer.
package com.yanzhenjie.andserver.framework.body;

import com.yanzhenjie.andserver.http.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;

/**
 * The type comes from the file name alone, else application/octet-stream, and the whole file is
 * copied.
 */
public class FileBody implements ResponseBody {
    private final File file;

    public FileBody(File file) {
        this.file = file;
    }

    @Override
    public String contentType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null && file.getName().endsWith(".pdf")) type = "application/pdf";
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        Files.copy(file.toPath(), output);
    }
}
