/*
 * Collects the inputs for a new or existing product listing: one image chosen through the Matisse
 * picker, a category and a currency from modal fragments, and price fields. onCreate builds the
 * toolbar, presets the two checkboxes from the "productType" extra, wires the click listeners and
 * mirrors the price into the discounted price. When a "productId" extra is present, it also shows
 * a loading dialog and requests that product's details. openImagePicker and onActivityResult are
 * linked by request code 124, and the chosen file, category and currency value are kept in public
 * fields.
 */
package ir.welrovik.app.android.boster.play.views.activities.nft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import com.zhihu.matisse.engine.impl.GlideEngine;

import callbacks.MediaListener;

import ir.welrovik.app.android.boster.play.R;
import app.listeners.ThemedActivity;
import app.listeners2.ActionClickListener;
import app.listeners2.CaseClickListener;
import app.listeners2.SwitchClickListener;
import app.ui.handlers.ActivityClickListener2;
import app.ui.handlers.FormClickListener;
import app.callbacks.ViewClickDispatcher;
import app.dialogs.CategoryModalFragment;
import app.dialogs.CurrenciesModalFragment;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.models.Currency;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;

import com.zhihu.matisse.MimeType;

import com.zhihu.matisse.internal.entity.SelectionSpec;

import app.network.ApiClient;
import app.network.BosterApi;

import callbacks.MediaSorter;

import callbacks.ProductDetailsCallback;

public final class AddNFTActivity extends ThemedActivity implements CategoryModalFragment.CategoryModalListener, CurrenciesModalFragment.CurrencyModalListener {

  public static final int ZERO;

  /**
   * Set from the first path in a successful picker result; null until an image has been chosen.
   */
  public File selectedImageFile;
  /**
   * Holds the last category delivered by the modal, which may be null.
   */
  public Category selectedCategory;
  /**
   * Keeps the currency's value, while the screen only shows its name and icon.
   */
  public String selectedCurrencyValue;
  /**
   * Non-null only when the launching intent carried a "productId" extra, and that is what makes
   * onCreate request the product's details.
   */
  public Integer productId;
  /**
   * Maps view ids to views already found, so each id is searched in the hierarchy only until it is
   * found once.
   */
  public LinkedHashMap viewCache = new LinkedHashMap();

  static {
    ZERO = 0;
  }

  // Configures the shared picker settings for a single image and opens the Matisse screen.
  public final void openImagePicker() {
    // The fragment reference wraps null, so the fragment branch below is never taken and the
    // activity itself starts the picker.
    Reference activityRef = new WeakReference<>(this);
    Reference fragmentRef = new WeakReference<>(null);
    HashSet mimeTypes = new HashSet<>(MimeType.ofAll());
    // The picker reads one shared SelectionSpec instance, so each field assigned here replaces
    // whatever an earlier configuration left in it.
    SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
    spec.themeId = R.style.Matisse_Zhihu;
    spec.countable = false;
    spec.capture = false;
    spec.captureStrategy = null;
    spec.spanCount = 3;
    spec.gridExpectedSize = 0;
    spec.thumbnailScale = 0.5F;
    spec.hasInited = true;
    spec.originalMaxSize = Integer.MAX_VALUE;
    spec.showPreview = true;
    spec.mimeTypes = mimeTypes;
    spec.mediaTypeExclusive = false;
    // A single selection matches onActivityResult, which reads only the first returned path.
    spec.maxSelectable = 1;
    spec.orientation = 1;
    spec.imageEngine = new GlideEngine();
    spec.selectionListener = new MediaListener();
    spec.showSingleMediaType = true;
    spec.originalable = true;
    spec.autoHideToolbar = true;
    spec.mediaSorter = new MediaSorter();
    Activity activity = (Activity) activityRef.get();
    if (activity != null) {
      Intent intent = new Intent(activity, MatisseActivity.class);
      Fragment fragment = (Fragment) fragmentRef.get();
      if (fragment != null) {
        // Request code 124 is the value onActivityResult checks before reading the selection.
        fragment.startActivityForResult(intent, 124);
      } else {
        activity.startActivityForResult(intent, 124);
      }
    }
  }

  /**
   * Shows the chosen currency's name, loads its icon into the image view with Glide, and stores
   * its value in selectedCurrencyValue.
   */
  @Override
  public final void onCurrencySelected(Currency currency) {
    ((TextView) findCachedViewById(R.id.tvCurrencyName)).setText(currency.getName());
    com.bumptech.glide.Glide.with(this).load(currency.getIcon())
                               .into((ImageView) findCachedViewById(R.id.imgCurrency));
    this.selectedCurrencyValue = currency.getValue();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves any earlier image selection in place.
    if (resultCode == Activity.RESULT_OK && requestCode == 124) {
      try {
        // keeps the IOException handler reachable for the compiler
        if (false) {
          throw (IOException) null;
        }
        // Matisse returns the selected paths under this key; only index 0 is used.
        ArrayList<String> images = data.getStringArrayListExtra("extra_result_selection_path");
        // An empty list leaves selectedImageFile unchanged.
        if (!images.isEmpty()) {
          String imagePath = images.get(0);
          this.selectedImageFile = new File(imagePath);
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_add_nft);
    ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
    int buttonId = ToolbarImageButton.ID;
    Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
    ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new SwitchClickListener(1, this)).applyTint();
    int titleId = ToolbarTextView.ID;
    Toolbar toolbar2 = (Toolbar) findCachedViewById(R.id.toolbar);
    ToolbarTextView.Factory.create(this, R.string.title_add_nft, toolbar2);
    // When the extra is absent, productId stays null and the details request further down is
    // skipped.
    if (getIntent().hasExtra("productId")) {
      this.productId = getIntent().getIntExtra("productId", -1);
    }

    // "nft" ticks both the NFT and instant-delivery boxes, "physical" clears both, and any other
    // value, including null, leaves the layout's defaults.
    if (getIntent().hasExtra("productType")) {
      String type = getIntent().getStringExtra("productType");
      if (Objects.equals(type, "nft")) {
        ((CheckBox) findCachedViewById(R.id.chkNFT)).setChecked(true);
        ((CheckBox) findCachedViewById(R.id.chkInstantDelivery)).setChecked(true);
      } else if (Objects.equals(type, "physical")) {
        ((CheckBox) findCachedViewById(R.id.chkNFT)).setChecked(false);
        ((CheckBox) findCachedViewById(R.id.chkInstantDelivery)).setChecked(false);
      }
    }

    ((LinearLayout) findCachedViewById(R.id.layoutSelectImage)).setOnClickListener(new ActivityClickListener2(2, this));
    ((Button) findCachedViewById(R.id.btnSelectCategory)).setOnClickListener(new CaseClickListener(this, 1));
    ((Button) findCachedViewById(R.id.btnSubmit)).setOnClickListener(new ActionClickListener(this, 1));
    // getEdtText may return null, in which case no price mirroring is installed.
    TextView textView = ((CustomEditText) findCachedViewById(R.id.cedtPrice)).getEdtText();
    if (textView != null) {
      // Each edit copies the whole price text into the discounted price field, so typing 150
      // leaves 150 in both.
      textView.addTextChangedListener(new TextWatcher() {
        @Override
        public final void afterTextChanged(Editable s) {
          ((CustomEditText) AddNFTActivity.this.findCachedViewById(R.id.cedtDiscountedPrice)).setText(String.valueOf(
              s));
        }

        @Override
        public final void beforeTextChanged(CharSequence sequence, int start, int end, int i) {
        }

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int end, int i) {
        }
      });
    }

    Integer currentProductId = this.productId;
    if (currentProductId != null) {
      int id = currentProductId;
      // The loading dialog is attached to the root layout before the request is enqueued;
      // progressHelper comes from the superclass chain.
      this.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
      // The call runs asynchronously, and ProductDetailsCallback receives this activity to apply
      // the response.
      ApiClient.getInstance().getService().getProductDetails(id).enqueue(new ProductDetailsCallback(this));
    }

    ((CheckBox) findCachedViewById(R.id.chkInstantDelivery)).setOnClickListener(new FormClickListener(1, this));
    ((LinearLayout) findCachedViewById(R.id.layoutCurrency)).setOnClickListener(new ViewClickDispatcher(this, 1));
  }

  /**
   * A null category is accepted: the field becomes null and the button text is set to null.
   */
  @Override
  public final void onCategorySelected(Category category) {
    this.selectedCategory = category;
    Button button = (Button) this.findCachedViewById(R.id.btnSelectCategory);
    String name;
    name = category != null ? category.getName() : null;
    button.setText(name);
  }

  /**
   * Returns the cached view, or looks it up with findViewById and caches it; a missing view
   * returns null and is not cached, so later calls search again.
   */
  @Override
  public final View findCachedViewById(int id) {
    LinkedHashMap cache = viewCache;
    View view = (View) cache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      if (view != null) {
        cache.put(id, view);
      } else {
        view = null;
      }
    }

    return view;
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 123 with a non-empty result whose first entry is 0
    // (PackageManager.PERMISSION_GRANTED) opens the picker; every other case, including other
    // request codes, shows the denial toast.
    if (requestCode == 123 && !(grantResults.length == 0) && grantResults[0] == 0) {
      this.openImagePicker();
    } else {
      Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT)
           .show();
    }
  }
}
