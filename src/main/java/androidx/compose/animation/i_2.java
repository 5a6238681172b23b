/*
 * An action that opens a session and closes it right away, plus a static helper that invokes a
 * composable with a scope, a handler and i, then passes first and then second to the handler's f.
 */
package androidx.compose.animation;

import androidx.compose.runtime.q2_2;

public final class i_2 implements util.Actions.Action {
    @Override
    public void invoke(Object obj) {
        analytics.Session session = (analytics.Session) obj;
        session.open();
        session.close();
    }

    public i_2(analytics.Session.Listener listener, String label, long firstValue, long secondValue) {
    }

    public static void a(
            int i, lambdas.ComposableFunction composableFunction, q2_2 composeScope,
            androidx.compose.runtime.i_2 clickHandler, int first, int second) {
        composableFunction.invoke(composeScope, clickHandler, i);
        clickHandler.f(first);
        clickHandler.f(second);
    }
}
