/*
 * Shows one chat screen. The layout's toolbar becomes the action bar and is titled from the
 * launching intent's "name" extra. A ChatFragment built from the "id" and "targetType" extras
 * fills the fragment container. For clan chats a users button is shown, and its listener receives
 * the same extras. Views are found through a per-instance cache that fills on first lookup.
 */
package ir.welrovik.app.android.boster.play.views.activities.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listeners.ThemedActivity;

import app.callbacks.ToggleClickListener;

import app.ui2.ChatFragment;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ChatActivity
        extends ThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    public LinkedHashMap viewCache;

    public ChatActivity() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = R.layout.activity_chat;

        Toolbar toolbar;
        Bundle extras;
        ActionBar supportActionBar;
        String targetType;
        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        int layoutId;
        String id_var;
        int number;
        Fragment f;

        this.setContentView(id);
        toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        this.getDelegate().setSupportActionBar(toolbar);
        extras = this.getIntent().getExtras();
        supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            // With no extras the title becomes null. The elevation is set only when an action bar
            // exists.
            supportActionBar.setTitle((CharSequence) (extras != null ? extras.getString("name") : null));
            supportActionBar.setElevation(15.0F);
        }

        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        number = ChatFragment.DEFAULT_INDEX;
        layoutId = R.id.layoutFragment;
        id_var = extras != null ?
                extras.getString("id") :
                null;

        targetType = extras != null ?
                extras.getString("targetType") :
                null;

        // If the "targetType" extra is missing, or there are no extras at all, this throws before
        // any fragment is made. The later extras.getString call therefore only runs with non-null
        // extras.
        Intrinsics.checkNotNull(targetType);
        f = ChatFragment.ChatFragmentFactory.INSTANCE.newInstance(id_var, targetType);
        // Replacing rather than adding leaves a single fragment in the container. Commit schedules
        // the change rather than running it at once.
        fragmentTransaction.replace(layoutId, f, null);
        fragmentTransaction.commit();

        // clan chats get the users button
        if (Intrinsics.areEqual(extras.getString("targetType"), "clan")) {
            (
                    (ImageView) this.findCachedViewById(R.id.imgUsers)
            ).setVisibility(View.VISIBLE);
            ((ImageView) this.findCachedViewById(R.id.imgUsers)).setOnClickListener(new ToggleClickListener(1, this, extras));
        }
    }

    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view != null) {
            return view;
        }

        view = this.findViewById(id);
        if (view != null) {
            cache.put(id, view);
        }

        return view;
    }
}
