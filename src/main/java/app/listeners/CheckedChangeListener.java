/*
 * Reacts to radio group changes on two screens. On the search screen, it reruns the current query
 * under the newly checked option. On the sort dialog, it maps the checked radio to a sort field
 * and direction, tells the dialog's listener, then closes the dialog.
 */
package app.listeners;

import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;

import dialogs.SortDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 expects a SearchActivity as target, and any other value expects a SortDialog.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

   // Selects which screen's change action runs
   public final int kind;

   public final Object target;

   @Override
  public final void onCheckedChanged(final RadioGroup radioGroup, final int id) {
    switch (this.kind) {
      case 0:
        SearchActivity this$0 = (SearchActivity) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The search is skipped when the query is null or empty, so toggling an option before
        // typing does nothing.
        if (((SearchView) this$0.findCachedViewById(R.id.searchView)).getQuery() != null && !Intrinsics.areEqual(((SearchView) this$0.findCachedViewById(R.id.searchView)).getQuery().toString(), "")) {
          final String string = ((SearchView) this$0.findCachedViewById(R.id.searchView)).getQuery().toString();
          this$0.performSearch(string);
          return;
        }
        return;

      default:
        SortDialog this$0_ = (SortDialog) this.target;
        Intrinsics.checkNotNullParameter(this$0_, "this$0");
        // The date options sort by start_date in either direction, while id and status always sort
        // ascending.
        switch (id) {
          case R.id.radioDateAsc: {
            SortDialog.SortDialogListener listener = this$0_.listener;
            if (listener != null) {
              listener.onSortChanged("start_date", "asc");
            }
            break;
          }
          case R.id.radioDateDesc: {
            SortDialog.SortDialogListener listener = this$0_.listener;
            if (listener != null) {
              listener.onSortChanged("start_date", "desc");
            }
            break;
          }
          case R.id.radioId: {
            SortDialog.SortDialogListener listener = this$0_.listener;
            if (listener != null) {
              listener.onSortChanged("id", "asc");
            }
            break;
          }
          case R.id.radioStatus: {
            SortDialog.SortDialogListener listener = this$0_.listener;
            if (listener != null) {
              listener.onSortChanged("status", "asc");
            }
            break;
          }
          // An unknown radio id returns without notifying or dismissing, so the dialog stays open.
          default:
            return;
        }
        // Reached only after one of the four known ids; the dialog closes whether or not a
        // listener was set.
        this$0_.dismiss();
        return;

    }
  }

  public CheckedChangeListener(final int n, final Object o) {
    kind = n;
    target = o;
  }
}
