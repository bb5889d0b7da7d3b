/*
 * Builds an asynchronous Handler on the main looper, whose messages are not held back by
 * synchronization barriers, and exposes it wrapped as mainHandler. The handler is created once,
 * when the object is first initialized, so if creation throws, mainHandler stays null for as long
 * as the object exists.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
	fun createMainHandler(mainLooper: Looper): Handler {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			val ctor = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
			ctor.invoke(null, mainLooper) as Handler
		} else {
			val ctor = try {
				Handler::class.java.getDeclaredConstructor(
					Looper::class.java,
					Handler.Callback::class.java,
					java.lang.Boolean.TYPE
				)
			} catch (e: NoSuchMethodException) {
				// When the constructor is missing, this falls back to an ordinary synchronous
				// handler instead of failing.
				return Handler(mainLooper)
			}
			return ctor.newInstance(mainLooper, null, true)
		}
	}

	val mainHandler: MainHandler?

	init {
		// Wrap the main looper's handler; any failure while creating it yields null
		mainHandler = runCatching<MainHandler> {
			MainHandlerImpl(createMainHandler(Looper.getMainLooper()))
		}.getOrNull()
	}

	@Volatile
	private var choreographer: Choreographer?  = null
}
