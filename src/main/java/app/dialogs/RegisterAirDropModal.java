/*
 * Shows a sheet for registering in an air drop. The submit button gets a listener that is handed
 * this fragment and the inflated root view, so the listener can reach the form's views from that
 * root when it is clicked.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.listeners4.ProfileActionListener;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterAirDropModal extends ThemedSheet {

  public LinkedHashMap viewCache;

  public RegisterAirDropModal() {
    this.viewCache = new LinkedHashMap();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(ir.welrovik.app.android.boster.play.R.layout.fragment_register_air_drop_modal, container, false);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Clearing after super means no views of the destroyed layout stay cached.
    clearViewCache();
  }

  @Override
  public final void clearViewCache() {
    this.viewCache.clear();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    ((Button) view.findViewById(ir.welrovik.app.android.boster.play.R.id.btnSubmit)).setOnClickListener(new ProfileActionListener(1, this, view));

  }
}
