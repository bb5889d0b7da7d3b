/*
 * Shows another user's profile as a sheet with share, report and block actions. Once the layout is
 * inflated, onViewCreated reads the userId argument and wires the three action texts to listeners.
 * The view cache is emptied whenever the view is destroyed, as in the other sheets in this
 * package.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners4.MiscClickListener;
import app.ui.handlers.ActionClickListener;
import adapters.OrderClickListener;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class OthersProfileModal extends ThemedSheet {
    public static final int DEFAULT_VALUE = 0;

  public LinkedHashMap viewCache;

  public OthersProfileModal() {
    this.viewCache = new LinkedHashMap();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Bundle.getInt gives 0 for a missing key. With arguments present but no userId, the three
    // actions are wired with id 0; only a null getArguments() leaves them unwired.
    Integer it = getArguments() != null ? getArguments().getInt("userId") : null;
    // When an id is present, each of the three texts gets its own listener, built with this
    // fragment and that same id.
    if (it != null) {
      ((TextView) view.findViewById(ir.welrovik.app.android.boster.play.R.id.tvShare)).setOnClickListener(new ActionClickListener(this, it, 2));
      ((TextView) view.findViewById(ir.welrovik.app.android.boster.play.R.id.tvReport)).setOnClickListener(new OrderClickListener(1, this, it));
      ((TextView) view.findViewById(ir.welrovik.app.android.boster.play.R.id.tvBlock)).setOnClickListener(new MiscClickListener(2, this, it));
      return;
    }

  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the sheet's container attaches the returned view itself.
    return inflater.inflate(ir.welrovik.app.android.boster.play.R.layout.fragment_others_profile_modal, container, false);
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
}
