package app.callbacks3;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddBirthCertificateActivity;

import app.dialogs.ProductTypePickerSheet;
import dialogs.SortDialog;
import app.dialogs.SelectAirDropTypeFragment;
import app.network.ApiClient;
import app.network.BosterApi;
import app.auth.BirthCertificateCallback;
import app.ui.competition.CompetitionProtestsFragment;
import app.widgets.LoadingDialog;
import app.text.FormNames;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Click listener whose action is chosen by type. owner must be the class that type expects, or the
 * cast in onClick throws ClassCastException.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public MultiClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0, 1 or 2 goes to the default branch, which treats owner as a
        // SelectAirDropTypeFragment and selects "video".
        switch (type) {
            case 0: {
                ShopDetailsActivity activity = (ShopDetailsActivity) owner;
                new ProductTypePickerSheet().r0(activity.T(), null);
                break;
            }
            case 1: {
                AddBirthCertificateActivity activity = (AddBirthCertificateActivity) owner;
                CoordinatorLayout layout = (CoordinatorLayout) activity.findCachedViewById(R.id.rootView);
                // index is incremented before it is used, so the part names start at 1, not 0.
                int index = 0;
                activity.progressHelper = LoadingDialog.Companion.show(layout, false);
                BosterApi api = (BosterApi) ApiClient.getInstance().getService();
                ArrayList<le.v_2.b_2> parts = new ArrayList<>();
                JSONArray names = new JSONArray();
                // Each file is sent as its own part; the part names are also sent as a JSON array
                for (File file : activity.selectedFiles) {
                    index++;
                    String name = FormNames.indexed("image", index);
                    le.c0_2 body = le.d0_2.e(le.u_2.b("multipart/form-data"), file);
                    parts.add(le.v_2.b_2.b(name, file.getName(), body));
                    // names is filled in the same order as parts, so the Nth name matches the Nth
                    // file. With no selected files the request is still sent, with no parts and
                    // the names array "[]".
                    names.put(name);
                }
                api.uploadBirthCertificate(le.d0_2.c(le.u_2.b("text/plain"), names.toString()), parts)
                        .i(new BirthCertificateCallback(activity));
                break;
            }
            case 2: {
                CompetitionProtestsFragment fragment = (CompetitionProtestsFragment) owner;
                String sort = fragment.sort;
                String sortType = fragment.sortType;
                SortDialog dialog = new SortDialog();
                Bundle bundle = new Bundle();
                bundle.putString("sort", sort);
                bundle.putString("sortType", sortType);
                // The current sort and sort type are passed as arguments so the dialog opens with
                // the current choice.
                dialog.h0(bundle);
                dialog.r0(fragment.h(), null);
                break;
            }
            default: {
                SelectAirDropTypeFragment fragment = (SelectAirDropTypeFragment) owner;
                fragment.onTypeSelected("video");
                break;
            }
        }
    }
}
