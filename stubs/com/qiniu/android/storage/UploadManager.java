// Stand-in for the Qiniu SDK's UploadManager: the Qiniu servers cannot be reached, so every upload fails.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;

public final class UploadManager {
    public UploadManager(Configuration config) {
    }

    public void put(File file, String key, String token, UpCompletionHandler completionHandler, Object options) {
        completionHandler.complete(key, new ResponseInfo(ResponseInfo.CannotConnectToHost, "cannot reach the Qiniu server"), null);
    }
}
