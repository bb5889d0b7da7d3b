/*
 * Builds an alert dialog from the "extra_title" and "extra_message" strings in the fragment
 * arguments, adds only the non-empty ones, and gives it a single OK button whose
 * DismissClickListener closes it.
 */
package app.albums;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ir.welrovik.app.android.boster.play.R;

public class ConfirmDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must already be set, as newInstance does. A fragment created any other way has
        // null arguments and fails here.
        String title = getArguments().getString("extra_title");
        String message = getArguments().getString("extra_message");

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(R.string.button_ok, new DismissClickListener());
        return builder.create();
    }

    public static ConfirmDialogFragment newInstance(String message) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        // The title is stored as an empty string, so onCreateDialog skips setTitle and the dialog
        // shows no title.
        arguments.putString("extra_title", "");
        arguments.putString("extra_message", message);
        fragment.setArguments(arguments);
        return fragment;
    }
}
