/*
 * Fragment base that creates its Hilt FragmentComponent lazily and runs the subclass's inject
 * once, on the first onAttach after the superclass's. Default view model creation goes through
 * Hilt's fragment factory.
 */
package app.di

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** What Hilt's generated base gives a tab: its FragmentComponent, injection on attach, view models from the graph. */
abstract class EntryPointFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Keeps a fragment that is detached and attached again from being injected a second time.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    abstract fun inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject()
        }
    }

    /**
     * Wraps the superclass factory, so the graph's view models are created through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
