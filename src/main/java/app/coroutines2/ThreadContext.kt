/*
 * Saves and restores per-thread values for the ThreadContextElement entries of a coroutine
 * context. updateState counts those elements by folding the context with countAll. With none it
 * returns noThreadElementsMarker, with one it returns that element's t result, and with several it
 * gathers each element's t result into a ThreadState through captureState. restoreState must
 * receive the value updateState returned. In the single-element case it finds the element again in
 * the context it is given, so that context must hold the same elements.
 */
package app.coroutines2

import kotlin.coroutines.CoroutineContext
import app.ads.n8_2
import ud.ThreadContextElement

/**
 * Sentinel for a context with no ThreadContextElement. restoreState compares against it by
 * identity.
 */
@JvmField
val noThreadElementsMarker = n8_2(3, "NO_THREAD_ELEMENTS")

@JvmField
val countAll: (Any?, CoroutineContext.Element) -> Any? = ElementCounter

@JvmField
val findOne: (Any?, CoroutineContext.Element) -> Any? = ThreadElementFinder

@JvmField
val captureState: (Any?, CoroutineContext.Element) -> Any? = ThreadStateCapturer

// Restores the thread context values saved by updateState.
@Suppress("UNCHECKED_CAST")
fun restoreState(context: CoroutineContext, oldState: Any?) {
    // Nothing was captured
    if (oldState === noThreadElementsMarker) return
    if (oldState is ThreadState) {
        // Calls L in reverse capture order, so the last element captured is restored first.
        for (i in oldState.elements.indices.reversed()) {
            val element = oldState.elements[i]
            element!!.L(oldState.values[i])
        }
    } else {
        // A value that is not a ThreadState came from the single-element path. findOne keeps the
        // first ThreadContextElement in fold order, which is the same element the counter
        // returned.
        val element = context.fold(null, findOne) as ThreadContextElement<Any?>
        element.L(oldState)
    }
}

// Called when entering the context; the returned value is passed to restoreState
@Suppress("UNCHECKED_CAST")
fun updateState(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState skips counting and is used directly as the count or the single element.
    val state = oldState ?: context.fold(0, countAll)!!
    // No elements -> nothing to do
    if (state == 0) return noThreadElementsMarker
    // Capture all the elements into a single state object
    if (state is Int) return context.fold(ThreadState(context, state), captureState)
    return (state as ThreadContextElement<Any?>).t(context)
}

private object ElementCounter : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(count: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) {
            return count
        }
        // Worked example with thread elements A then B: starting at 0, A returns A itself. At B
        // the count is A, not an Int, so counter becomes 1 and the result is 2. A third element
        // gives 3.
        val counter = count as? Int ?: 1
        return if (counter == 0) element else counter + 1
    }
}

private object ThreadElementFinder : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(found: Any?, element: CoroutineContext.Element): Any? {
        return found ?: (element as? ThreadContextElement<*>)
    }
}

private object ThreadStateCapturer : (Any?, CoroutineContext.Element) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        val threadState = state as ThreadState
        if (element is ThreadContextElement<*>) {
            // Each element's t result is stored at the same index as the element, which is the
            // pairing restoreState reads back.
            val oldValue = element.t(threadState.context)
            val index = threadState.index
            threadState.values[index] = oldValue
            threadState.index = index + 1
            threadState.elements[index] = element as ThreadContextElement<Any?>
        }
        return threadState
    }
}
