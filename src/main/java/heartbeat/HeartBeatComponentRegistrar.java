/*
 * Component factory that builds the heartbeat controller from a ViewPresenter. It passes in the
 * application Context, the AppInstance's persistence key, the set of registered HeartBeatListener
 * instances, a UserAgentSource provider, and the Executor looked up under the qualifier given at
 * construction.
 */
package heartbeat;

import android.content.Context;

import java.util.concurrent.Executor;

import app.AppInstance;
import components.InstanceFactory;
import components.QualifiedKey;
import components.ViewPresenter;
import useragent.UserAgentSource;

public final class HeartBeatComponentRegistrar implements InstanceFactory {
    public final QualifiedKey executorQualifier;

    public HeartBeatComponentRegistrar(QualifiedKey executorQualifier) {
        this.executorQualifier = executorQualifier;
    }

    @Override // components.InstanceFactory
    public final Object create(ViewPresenter viewPresenter) {
        return new com.google.firebase.heartbeatinfo.a_2(viewPresenter.get(Context.class), viewPresenter.get(AppInstance.class).getPersistenceKey(), viewPresenter.setOf(HeartBeatListener.class), viewPresenter.getProvider(UserAgentSource.class), (Executor) viewPresenter.getQualified(this.executorQualifier));
    }
}
