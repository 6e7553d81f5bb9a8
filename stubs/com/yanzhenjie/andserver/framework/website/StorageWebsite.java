// Stand-in for AndServer's StorageWebsite: serves the files of a folder on GET.
package com.yanzhenjie.andserver.framework.website;

import com.yanzhenjie.andserver.framework.body.FileBody;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;

import java.io.File;

/**
 * Only GET for a regular file inside the folder matches, so a folder path gets no index page here,
 * unlike AndServer, which serves index.html.
 */
public class StorageWebsite extends Website {
    private final File root;

    public StorageWebsite(String rootPath) {
        root = new File(rootPath);
    }

    private File fileOf(HttpRequest request) {
        File file = new File(root, request.getPath());
        try {
            // nothing outside the folder
            return file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator) ? file : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Override
    public boolean intercept(HttpRequest request) {
        File file = request.getMethod() == HttpMethod.GET ? fileOf(request) : null;
        return file != null && file.isFile();
    }

    @Override
    public RequestHandler getHandler(HttpRequest request) {
        return (req, response) -> response.setBody(new FileBody(fileOf(req)));
    }
}
