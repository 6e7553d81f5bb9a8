// Stand-in for Luban's OnCompressListener (image compression library not served by the registries here).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
