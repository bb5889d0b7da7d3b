/*
 * Runs the signup form. onCreate sets up the toolbar's back button and title, puts both password
 * fields in password mode, turns the dial-code field into a picker that cannot be typed into, and
 * binds submit, terms and image selection to listeners. A country chosen in CountriesModalFragment
 * arrives in onCountrySelected, and its dial code fills the code field. A cropped image comes back
 * through onActivityResult. Glide loads it into imgImage through an ImageFileTarget that is given
 * a new cache-directory temp file, also kept in tempFile.
 */
package ir.welrovik.app.android.boster.play.views.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.listeners.ThemedActivity;
import app.listeners.ButtonClickListener;
import app.listeners2.ActivityClickListener3;

import app.callbacks2.ButtonClickHandler;

import app.listeners.ActivityClickListener2;
import app.listeners2.ClickHandler;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Country;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import app.listeners4.FocusPromptListener;

import app.ui2.CountriesModalFragment;

import app.imageloader.ImageFileTarget;

import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class SignupActivity extends ThemedActivity implements CountriesModalFragment.ModalListener {
  public static final int defaultCode = 0;
  /**
   * Null until a crop succeeds; each successful crop points it at a newly created file.
   */
  public File tempFile;
  public LinkedHashMap viewCache = new LinkedHashMap();

  @Override
  public final void onCountrySelected(Country country) {
    country.getDialCode();
    CustomEditText codeText = (CustomEditText) this.findCachedViewById(R.id.cedtCode);
    // findCachedViewById returns null when the layout lacks the id, so the text is set only when
    // the field exists.
    if (codeText != null) {
      // The dial code is written as its string form, for example 44 becomes "44".
      codeText.setText(String.valueOf(country.getDialCode()));
    }

  }

  /**
   * Only a successful result for request 203 does any work. Every other request or result code
   * returns after the super call with nothing changed.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 203: image crop request
    if (resultCode == Activity.RESULT_OK && requestCode == 203) {
      CropImageView.CropResult result = CropImage.getActivityResult(data);
      if (resultCode != Activity.RESULT_OK) {
        // 204: crop error result
        if (resultCode != 204) {
          return;
        }

        result.getError().printStackTrace();
      } else {
        try {
          // createTempFile adds generated characters between the prefix and ".jpg", so repeated
          // crops get distinct files. If it throws, the assignment never happens, tempFile keeps
          // its earlier value and no image is loaded.
          this.tempFile = File.createTempFile("salam", ".jpg", this.getCacheDir());
          RequestManager requestManager = Glide.with(this);
          // The URI is where the cropper saved the cropped picture, and it is what Glide loads.
          Uri uri = result.getUri();
          RequestBuilder<Drawable> builder = requestManager.load(uri);
          ImageView imageView = (ImageView) this.findCachedViewById(R.id.imgImage);
          File file = this.tempFile;
          // The target receives the activity, the image view and the temp file together, so the
          // image view and tempFile refer to the same crop.
          builder.into(new ImageFileTarget(this, imageView, file));
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_signup);
    ((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
    Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
    // 8388611 is Gravity.START, so the back icon sits on the left in left-to-right layouts and on
    // the right in right-to-left ones.
    ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ButtonClickListener(6, this)).applyTint();
    Toolbar titleToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
    ToolbarTextView.Factory.create(this, R.string.title_signup, titleToolbar);
    ((CustomEditText) this.findCachedViewById(R.id.cedtPassword)).setPasswordMode();
    ((CustomEditText) this.findCachedViewById(R.id.cedtPasswordRepeat)).setPasswordMode();
    ((CustomEditText) this.findCachedViewById(R.id.cedtCode)).setFocusable(false);
    ((CustomEditText) this.findCachedViewById(R.id.cedtCode)).setInputType(0);
    ((CustomEditText) this.findCachedViewById(R.id.cedtCode))
            .setOnClickListener(new ActivityClickListener3(this, 4));
    // The code field takes no typing: it is not focusable and input type 0 is TYPE_NULL. Its click
    // listener handles selection. A focus listener goes on the inner edit text only when
    // getEdtText returns one.
    View edtText = ((CustomEditText) this.findCachedViewById(R.id.cedtCode)).getEdtText();
    if (edtText != null) {
      edtText.setOnFocusChangeListener(new FocusPromptListener(this));
    }

    ((Button) this.findCachedViewById(R.id.btnSubmit))
            .setOnClickListener(new ClickHandler(this, 1));
    ((TextView) this.findCachedViewById(R.id.tvTerms))
            .setOnClickListener(new ButtonClickHandler(this, 4));
    ((TextView) this.findCachedViewById(R.id.tvSelectImage))
            .setOnClickListener(new ActivityClickListener2(4, this));
  }

  // Looks a view up once and keeps it in the cache for later calls
  @Override
  public final View findCachedViewById(int id) {
    LinkedHashMap cache = this.viewCache;
    View view = (View) cache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      if (view == null) {
        return null;
      }

      cache.put(id, view);
    }

    return view;
  }
}
