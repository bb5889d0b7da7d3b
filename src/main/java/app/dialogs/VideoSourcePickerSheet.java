package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks3.ActivityClickListener;
import app.listeners2.FormActionListener;
import app.listeners2.ScreenActionListener;
import ir.welrovik.app.android.boster.play.R;

/**
 * Home's "+" sheet: post a video from the phone, post a YouTube link or start a live. Each button's
 * listener opens its screen and closes the sheet.
 */
public final class VideoSourcePickerSheet extends ThemedSheet {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_source_modal, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        view.findViewById(R.id.btnVideoPhone).setOnClickListener(new ActivityClickListener(6, this));
        view.findViewById(R.id.btnVideoYoutube).setOnClickListener(new ScreenActionListener(7, this));
        view.findViewById(R.id.btnLive).setOnClickListener(new FormActionListener(6, this));
    }
}
