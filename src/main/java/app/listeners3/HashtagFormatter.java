/*
 * Formats Tag items for a HashtagView by prefixing each tag's text with "#". It also holds a
 * static lookup that maps small integers to curve name strings.
 */
package app.listeners3;

import com.greenfrvr.hashtagview.HashtagView;

import ir.welrovik.app.android.boster.play.models.Tag;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class HashtagFormatter implements HashtagView.DataTransform {


    @Override
    public CharSequence prepare(Object obj) {
        Tag item = (Tag) obj;
        int defaultCode = PostDetailsActivity.STABLE;
        Intrinsics.checkNotNullParameter(item, "item");
        // For example, a tag "fifa" is shown as "#fifa".
        return "#" + item.getTag();
    }

    /**
     * Values 1 to 6 map to fixed names; any other value, such as 0 or 7, returns the four-letter
     * string "null", not a null reference.
     */
    public static String curveName(int i) {
        if (i == 1) {
            return "UNKNOWN_CURVE";
        }
        if (i == 2) {
            return "NIST_P256";
        }
        if (i == 3) {
            return "NIST_P384";
        }
        if (i == 4) {
            return "NIST_P521";
        }
        if (i == 5) {
            return "CURVE25519";
        }
        if (i != 6) {
            return "null";
        }
        return "UNRECOGNIZED";
    }
}
