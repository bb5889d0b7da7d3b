/*
 * Shows a team's member list as a sheet. onViewCreated reads teamId, competitionId and editable
 * from the arguments, and shows the close and add controls only in editable mode. It then queues a
 * team details request whose callback gets the loading dialog and this fragment.
 * RemoveUserClickListener reads teamId from here, and both removal callbacks are handed this
 * fragment.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners.MenuClickListener;
import app.listeners2.SubmitClickListener;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TeamListModal extends ThemedSheet {
    public static final int DEFAULT_VALUE = 0;
  public boolean editable;
  /**
   * Set in onViewCreated; -1 when the argument is missing, and every remove request sends it.
   */
  public int teamId;
  public int competitionId;
  public LinkedHashMap viewCache = new LinkedHashMap();

  public static final class Companion {
  }

  static {
    new Companion();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_team_list_modal, container, false);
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
    // requireArguments throws when no arguments were set, so this sheet must be created with a
    // Bundle.
    this.teamId = requireArguments().getInt("teamId", -1);
    this.competitionId = requireArguments().getInt("competitionId", -1);
    this.editable = requireArguments().getBoolean("editable", false);
    // editable defaults to false, so without that key the whole control row is hidden.
    if (this.editable) {
      ((Button) view.findViewById(R.id.btnClose)).setOnClickListener(new MenuClickListener(9, this));
      ((Button) view.findViewById(R.id.btnAdd)).setOnClickListener(new SubmitClickListener(6, this));
    } else {
      ((LinearLayout) view.findViewById(R.id.layoutControl)).setVisibility(View.GONE);
    }
    // The loading anchor comes from getView(), not the view argument, and is null when getView() is
    // null. Details are fetched on every call, read-only or not.
    View view2 = getView();
    LoadingDialog loadingDialog = LoadingDialog.Factory.create(view2 != null ? (CoordinatorLayout) view2.findViewById(R.id.layoutRoot) : null, false);
    ApiClient.getInstance().getService().getTeamDetails(this.teamId).enqueue(new TeamDetailsCallback(loadingDialog, this));
  }
}
