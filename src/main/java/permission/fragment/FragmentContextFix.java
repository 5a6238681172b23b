/*
 * Fetches a FlagHolder for the given context through b0_2.e and reduces its Boolean set to a
 * single answer, with true as the default when nothing is bound.
 */
package permission.fragment;

import common.AdRequestDispatcher;

import android.content.Context;

import androidx.compose.ui.platform.b0_2;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class FragmentContextFix {

    public interface FlagHolder {
        ImmutableSet<Boolean> getFlags();
    }

    /**
     * Returns the single bound flag, or true when no flag is bound.
     */
    public static boolean resolveFlag(Context context) {

        Set<Boolean> flags = ((FlagHolder) b0_2.e(context, FlagHolder.class)).getFlags();
        // This check runs before the empty test, so a set holding both true and false is refused
        // instead of letting iteration order pick one.
        AdRequestDispatcher.checkArgument(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");

        if (flags.isEmpty()) {
            return true;
        } else {
            return flags.iterator().next();
        }
    }

}
