/*
 * One click handler serves two screens, chosen by kind. Kind 0 treats target as a LadderAdapter
 * and payload as a CompetitionUser, and sends a ladder challenge. Any other kind treats target as
 * a RegisterTeamCompModal and payload as its view, then validates the form and uploads a team
 * registration as a multipart request. In both paths a LoadingDialog is shown before the call is
 * enqueued, and it is handed to the callback that closes it.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dialogs.RegisterTeamCompModal;
import app.dialogs.TeamRegisteredCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.CompetitionUser;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.jvm.internal.Ref;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final
class CompetitionSubmitClick
implements View.OnClickListener
{
	public final
	int kind;

	public final
	Object target;

	public final
	Object payload;





	public CompetitionSubmitClick(int kind, Object target, Object payload)
	{
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}


	@Override
	public final void onClick(View p)
	{
		try
		{
			CoordinatorLayout layoutRoot = null;
			Integer userId = null;
			switch (kind)
			{
				case 0:
				{
					LadderAdapter adapter = (LadderAdapter) target;
					CompetitionUser competitionUser = (CompetitionUser) payload;
					// The dialog sits in a Ref holder so JoinRequestCallback can dismiss it; it is
					// set here, before enqueue, so the callback finds the holder filled.
					final Ref.ObjectRef<LoadingDialog> loadingRef = new Ref.ObjectRef<>();
					loadingRef.element = LoadingDialog.Factory.create((CoordinatorLayout) adapter.activity.findCachedViewById(R.id.layoutRoot), false);
					final BosterApi api = ApiClient.getInstance().getService();
					Integer ladderId = adapter.getMatchId();
					// With no user on the row, userId stays null and is sent as is.
					if (competitionUser != null)
					{
						User user = competitionUser.getUser();
						if (user != null)
						{
							userId = user.getId();
						}
					}
					api.challengeLadder(ladderId, userId).enqueue(new JoinRequestCallback(loadingRef, adapter));
					return;
				}
				default:
				{
					RegisterTeamCompModal dialog = (RegisterTeamCompModal) target;
					View self = (View) payload;
					boolean bool2;
					CustomEditText usernameEdit = (CustomEditText) self.findViewById(R.id.cedtGameUsername);
					// Checks run in the order username, team name, icon, and only the first
					// failure is toasted; only an exact empty string fails, while a missing editor
					// yields null and passes.
					if ("".equals(usernameEdit != null ? usernameEdit.getText() : null))
					{
						Context context = dialog.getContext();
						if (context != null)
						{
							Toast.makeText(context, R.string.error_comp_game_username, Toast.LENGTH_SHORT).show();
						}
						bool2 = false;
					}
					else
					{
						CustomEditText teamEdit = (CustomEditText) self.findViewById(R.id.cedtTeamName);
						if ("".equals(teamEdit != null ? teamEdit.getText() : null))
						{
							Context context = dialog.getContext();
							if (context != null)
							{
								Toast.makeText(context, R.string.error_comp_team_name, Toast.LENGTH_SHORT).show();
							}
							bool2 = false;
						}
						else if (dialog.iconFile != null)
						{
							bool2 = true;
						}
						else
						{
							Context context = dialog.getContext();
							if (context != null)
							{
								Toast.makeText(context, R.string.error_comp_team_icon, Toast.LENGTH_SHORT).show();
							}
							bool2 = false;
						}
					}
					if (bool2)
					{
						final String user;
						final String team;
						// The fields are read again from the same view, and both editors are
						// expected to be present here.
						user = ((CustomEditText)self.findViewById(R.id.cedtGameUsername)).getText();
						team = ((CustomEditText)self.findViewById(R.id.cedtTeamName)).getText();
						RequestBody competitionBody;
						RequestBody userBody;
						File iconFile;
						RequestBody teamBody;
						View rootView = dialog.getView();
						// With no fragment view, the dialog is created on a null root, since
						// layoutRoot is still null.
						final LoadingDialog loadingDialog = LoadingDialog.Factory.create(rootView != null
							? (CoordinatorLayout) rootView.findViewById(R.id.layoutRoot) : layoutRoot, false);
						// state has to be set before competitionBody is built from it, and a
						// missing competitionId argument yields -1.
						dialog.state = Integer.valueOf(dialog.requireArguments().getInt("competitionId", -1));
						final BosterApi task = ApiClient.getInstance().getService();
						competitionBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(dialog.state));
						userBody = RequestBody.create(MediaType.parse("text/plain"), user);
						teamBody = RequestBody.create(MediaType.parse("text/plain"), team);
						final RequestBody flagBody = RequestBody.create(MediaType.parse("text/plain"), "1");
						final MediaType formDataType = MediaType.parse("multipart/form-data");
						iconFile = dialog.iconFile;
						// The whole icon file is read into memory before the request is built.
						RequestBody iconBody = RequestBody.create(formDataType, kotlin.io.FilesKt.readBytes(iconFile));
						File iconFileForName = dialog.iconFile;
						// The file name is URL-encoded, so my icon.png is sent as my+icon.png.
						task.registerCompetitionTeam(competitionBody, flagBody, userBody, teamBody,
							MultipartBody.Part.createFormData("team_icon", URLEncoder.encode(iconFileForName.getName(), "utf-8"), iconBody))
							.enqueue(new TeamRegisteredCallback(loadingDialog, dialog));
					}
					return;
				}
			}
		}
		catch (UnsupportedEncodingException ex)
		{
			// UTF-8 is a charset every Java platform must support, so this path is not expected to
			// run.
			throw new RuntimeException(ex);
		}
	}
}
