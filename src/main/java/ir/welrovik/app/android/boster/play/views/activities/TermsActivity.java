/*
 * Shows the terms screen. The toolbar gets zero content insets, a back image button and the terms
 * title, and the accept button gets its click listener. The rules text is requested
 * asynchronously, and TermsLoadCallback receives the result. Views are reached through
 * findCachedViewById, which keeps found views in viewCache by id.
 */
package ir.welrovik.app.android.boster.play.views.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import app.listeners.ActivityClickListener2;
import app.listeners.ButtonClickListener2;
import app.listeners.TermsLoadCallback;
import app.listeners.ThemedActivity;

import app.network.ApiClient;
import app.network.BosterApi;

import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

public final class TermsActivity extends ThemedActivity
{

	public LinkedHashMap viewCache = new LinkedHashMap();

	@Override
	@SuppressLint({"SetJavaScriptEnabled"})
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_terms);
		((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
		int flags = ToolbarImageButton.DEFAULT_FLAGS;
		Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
		ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ActivityClickListener2(0, this)).applyTint();
		int defaultId = ToolbarTextView.DEFAULT_ID;
		toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
		ToolbarTextView.Factory.create(this, R.string.title_terms, toolbar);
		Button buttonView = (Button) this.findCachedViewById(R.id.btnAccept);
		buttonView.setOnClickListener(new ButtonClickListener2(0, this));
		// Sent asynchronously; the result goes to TermsLoadCallback, which is handed this
		// activity.
		ApiClient.getInstance().getService().getAuthStepRules().enqueue(new TermsLoadCallback(this));
	}

	@Override
	public final View findCachedViewById(int id)
	{
		// Only non-null lookups are stored, so a missing id is searched for again on each call and
		// returns null.
		LinkedHashMap pull_cache = this.viewCache;
		View cachedView = (View) pull_cache.get(id);
		if (cachedView == null)
		{
			View foundView = this.findViewById(id);
			if (foundView != null)
			{
				pull_cache.put(id, foundView);
				cachedView = foundView;
			} else
			{
				cachedView = null;
			}
		}

		return cachedView;
	}

	public static final int defaultCode;

	static
	{
		defaultCode = 0;
	}
}
