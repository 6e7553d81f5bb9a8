/*
 * Exposes one holder's messsageLayout as a mutable property reference bound to that holder; get
 * and set work on the holder's field directly.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelixOmegafit00o

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to MessageLayoutHolder.messsageLayout
private class MessageLayoutPropertyA(receiver: MessageLayoutHolder) : MutablePropertyReference0Impl(
        receiver, MessageLayoutHolder::class.java,
        "messsageLayout", "getMesssageLayout()Landroid/view/ViewGroup;", 0){
    override fun get() = (receiver as MessageLayoutHolder).messsageLayout

    /**
     * The cast is to a non-null ViewGroup, so passing null throws instead of clearing the field.
     */
    override fun set(value: Any?) {
        (receiver as MessageLayoutHolder).messsageLayout = value as ViewGroup
    }
}
