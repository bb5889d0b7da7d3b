/*
 * Handles the message sent when a JS engine has finished loading and, unless its reference carries
 * a status that rules it out, makes it the manager's current engine. Every state change happens
 * while holding the manager's lock, so it cannot interleave with other code synchronized on that
 * lock.
 */
package app.ads;

import java.util.Map;

public final class EngineLoadedHandler implements GmsgHandler {
    public final JsEngineManager manager;
    public final JsEngineReference reference;
    public final JsEngineHandle handle;

    public EngineLoadedHandler(JsEngineManager manager, JsEngineReference reference, JsEngineHandleImpl handle) {
        this.manager = manager;
        this.reference = reference;
        this.handle = handle;
    }

    @Override
    public final void onGmsg(Object source, Map map) {
        JsEngineView engine = (JsEngineView) source;
        synchronized (this.manager.lock) {
            // Status -1 and 1 mean the engine must not be taken over.
            if (this.reference.getStatus() != -1 && this.reference.getStatus() != 1) {
                JsEngineManager manager = this.manager;
                // Order under the lock: reset loadState to 0, notify the engine listener, resolve
                // the reference's future with the handle, then record the reference as current, so
                // the listener hears of the engine before the future is resolved.
                manager.loadState = 0;
                manager.engineListener.onEngineLoaded(this.handle);
                EngineFuture future = this.reference;
                JsEngineHandle handle = this.handle;
                future.resolver.resolve(handle);
                this.manager.currentEngine = this.reference;
                androidx.savedstate.a_2.t("Successfully loaded JS Engine.");
                return;
            }
            return;
        }
    }
}
