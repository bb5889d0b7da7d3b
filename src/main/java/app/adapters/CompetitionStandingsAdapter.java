/*
 * Renders a competition's standings list, in which group header rows and team rows are mixed.
 * getView picks a layout for each item and fills a team row with the user's name, win, loss, draw
 * and point counts, goal difference and round avatar. It shades rows in turn with two theme
 * colors, resolved through the activity.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ThemedActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.CompetitionUser;
import ir.welrovik.app.android.boster.play.models.User;

import java.util.ArrayList;

public final
class CompetitionStandingsAdapter
extends ArrayAdapter<CompetitionUser>
{
	public final
	ThemedActivity activity;





	/**
	 * The layout passed to the superclass is not the one shown, because getView inflates its own
	 * layouts; the activity serves as Glide's lifecycle owner and as the theme for row colors.
	 */
	public CompetitionStandingsAdapter(ThemedActivity competitionactivity, ArrayList competitionusers)
	{
		super(competitionactivity, R.layout.adapter_group, competitionusers);
		activity = competitionactivity;
	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		CompetitionUser item;
		item = getItem(position);
		if (item != null)
		{
			// Boolean.TRUE.equals copes with a null flag, which, like a null item, falls through
			// to the team layout.
			if (Boolean.TRUE.equals(item.isHeader()))
			{
				view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_group_header, parent, false);
			}
			else
			{
				view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_group, parent, false);
			}
		}
		else
		{
			view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_group, parent, false);
		}
		item = getItem(position);
		// Only an explicit FALSE flag gets the team binding; a TRUE flag, a null flag and a null
		// item all go to the else branch, which only sets tvGroup.
		if (item != null && Boolean.FALSE.equals(item.isHeader()))
		{
			User user = item.getUser();
			((TextView)view.findViewById(R.id.tvUsername)).setText(user != null ? user.getUsername() : null);
			((TextView)view.findViewById(R.id.tvWin)).setText(String.valueOf(item.getWon()));
			((TextView)view.findViewById(R.id.tvLose)).setText(String.valueOf(item.getLost()));
			((TextView)view.findViewById(R.id.tvDraw)).setText(String.valueOf(item.getTied()));
			((TextView)view.findViewById(R.id.tvPoint)).setText(String.valueOf(item.getPoints()));
			// The difference is set only when both goal counts are present, and otherwise
			// tvDifference keeps its inflated text; for example, 7 scored and 3 received shows 4,
			// and 2 scored and 5 received shows -3.
			if (item.getGoalsScored() != null)
			{
				if (item.getGoalsReceived() != null)
				{
					((TextView)view.findViewById(R.id.tvDifference))
						.setText((new StringBuilder(""))
						.append((item.getGoalsScored().intValue() - item.getGoalsReceived().intValue())).toString());
				}
			}
			RequestManager requestManager = Glide.with(activity);
			User imageUser = item.getUser();
			((RequestBuilder) requestManager.load(imageUser != null ? imageUser.getImage() : null).circleCrop())
				.into((ImageView)view.findViewById(R.id.imgUser));
			View layoutMain = view.findViewById(R.id.layoutMain);
			Context context = activity;
			TypedValue typedvalue;
			typedvalue = new TypedValue();
			Resources.Theme theme = context.getTheme();
			// Alternate row backgrounds
			int attr;
			// Position counts header rows too, so index 0 gets colorListDark, index 1 gets
			// colorListLight and index 2 gets dark again.
			if (position % 2 >= 1){
				attr = R.attr.colorListLight;
			}else{
				attr = R.attr.colorListDark;
			}
			theme.resolveAttribute(attr, typedvalue, true);

			layoutMain.setBackgroundColor(typedvalue.data);
		}
		else
		{
			((TextView)view.findViewById(R.id.tvGroup)).setText(item != null ? item.getHeaderTitle() : null);
		}
		return view;
	}


}
