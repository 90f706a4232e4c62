/*
 * Stand-in for rxlife-coroutine's RxLifeKt (com.ljx.rxlife:rxlife-coroutine, not served): hands out the
 * app's ScopeLauncher (its copy of the library's scope), closed with the owner's lifecycle or the ViewModel.
 */
package androidx.lifecycle;

import app.scope.ScopeLauncher;

public final class RxLifeKt {
    private static final String KEY = "androidx.lifecycle.RxLifeKt.ScopeLauncher";

    /** A scope closed when the owner's lifecycle reaches ON_DESTROY. */
    public static ScopeLauncher getRxLifeScope(LifecycleOwner owner) {
        ScopeLauncher launcher = new ScopeLauncher();
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    launcher.close();
                }
            }
        });
        return launcher;
    }

    /** The ViewModel's scope, closed when the ViewModel is cleared. */
    public static ScopeLauncher getRxLifeScope(ViewModel viewModel) {
        ScopeLauncher launcher = viewModel.getTag(KEY);
        return launcher != null ? launcher : viewModel.setTagIfAbsent(KEY, new ScopeLauncher());
    }
}
