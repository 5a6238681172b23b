/*
 * Adapts a two-argument callback into a function of h_2: it takes p1.a() as data, applies b.b()'s
 * function to p1.f for state, then calls the callback with both.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.gestures.o0_2
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class y0_2(
    a1: o0_2.b.a,
    q1_: q1_2<*, *>
) : Lambda<Unit>(1), (h_2<*, *>) -> Unit {
    @JvmField
    val a: (Any?, Any?) -> Unit = a1 as (Any?, Any?) -> Unit

    @JvmField
    val b: p1_2<Any?, Any?> = q1_ as p1_2<Any?, Any?>

    override fun invoke(p1: h_2<*, *>) {
        val data = p1.a()
        val stateCallback = b.b()
        val state = stateCallback(p1.f)
        this.a.invoke(data, state)
    }
}
