/*
 * Runnable that calls setReady(false) on a ChatFragment when run, so the call can be deferred or
 * posted elsewhere. The fragment reference must not be null.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

public final class ResetSendingFlagRunnable implements Runnable {

    public final ChatFragment fragment;

    public ResetSendingFlagRunnable(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatFragment chatFragment = this.fragment;
        Intrinsics.checkNotNullParameter(chatFragment, "this$0");
        chatFragment.setReady(false);
    }
}
