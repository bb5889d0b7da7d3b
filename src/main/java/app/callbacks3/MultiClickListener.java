/*
 * Dispatches a click to one of four branches chosen by type, with owner cast to the class that
 * branch needs. Type 0 opens a product type picker, and type 1 uploads the images chosen in
 * AddBirthCertificateActivity. Type 2 opens a sort dialog from a competition protests fragment,
 * and any other value starts adding a video air drop.
 */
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

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public MultiClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ShopDetailsActivity activity = (ShopDetailsActivity) owner;
                new ProductTypePickerSheet().show(activity.getSupportFragmentManager(), null);
                break;
            }
            case 1: {
                AddBirthCertificateActivity activity = (AddBirthCertificateActivity) owner;
                CoordinatorLayout layout = (CoordinatorLayout) activity.findCachedViewById(R.id.rootView);
                int index = 0;
                // The progress dialog is shown and stored on the activity before the upload is
                // queued, so it covers the whole request.
                activity.progressHelper = LoadingDialog.Factory.show(layout, false);
                BosterApi api = ApiClient.getInstance().getService();
                ArrayList<MultipartBody.Part> parts = new ArrayList<>();
                JSONArray names = new JSONArray();
                // Each file is sent as its own part; the part names are also sent as a JSON array
                for (File file : activity.imageFiles) {
                    // The counter is incremented before use, so names start at 1. For example,
                    // with two files the parts are image1 and image2, and the names array is
                    // ["image1","image2"].
                    index++;
                    String name = "image" + index;
                    // Each file body is typed multipart/form-data and uses the file's own name as
                    // its filename.
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    parts.add(MultipartBody.Part.createFormData(name, file.getName(), body));
                    names.put(name);
                }
                // The names array goes as a plain text body beside the parts. If imageFiles is
                // empty, the request is still sent, with no parts and the text [].
                api.submitBirthCertificate(RequestBody.create(MediaType.parse("text/plain"), names.toString()), parts)
                        .enqueue(new BirthCertificateCallback(activity));
                break;
            }
            case 2: {
                CompetitionProtestsFragment fragment = (CompetitionProtestsFragment) owner;
                String sort = fragment.userId;
                String sortType = fragment.userRole;
                SortDialog dialog = new SortDialog();
                Bundle bundle = new Bundle();
                // The fragment's userId and userRole go into the dialog's arguments under the keys
                // sort and sortType. The dialog is shown through the child fragment manager, so it
                // belongs to this fragment.
                bundle.putString("sort", sort);
                bundle.putString("sortType", sortType);
                dialog.setArguments(bundle);
                dialog.show(fragment.getChildFragmentManager(), null);
                break;
            }
            default: {
                SelectAirDropTypeFragment fragment = (SelectAirDropTypeFragment) owner;
                // The string "video" selects the kind of air drop the fragment starts adding.
                fragment.startAddAirDrop("video");
                break;
            }
        }
    }
}
