package app.home;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import ir.welrovik.app.android.boster.play.R;

/**
 * Vertical section: the same title, "more" link and items as a horizontal section, listed top to
 * bottom.
 */
public final class VrSectionView extends FrameLayout {
    public VrSectionView(Context context, JSONObject section) throws JSONException {
        super(context);
        HorizontalSectionView list = new HorizontalSectionView(context, section);
        ((RecyclerView) list.findViewById(R.id.rcItems)).setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        addView(list);
    }
}
