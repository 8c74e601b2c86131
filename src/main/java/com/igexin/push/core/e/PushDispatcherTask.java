/*
 * Stores a flag and a string when built; executing it initializes the dispatcher, then dispatches
 * a code chosen by the flag, with the string converted to a payload.
 */
package com.igexin.push.core.e;

import com.igexin.push.task.PushTask;

public final class PushDispatcherTask extends PushTask {
    final boolean enabled;
    final String value;
    final PushDispatcher dispatcher;

    public PushDispatcherTask(PushDispatcher pushDispatcher, boolean enabled, String value) {
        super();
        dispatcher = pushDispatcher;
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final void execute()
        throws Exception
    {
        // Runs first on each execution, so initialization always comes before the dispatch.
        PushDispatcher.ensureInitialized();
        // code 50 when enabled, 49 otherwise
        PushDispatcher.dispatch(target, enabled ? 50 : 49, PushDispatcher.toPayload(value));
    }
}
