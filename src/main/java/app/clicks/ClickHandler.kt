/*
 * Runs one of four click actions, chosen by kind, and casts owner and payload to the types that
 * action needs. Kind 0 toggles a chat's selection in multi-select mode or opens the chat screen.
 * Kind 1 copies an airdrop code to the clipboard, kind 2 opens group match details, and any other
 * kind sends a clan membership request. If kind does not match the runtime types of owner and
 * payload, a ClassCastException is thrown at click time, so callers must pair them exactly.
 */
package app.clicks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import adapters.ChatsAdapter as ChatAdapter
import app.adapters.MatchAdapter
import app.network.ApiClient
import app.network.BosterApi
import app.ui.competition.ClanMembersFragment
import app.ui.competition.JoinRequestCallback
import app.widgets.LoadingDialog
import chatmodels.ChatDialog as ChatItem
import chats.ChatMenuArgs
import chatmodels.ChatDialog as ChatEntry
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.AirDrop
import ir.welrovik.app.android.boster.play.models.Match
import ir.welrovik.app.android.boster.play.models.responses.GetClanDetailsResponse
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropDetailsActivity
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatActivity
import ir.welrovik.app.android.boster.play.views.activities.game.GroupMatchDetailsActivity

// Shared click listener; kind selects which action runs on owner and payload.
class ClickHandler(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * The clicked view is ignored; every input comes from the three fields set at construction.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val listener = owner as ChatAdapter.ItemViewHolder
                val model = payload as ChatEntry
                val l = listener.listener
                // With no menu args on the holder, the click does nothing.
                if (l != null) {
                    val args = l as ChatMenuArgs
                    val context = args.context
                    val controller = args.controller
                    val chat = model as ChatItem
                    if (controller.multiSelect) {
                        // A null target type is treated as an empty string, so only chats whose
                        // type is exactly "user" can be toggled; any other type shows the toast
                        // instead, if a context is present.
                        if ((chat.targetType ?: "") == "user") {
                            chat.selected = !chat.selected
                            // The controller is notified after the flag flips, so the list redraws
                            // showing the new selection.
                            controller.notifyChanged()
                        } else if (context != null) {
                            Toast.makeText(context, R.string.chat_delete_type_message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val intent = Intent(context, ChatActivity::class.java)
                        intent.putExtra("id", chat.id)
                        intent.putExtra("name", chat.name)
                        intent.putExtra("avatar", chat.avatar)
                        // An unset target type is sent as an empty string rather than null.
                        intent.putExtra("targetType", chat.targetType ?: "")
                        context.startActivity(intent)
                    }
                }
            }
            1 -> {
                val listener = owner as AirDropDetailsActivity
                val airDrop = payload as AirDrop
                val label = airDrop.code
                val message = listener.getString(R.string.clipboard_message)
                val clipboard = listener.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The code is stored as plain text under the label "text"; the toast then confirms
                // the copy, using the activity as its context.
                clipboard.setPrimaryClip(ClipData.newPlainText("text", label))
                Toast.makeText(listener, message, Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val listener = owner as MatchAdapter
                val match = payload as Match
                // The adapter's own context starts the screen, and the match id is the only extra
                // passed.
                val intent = Intent(listener.context, GroupMatchDetailsActivity::class.java)
                intent.putExtra("matchId", match.id)
                listener.context.startActivity(intent)
            }
            else -> {
                val listener = owner as GetClanDetailsResponse
                val fragment = payload as ClanMembersFragment
                val clanId = listener.clan?.id
                // Without a clan id, no dialog is shown and no request is sent.
                if (clanId != null) {
                    val clanIdInt = clanId.toInt()
                    val coordinator = fragment.findCachedView(R.id.layoutRoot) as CoordinatorLayout
                    // The loading dialog appears over the fragment's root coordinator layout and
                    // is stored in presenter before the request is queued.
                    fragment.presenter = LoadingDialog.Factory.show(coordinator, false)
                    val api = ApiClient.getInstance().getService()
                    val callback = api.sendClanMembershipRequest(clanIdInt)
                    // The response goes to a JoinRequestCallback built around the same fragment.
                    callback.enqueue(JoinRequestCallback(fragment))
                }
            }
        }
    }
}
