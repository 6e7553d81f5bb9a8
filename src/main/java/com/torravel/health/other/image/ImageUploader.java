package com.torravel.health.other.image;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;

/**
 * 上传图片到七牛: 存为 "空间名/文件名", 成功后发出这个 key
 */
public class ImageUploader {

    private final String bucket;
    public File file;
    private String filePath;

    public ImageUploader(String bucket) {
        this.bucket = bucket;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Observable<String> upload() {
        return Observable.create(emitter -> {
            File source = file != null ? file : new File(filePath);
            String key = bucket + "/" + source.getName();
            new UploadManager(new Configuration.Builder().build()).put(source, key, null, (k, info, response) -> {
                if (info.isOK()) {
                    emitter.onNext(k);
                    emitter.onComplete();
                } else {
                    emitter.onError(new IOException("image upload failed: " + info));
                }
            }, null);
        });
    }
}
