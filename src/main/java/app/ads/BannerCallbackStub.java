/*
 * Decodes incoming binder transactions for a banner callback and routes them to the concrete
 * callback: code 1 carries a wrapped view, code 2 an error string and code 3 an error parcel. Any
 * other code returns false and writes no reply.
 */
package app.ads;

import android.os.Parcel;
import android.view.View;

import wrapper.ObjectUnwrapper;
import wrapper.ObjectWrapper;

public abstract class BannerCallbackStub extends BinderStub implements BannerCallbackApi {
    public BannerCallbackStub() {
        // The descriptor string names the interface that both sides of the binder must agree on.
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        BannerCallback callback;
        if (code == 1) {
            ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
            // Each branch casts this to BannerCallback, so a subclass that is not one fails with
            // ClassCastException.
            callback = (BannerCallback) this;
            // The view is stored before onLoaded fires, so the listener can already read it.
            callback.viewHolder.view = (View) ObjectUnwrapper.unwrap(wrapper);
            callback.listenerHolder.listener.onLoaded();
        } else {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                ErrorParcel error = ParcelHelper.readParcelable(data, ErrorParcel.CREATOR);
                ((BannerCallback) this).listenerHolder.listener.onFailure(error);
                // Code 3 writes its reply and returns here instead of reaching the shared reply
                // below.
                reply.writeNoException();
                return true;
            }
            String message = data.readString();
            callback = (BannerCallback) this;
            callback.onError(message);
        }
        reply.writeNoException();
        return true;
    }
}
