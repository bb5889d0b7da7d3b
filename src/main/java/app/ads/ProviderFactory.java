/*
 * Produces ProviderBinding values on demand: each get pulls a fresh listener from the provider and
 * pairs it with a binding context chosen by variant.
 */
package app.ads;

public final class ProviderFactory implements ValueFactory {

    public final int variant;
    public final Object source;
    public final ProviderRef provider;

    /**
     * Always builds variant 0; source is stored but never read by get.
     */
    public static ProviderFactory create(androidx.savedstate.a_2 source, ProviderRef provider) {
        return new ProviderFactory(source, provider, 0);
    }

    @Override
    public final Object get() {
        switch(variant) {
            case 0: {
                // Variant 0 expects the provider to yield a PrimaryListener, or the cast throws.
                PrimaryListener listener = (PrimaryListener) this.provider.get();
                return new ProviderBinding<>(listener, BindingContexts.primary);
            }
            // Every nonzero variant, such as 1 or -1, takes this branch and expects a
            // SecondaryListener.
            default: {
                SecondaryListener listener = (SecondaryListener) this.provider.get();
                return new ProviderBinding<>(listener, BindingContexts.secondary);
            }
        }
    }

    public ProviderFactory(Object source, ProviderRef provider, int variant) {
        this.variant = variant;
        this.source = source;
        this.provider = provider;
    }
}
