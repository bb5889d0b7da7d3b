// Stand-in for net.gotev.uploadservice.observer.request.RequestObserver (UploadService 4, not served here):
// hands the upload events accepted by the filter to a delegate while its lifecycle owner is alive.
package net.gotev.uploadservice.observer.request

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.data.UploadInfo

class RequestObserver @JvmOverloads constructor(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    internal val delegate: RequestObserverDelegate,
    internal val shouldAcceptEventsFrom: (UploadInfo) -> Boolean = { true }
) : LifecycleEventObserver {

    internal val appContext: Context
        get() = context

    init {
        register()
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun register() = UploadService.addObserver(this)

    fun unregister() = UploadService.removeObserver(this)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            unregister()
            source.lifecycle.removeObserver(this)
        }
    }
}
