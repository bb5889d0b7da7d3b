/*
 * Shows a sheet for submitting a match result or a protest, driven by the operation argument set
 * in Factory.newInstance. onViewCreated tailors the layout to the operation, loads both players'
 * images unless it is a group match protest, and wires the submit and file buttons. Views are
 * reached through findCachedView, whose cache is emptied in onDestroyView. A file picked through
 * onActivityResult is kept as an open stream plus display name. The submit listener receives the
 * operation string, and validateScores checks that both score fields have text.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks2.OptionCheckListener;
import app.imageloader.AppUtils;
import app.listeners.OptionClickListener;
import app.listeners4.ActionClickListener;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitResultModal extends ThemedSheet {
    public static final int DEFAULT_VALUE = 0;
  /**
   * Read from the arguments in onViewCreated; -1 when absent.
   */
  public int matchId;
  /**
   * Holds at most one open stream, since a new pick closes the previous one before replacing it.
   * It is null until a file is picked.
   */
  public InputStream selectedFileStream;
  public String selectedFileName;
  public LinkedHashMap viewCache = new LinkedHashMap();

  public static final class Factory {
    /**
     * All five values go into the argument Bundle that onViewCreated reads back. protestCoins is
     * kept as a string and shown as is in the protest cost text.
     */
    public static SubmitResultModal newInstance(String operation, String firstUserImage, int matchId, String secondUserImage, String protestCoins) {
      SubmitResultModal SubmitResultModal;
      SubmitResultModal = new SubmitResultModal();
      Bundle args = new Bundle();
      args.putInt("matchId", matchId);
      args.putString("operation", operation);
      args.putString("userImage1", firstUserImage);
      args.putString("userImage2", secondUserImage);
      args.putString("protestCoins", protestCoins);
      SubmitResultModal.setArguments(args);
      return SubmitResultModal;
    }
  }

  static {
    new Factory();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    Dialog dialog = getDialog();
    if (dialog != null) {
      // BottomSheetExpander is set as the dialog's show listener. With no dialog, as when the
      // fragment is not shown as a dialog, this step is skipped.
      dialog.setOnShowListener(new BottomSheetExpander());
    }
    // A missing operation becomes "". That matches none of the names below, so it is handled like
    // a plain protest: protest texts, the receiver switch, and both images loaded.
    String operation = requireArguments().getString("operation", "");
    this.matchId = requireArguments().getInt("matchId", -1);
    Log.i("ssssss", operation);
    Log.i("ssssss", "submitResult");
    // The two submit operations hide the receiver and description fields. Every other operation,
    // for example "groupMatchProtest", takes the protest branch, which shows the coin cost and
    // wires the receiver switch.
    if ((Intrinsics.areEqual(operation, "submitResult")) || (Intrinsics.areEqual(operation, "submitResultAsOwner"))) {
      ((LinearLayout) findCachedView(R.id.layoutReceiver)).setVisibility(View.GONE);
      ((CustomEditText) findCachedView(R.id.cedtDescription)).setVisibility(View.GONE);
      ((TextView) findCachedView(R.id.tvTitle)).setText(getString(R.string.submit_result));
      ((TextView) findCachedView(R.id.tvDesc)).setText(getString(R.string.result_desc));
    } else {
      ((TextView) findCachedView(R.id.tvDesc)).setText(getString(R.string.protest_desc));
      // A missing protestCoins shows as "0" in the cost text.
      String protestCoins = requireArguments().getString("protestCoins", "0");
      ((TextView) findCachedView(R.id.tvProtestDesc)).setText(getString(R.string.protest_submission_cost_text, protestCoins));
      ((Switch) findCachedView(R.id.switchReceiver)).setOnCheckedChangeListener(new OptionCheckListener(1, this));
    }
    // An owner's submission hides file selection, though the button still gets its listener below.
    if (Intrinsics.areEqual(operation, "submitResultAsOwner")) {
      ((Button) findCachedView(R.id.btnSelectFile)).setVisibility(View.GONE);
    }
    // A group match protest hides the scores and replaces the title. Only the other operations
    // load the two user images; for example, "submitResult" loads both.
    if (Intrinsics.areEqual(operation, "groupMatchProtest")) {
      ((LinearLayout) findCachedView(R.id.layoutScores)).setVisibility(View.GONE);
      ((TextView) findCachedView(R.id.tvTitle)).setText(getString(R.string.protest));
    } else {
      Context context = requireContext();
      com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
      // Images are read from getArguments() behind a null check, so a null getArguments() passes a null source instead
      // of throwing.
      BaseBundle args = getArguments();
      ((com.bumptech.glide.RequestBuilder) requestManager.load(args != null ? args.getString("userImage1") : null).circleCrop())
          .into((ImageView) findCachedView(R.id.imgUser1));
      Context context2 = requireContext();
      com.bumptech.glide.RequestManager requestManager2 = com.bumptech.glide.Glide.with(context2);
      BaseBundle args2 = getArguments();
      ((com.bumptech.glide.RequestBuilder) requestManager2.load(args2 != null ? args2.getString("userImage2") : null).circleCrop())
          .into((ImageView) findCachedView(R.id.imgUser2));
    }
    // The description field is wired even when it was hidden above. The touch listener goes on its
    // inner edit text, not on the custom wrapper.
    CustomEditText customEditText = (CustomEditText) findCachedView(R.id.cedtDescription);
    View editText = customEditText.getEdtText();
    if (editText != null) {
      editText.setOnTouchListener(new ParentTouchInterceptListener());
    }
    ((Button) findCachedView(R.id.btnSubmit)).setOnClickListener(new ActionClickListener(4, this, operation));
    ((Button) findCachedView(R.id.btnSelectFile)).setOnClickListener(new OptionClickListener(9, this));
  }

  /**
   * Caches found views by id under the root in getView(). A miss is not stored, so it is looked up
   * again on the next call. Returns null while getView() is null or the id is absent. The map must be
   * emptied when the root goes away, as I() does.
   */
  public final View findCachedView(int id) {
    View rootView;
    LinkedHashMap linkedHashMap = this.viewCache;
    View view = (View) linkedHashMap.get(id);
    if ((view == null) && (rootView = getView()) != null) {
      View findViewById = rootView.findViewById(id);
      if (findViewById != null) {
        linkedHashMap.put(id, findViewById);
        view = findViewById;
      } else {
        view = (View) null;
      }
    }
    return view;
  }

  @Override
  public final void clearViewCache() {
    this.viewCache.clear();
  }

  /**
   * Returns false at the first empty score, showing a toast only when the fragment has a context.
   * So when both fields are empty, only the first player's error is shown.
   */
  public final boolean validateScores() {
    EditText firstScore = (EditText) findCachedView(R.id.edtUser1);
    if (Intrinsics.areEqual(String.valueOf(firstScore != null ? firstScore.getText() : null), "")) {
      Context context = getContext();
      if (context != null) {
        Toast.makeText(context, R.string.error_user1_score, Toast.LENGTH_SHORT).show();
      }
      return false;
    }
    EditText secondScore = (EditText) findCachedView(R.id.edtUser2);
    if (!(Intrinsics.areEqual(String.valueOf(secondScore != null ? secondScore.getText() : null), ""))) {
      return true;
    } else {
      Context context2 = getContext();
      if (context2 != null) {
        Toast.makeText(context2, R.string.error_user2_score, Toast.LENGTH_SHORT).show();
      }
      return false;
    }
  }

  public interface Listener {
    void onSubmitted();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_submit_result_match_modal, container, false);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // 123 must match the request code the picker was started with. A
    // result without a data Uri is ignored.
    if (resultCode == Activity.RESULT_OK && requestCode == 123 && (intent != null) && (intent.getData() != null)) {
      // openInputStream runs before the old stream is closed. A FileNotFoundException therefore
      // leaves the previous stream, name and button text in place and only shows the path error
      // toast.
      try {
        Context context = getActivity();
        ContentResolver cr = context != null ? context.getContentResolver() : null;
        Uri data = intent.getData();
        Intrinsics.checkNotNull(data);
        InputStream stream = cr != null ? cr.openInputStream(data) : null;
        // The previous stream is closed before being replaced. A failure on close is ignored, so
        // the new pick still goes through.
        if (this.selectedFileStream != null) {
          try {
            this.selectedFileStream.close();
          } catch (IOException ignored) {
          }
        }
        this.selectedFileStream = stream;
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        Uri fileUri = intent.getData();
        Intrinsics.checkNotNull(fileUri);
        // The name comes from the same Uri and is also shown as the select button's label.
        this.selectedFileName = AppUtils.getFileName(activity, fileUri);
        ((Button) findCachedView(R.id.btnSelectFile)).setText(this.selectedFileName);
      } catch (FileNotFoundException e) {
        Context context2 = getActivity();
        if (context2 != null) {
          Toast.makeText(context2, R.string.incorrect_path, Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
}
