/*
 * Shows a sheet for registering a team. The add-icon button's listener is bound to this fragment.
 * A crop result arriving in onActivityResult is kept as iconFile and shown circle-cropped in the
 * icon view. The continue button's listener is given this fragment and the root view, so at click
 * time it can read the form and iconFile.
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

import app.adapters.CompetitionSubmitClick;
import app.listeners2.SwitchClickListener;

import com.theartofdev.edmodo.cropper.CropImageView;

import ir.welrovik.app.android.boster.play.R;

import java.io.File;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterTeamCompModal extends ThemedSheet {

  public LinkedHashMap viewCache = new LinkedHashMap();

  public int state;
  /**
   * Null until a crop result arrives; each later result replaces it.
   */
  public File iconFile;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_register_team_comp_modal, container, false);

  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public final void clearViewCache() {
    this.viewCache.clear();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    ((Button) view.findViewById(R.id.btnAddIcon)).setOnClickListener(new SwitchClickListener(3, this));
    ((Button) view.findViewById(R.id.btnContinue)).setOnClickListener(new CompetitionSubmitClick(1, this, view));
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 123 must match the request code the cropper was started with.
    if ((resultCode == Activity.RESULT_OK) && (requestCode == 123)) {
      CropImageView.CropResult cropResult = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data);
      // The file comes from the path of the crop result's Uri. It is stored before the view check,
      // so it is kept even when no view is there to show it.
      iconFile = new File(cropResult.getUri().getPath());
      if (getView() != null) {
        ImageView imageView = (ImageView) getView().findViewById(R.id.imgIcon);

        if (imageView != null) {
          Context context = requireContext();
          ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(this.iconFile).circleCrop()).into(imageView);
        }
      }
    }
  }
}
