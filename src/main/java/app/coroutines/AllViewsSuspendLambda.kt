package app.coroutines

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.sequences.SequenceScope

/** Yields [root] and then every view below it, depth first. */
suspend fun SequenceScope<View>.allViewsSuspend(root: View) {
	yield(root)
	if (root is ViewGroup) {
		for (child in root.children) {
			// Recursion finishes each subtree before the next sibling, giving pre-order.
			allViewsSuspend(child)
		}
	}
}
