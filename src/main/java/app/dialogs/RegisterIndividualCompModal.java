/*
 * Shows a sheet for entering an individual competition. The terms text and the send button get
 * listeners bound to this fragment. The game username field is reached through a one-entry view
 * cache, which is filled on the first lookup and emptied when the view is destroyed.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.listeners2.ProfileActionClickListener;
import app.listeners2.ViewClickListener;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterIndividualCompModal extends ThemedSheet {

  public LinkedHashMap viewCache = new LinkedHashMap();

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_register_individual_comp_modal, container, false);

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
    ((TextView) view.findViewById(R.id.tvTerms)).setOnClickListener(new ProfileActionClickListener(4, this));
    ((Button) view.findViewById(R.id.btnSend)).setOnClickListener(new ViewClickListener(4, this));
  }

  // Only the game username field is ever looked up and cached; the id argument is ignored.
  public final View findCachedView(int id) {
    LinkedHashMap linkedHashMap = this.viewCache;
    Integer viewId = R.id.cedtGameUsername;
    View view = (View) linkedHashMap.get(viewId);
    // On a miss the field is searched under getView(). Null is returned while the fragment has no
    // view or the field is absent. Only a found view is stored, so the next call searches again.
    if ((view == null) && getView() != null) {
      view = getView().findViewById(R.id.cedtGameUsername);
      if (view != null) {
        linkedHashMap.put(viewId, view);
      }
    }
    return view;
  }

}
