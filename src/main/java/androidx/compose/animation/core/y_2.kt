/*
 * Holds one shared s_2 instance, created when the companion object is initialized.
 */
package androidx.compose.animation.core

class y_2 {
    companion object {
        @JvmField
        val a: s_2 = s_2()
    }
}
