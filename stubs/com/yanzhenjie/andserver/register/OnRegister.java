// Stand-in for AndServer's OnRegister: a generated class that adds its components to a server group.
package com.yanzhenjie.andserver.register;

import android.content.Context;

public interface OnRegister {
    void onRegister(Context context, String group, Register register);
}
