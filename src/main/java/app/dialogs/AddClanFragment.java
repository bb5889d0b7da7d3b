/*
 * Bottom sheet for creating a clan or editing an existing one, chosen by the clan id in its
 * arguments. Factory.newInstance packs the id, name, image URL and privacy into the arguments. For
 * an id above zero, onViewCreated reads them back and prefills the name, icon and privacy radio
 * before it wires the continue button. Picking an icon goes through a crop screen whose result
 * arrives in onActivityResult, which keeps the cropped file in imageFile and shows it as a circle.
 * Views are looked up through an id-keyed cache that lasts only as long as the fragment's view.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.listeners2.ClickHandler;
import app.listeners2.NavigationClickListener;
import app.callbacks2.ButtonClickHandler;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.LinkedHashMap;

public final class AddClanFragment extends ThemedSheet {
    public static final int NO_CLAN = 0;
    /**
     * Replaced in onViewCreated: null when the fragment has no arguments, -1 when the id key is
     * absent, otherwise the passed id.
     */
    public Integer clanIdForEdit = Integer.valueOf(0);
    /**
     * Set only from a successful crop result; stays null until the user crops an icon.
     */
    public File imageFile;
    /**
     * Maps a view id to the view found for it, so repeated lookups skip findViewById; emptied in
     * onDestroyView.
     */
    public LinkedHashMap views = new LinkedHashMap();

    @Override
    public final void clearViewCache() {
        this.views.clear();
    }

    /**
     * Returns the cached view for the id, or looks it up in the current root view and caches it.
     * Returns null without caching when the root view does not exist yet or the id is not in the
     * layout, so a later call tries again.
     */
    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = this.views;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                if (view != null) {
                    linkedHashMap.put(Integer.valueOf(i), view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle bundle2 = getArguments();
        // The -1 default keeps a missing id in create mode, since only ids above zero take the
        // edit branch.
        this.clanIdForEdit = bundle2 != null ? Integer.valueOf(bundle2.getInt("clanIdForEdit", -1)) : null;
        ((Button) findViewCached(R.id.btnAddIcon)).setOnClickListener(new NavigationClickListener(this, 4));
        Integer num = this.clanIdForEdit;
        // Create mode gives the continue button a different handler and prefills nothing. For
        // example, newInstance(0, ...) lands here, while newInstance(15, "A", url, "open") goes on
        // to the edit branch.
        if (num == null || num.intValue() <= 0) {
            ((Button) view.findViewById(R.id.btnContinue)).setOnClickListener(new ButtonClickHandler(this, 7));
            return;
        }
        CustomEditText customEditText = (CustomEditText) findViewCached(R.id.cedtClanName);
        Bundle bundle3 = getArguments();
        // getString returns "" for a missing key, so the field is then left empty.
        customEditText.setText(String.valueOf(bundle3 != null ? bundle3.getString("name", "") : null));
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
        Bundle bundle4 = getArguments();
        ((com.bumptech.glide.RequestBuilder) requestManager.load(String.valueOf(bundle4 != null ? bundle4.getString("image", "") : null)).circleCrop())
                .into((ImageView) findViewCached(R.id.imgIcon));
        Bundle bundle5 = getArguments();
        String privacy = String.valueOf(bundle5 != null ? bundle5.getString("privacy", "") : null);
        // The hash checks only narrow the choice and each is confirmed with equals. Only the exact
        // strings "invite", "open" and "request" tick a radio button; any other value leaves all
        // three unticked.
        int hashCode = privacy.hashCode();
        if (hashCode != -1183699191) {
            if (hashCode != 3417674) {
                if (hashCode == 1095692943 && privacy.equals("request")) {
                    ((RadioButton) findViewCached(R.id.radioRequest)).setChecked(true);
                }
            } else if (privacy.equals("open")) {
                ((RadioButton) findViewCached(R.id.radioOpen)).setChecked(true);
            }
        } else if (privacy.equals("invite")) {
            ((RadioButton) findViewCached(R.id.radioInvite)).setChecked(true);
        }
        ((Button) view.findViewById(R.id.btnContinue)).setOnClickListener(new ClickHandler(this, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_add_clan_modal, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a later view does not receive ones from the destroyed layout.
        clearViewCache();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only crop results with request code 123 are read, and each one
        // replaces any image file picked earlier.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            CropImageView.CropResult cropResult = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(intent);
            // The path of the crop result's URI becomes the file, and a newer crop overwrites the
            // earlier reference.
            this.imageFile = new File(cropResult.getUri().getPath());
            Context context = requireContext();
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(this.imageFile).circleCrop())
                    .into((ImageView) findViewCached(R.id.imgIcon));
        }
    }

    public static final class Factory {

        /**
         * Every argument must be non-null, and a clanId of zero or below opens the sheet in create
         * mode.
         */
        public static AddClanFragment newInstance(int clanId, String name, String image, String privacy) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(image, "image");
            Intrinsics.checkNotNullParameter(privacy, "privacy");
            AddClanFragment addClanFragment = new AddClanFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("clanIdForEdit", clanId);
            bundle.putString("name", name);
            bundle.putString("image", image);
            bundle.putString("privacy", privacy);
            addClanFragment.setArguments(bundle);
            return addClanFragment;
        }
    }
}
