/*
 * Chooses one of three navigation actions on click by the integer kind fixed at construction;
 * target and payload are untyped and are cast inside onClick to the types that kind expects. Kind
 * 0 opens the birth certificate screen with the auth step passed as JSON. Kind 1 opens the post
 * list for a tag. Any other kind opens the update URL from a posts response in whatever app
 * handles it. Nothing is checked when the listener is built, so passing mismatched objects only
 * fails with a ClassCastException when the view is tapped.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.adapters.TagListAdapter;
import app.ui2.HomeFragment;
import ir.welrovik.app.android.boster.play.models.AuthStep;
import ir.welrovik.app.android.boster.play.models.Tag;
import ir.welrovik.app.android.boster.play.models.responses.GetPostsResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddBirthCertificateActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AuthenticationActivity;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public final class ActionClickListener implements View.OnClickListener{
    public final int kind;// 0 - birth certificate step, 1 - tag item, otherwise - update link
    /**
     * Cast on click to AuthenticationActivity for kind 0, TagListAdapter for kind 1, and
     * GetPostsResponse for any other kind.
     */
    public final Object target;
    /**
     * Cast on click to AuthStep for kind 0, Tag for kind 1, and HomeFragment for any other kind.
     */
    public final Object payload;

    public ActionClickListener(int kind , Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind){
            case 0:
            {
                AuthenticationActivity activity = (AuthenticationActivity) target;
                AuthStep step = (AuthStep) payload;

                Intent intent = new Intent(activity, AddBirthCertificateActivity.class);
                // Steps are written with snake_case names, this date pattern and explicit nulls,
                // so a reader of the "authStep" extra needs the same naming policy and date format
                // to get the fields back.
                GsonBuilder builder = new GsonBuilder();
                builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                builder.serializeNulls();
                intent.putExtra("authStep", builder.create().toJson(step));
                activity.startActivity(intent);
                break;
            }
            case 1:
            {
                TagListAdapter adapter = (TagListAdapter) target;
                Tag tag = (Tag) payload;
                Intent intent = new Intent(adapter.getContext(), PostsListActivity.class);
                // A null tag still opens the list, with both extras set to null instead of
                // throwing.
                intent.putExtra("tagId", tag == null ? null : tag.getId());
                intent.putExtra("tagName", tag == null ? null : tag.getTag());
                adapter.getContext().startActivity(intent);
                break;
            }
            default:{
                GetPostsResponse response = (GetPostsResponse) target;
                HomeFragment fragment = (HomeFragment) payload;
                // The URL is parsed exactly as the response's settings give it and handed to
                // ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getSettings().getUpdateUrl()));
                fragment.startActivity(intent);
                break;
            }
        }

    }
}
