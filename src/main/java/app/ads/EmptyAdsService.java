/*
 * Answers each getter with a fixed default: an empty version, volume 1.0, not muted and an empty
 * adapter list, while the setters ignore their arguments. setManager is the only call that keeps
 * what it is given. initialize is the only method with a visible effect, handing a message to
 * a_2.u and queuing work on the UI thread.
 */
package app.ads;

import wrapper.ObjectWrapper;

import java.util.Collections;
import java.util.List;

// No-op settings service used when the real settings manager could not be created.
public final class EmptyAdsService extends AdsSettingsStub {
    public AdsManager manager;

    @Override
    public final void setOption(String value) {
    }

    @Override
    public final String getVersion() {
        return "";
    }

    @Override
    public final float getVolume() {
        return 1.0f;
    }

    @Override
    public final void setConfiguration(AdConfiguration configuration) {
    }

    @Override
    public final void initialize() {
        androidx.savedstate.a_2.u("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The runnable gets index 0 and this service; it runs later on the UI thread handler, not
        // inside initialize.
        UiThread.handler.post(new IndexedRunnable(0, this));
    }

    @Override
    public final void reset() {
    }

    @Override
    public final List<AdapterStatus> getAdapterStatuses() {
        // Collections.emptyList is immutable, so callers cannot add statuses to the returned list.
        return Collections.emptyList();
    }

    @Override
    public final void setPlugin(String value) {
    }

    @Override
    public final void setVolume(float volume) {
    }

    @Override
    public final void setMuted(boolean muted) {
    }

    @Override
    public final void setAdapterFactory(AdapterFactory factory) {
    }

    @Override
    public final void setManager(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean isMuted() {
        return false;
    }

    @Override
    public final void loadWithContext(ObjectWrapper objectWrapper, String value) {
    }

    @Override
    public final void openWithContext(ObjectWrapper objectWrapper, String value) {
    }
}
