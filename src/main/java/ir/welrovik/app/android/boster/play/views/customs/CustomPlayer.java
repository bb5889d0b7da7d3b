package ir.welrovik.app.android.boster.play.views.customs;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/** Video player of the post, ad and live screens: the JiaoZi standard player, set up from a plain URL. */
public class CustomPlayer extends JzvdStd {

    public CustomPlayer(Context context) {
        super(context);
    }

    public CustomPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the video to play, with no title. */
    public void setUp(String url) {
        setUp(url, "");
    }
}
