// Stand-in for the Qiniu SDK's Zone: the storage region an upload goes to.
package com.qiniu.android.common;

public abstract class Zone {
}
