/*
 * Provides layout geometry helpers behind a singleton that also implements the zza hook. The
 * helpers run a binary search over interval start positions and compute a node's bounds in its
 * parent, bounds and position relative to the root, and the root coordinates. boundsInRoot relies
 * on findRootCoordinates to reach the topmost coordinates first.
 */
package app.util

import a0.e_2
import androidx.compose.foundation.lazy.layout.b_2
import androidx.compose.ui.layout.m_2
import androidx.compose.ui.node.h_2
import androidx.compose.ui.node.r
import com.google.android.gms.internal.measurement.zzos
import l1.j_2
import n0.d_2
import ya.b0_2
import ya.d0_2

class LayoutUtils : b0_2 {
    override fun zza(): Any? {
        d0_2.a_5
        return zzos.zzd()
    }

    companion object {
        @JvmField
        val INSTANCE = LayoutUtils()

        // Binary search for the interval whose start covers the given index.
        @JvmStatic
        fun findIntervalIndex(index: Int, intervals: e_2): Int {
            // Searches elements 0 until intervals.c, whose a starts must ascend, and returns the
            // last element whose start is at most index. With starts [0, 5, 10] and index 7, mid 1
            // has start 5 and the next start 10 exceeds 7, so the result is 1. Index 12 ends at 2,
            // and an empty list gives 0.
            var high = intervals.c - 1
            var low = 0
            while (low < high) {
                val mid = (high - low) / 2 + low
                val content = intervals.a
                val start = (content[mid] as b_2.a_2).a
                if (start != index) {
                    if (start >= index) {
                        high = mid - 1
                        continue
                    }
                    low = mid + 1
                    // After low moves past mid, an index still below the next start makes mid the
                    // answer and ends the loop.
                    if (index >= (content[low] as b_2.a_2).a) {
                        continue
                    }
                }
                low = mid
                break
            }
            return low
        }

        @JvmStatic
        fun boundsInParent(node: h_2): n0.e_2 {
            val parent = node.P()
            // Without a parent the bounds run from the origin to the node's own size: the width
            // comes from the upper 32 bits of c_4 and the height from j_2.b.
            if (parent != null) {
                return parent.A(node, true)
            }
            val size = node.c_4
            return n0.e_2(0.0f, 0.0f, (size shr 32).toInt().toFloat(), j_2.b(size).toFloat())
        }

        @JvmStatic
        fun boundsInRoot(coordinates: m_2): n0.e_2 {
            return findRootCoordinates(coordinates).A(coordinates, true)
        }

        @JvmStatic
        fun findRootCoordinates(coordinates: m_2): m_2 {
            var root: m_2 = coordinates
            var parent = coordinates.P()
            // First climbs the P() links to the topmost coordinates, and if that is an r, then
            // follows the v links to the last one.
            while (parent != null) {
                root = parent
                parent = parent.P()
            }
            val node = root as? r ?: return root
            var current: r = node
            var next = current.v
            while (next != null) {
                current = next
                next = current.v
            }
            return current
        }

        @JvmStatic
        fun positionInRoot(coordinates: m_2): Long {
            d_2.e
            return coordinates.R(d_2.b)
        }
    }
}
