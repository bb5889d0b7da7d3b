/*
 * Turns reward messages from an ad into listener calls, keyed on the "action" entry: grant,
 * video_start and video_complete; other actions are ignored.
 */
package app.ads;

import android.text.TextUtils;

import java.util.Map;

public final class RewardGmsgHandler implements GmsgHandler<Object> {
    public final RewardListener listener;

    public RewardGmsgHandler(RewardedAdHost host) {
        this.listener = host;
    }

    @Override
    public final void onGmsg(Object source, Map<String, String> map) {
        RewardItem reward;
        String action = map.get("action");
        if ("grant".equals(action)) {
            // Stays null when the amount is missing or not an integer, or the type is empty, and
            // onReward is still called with null. Example: amount "10" and type "coins" give
            // RewardItem("coins", 10).
            reward = null;
            try {
                int amount = Integer.parseInt(map.get("amount"));
                String type = map.get("type");
                if (!TextUtils.isEmpty(type)) {
                    reward = new RewardItem(type, amount);
                }
            } catch (NumberFormatException e) {
                androidx.savedstate.a_2.p("Unable to parse reward amount.", e);
            }
            this.listener.onReward(reward);
        } else if ("video_start".equals(action)) {
            this.listener.onVideoStart();
        } else if ("video_complete".equals(action)) {
            this.listener.onVideoComplete();
        }
    }
}
