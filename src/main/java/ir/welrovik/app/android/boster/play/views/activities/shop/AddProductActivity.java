/*
 * A form screen for creating or editing a product. onCreate builds the toolbar, presets the NFT
 * and instant-delivery boxes from a "productType" extra, binds imageFiles to a horizontal image
 * list, and wires the click listeners. When a "productId" extra is present, it shows a loading
 * dialog and requests that product's details asynchronously. Chosen images come back through
 * onActivityResult, either as a crop result (request 123) or a picker result (124), and are
 * appended to imageFiles. Category and currency choices arrive through the modal listener
 * callbacks and are kept in fields for later use.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.FormActionListener;

import adapters.ImageAdapter;

import callbacks.MediaSorter;

import app.listeners.ActionClickListener;
import app.listeners.MultiActionClickListener2;
import app.listeners.PostActionClickListener;
import app.listeners.ThemedActivity;

import app.callbacks3.ActivityClickListener;
import callbacks.MediaListener;
import app.callbacks3.ProductDetailsCallback;

import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zhihu.matisse.ui.MatisseActivity;

import app.dialogs.CategoryModalFragment;
import app.dialogs.CurrenciesModalFragment;

import app.callbacks2.ClickHandler;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.models.Currency;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;

import com.zhihu.matisse.engine.impl.GlideEngine;

import com.zhihu.matisse.MimeType;

import app.network.ApiClient;
import app.network.BosterApi;

import com.zhihu.matisse.internal.entity.SelectionSpec;

import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class AddProductActivity extends ThemedActivity implements CategoryModalFragment.CategoryModalListener, CurrenciesModalFragment.CurrencyModalListener {
  /**
   * Maps view ids (boxed Integers) to views already found, so repeated lookups skip findViewById;
   * the constructor creates it.
   */
  public LinkedHashMap viewCache;
  public static final int UNSET = 0;
  /**
   * Stays null until onCurrencySelected stores the chosen currency's value.
   */
  public String currencyValue;
  /**
   * Null unless the launching intent carried "productId"; a non-null value triggers the details
   * request at the end of onCreate.
   */
  public Integer productId;
  /**
   * Set only by onCategorySelected and may be null if that callback passes null.
   */
  public Category selectedCategory;
  /**
   * Chosen image files in the order they were added; the constructor creates the list so it
   * already exists when onCreate hands it to ImageAdapter.
   */
  public ArrayList<File> imageFiles;

  /**
   * setContentView must run before any findCachedViewById call, otherwise findViewById returns
   * null, nothing is cached, and the casts that follow act on null.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_product);
    ((Toolbar)this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
    ToolbarImageButton.Factory.create(this, (Toolbar)this.findCachedViewById(R.id.toolbar), R.drawable.ic_back, Gravity.START, new ActivityClickListener(0, this)).applyTint();
    ToolbarTextView.Factory.create(this, R.string.title_add_product, (Toolbar)this.findCachedViewById(R.id.toolbar));
    if (this.getIntent().hasExtra("productId")) {
      // hasExtra guards the lookup, so the -1 default appears only when the key holds a non-int
      // value.
      this.productId = Integer.valueOf(this.getIntent().getIntExtra("productId", -1));
    }

    if (this.getIntent().hasExtra("productType")) {
      String productType = this.getIntent().getStringExtra("productType");
      // Objects.equals tolerates a null extra; "nft" checks both boxes, "physical" clears both,
      // and any other value leaves the layout defaults.
      if (Objects.equals(productType, "nft")) {
        ((CheckBox)this.findCachedViewById(R.id.chkNFT)).setChecked(true);
        ((CheckBox)this.findCachedViewById(R.id.chkInstantDelivery)).setChecked(true);
      } else if (Objects.equals(productType, "physical")) {
        ((CheckBox)this.findCachedViewById(R.id.chkNFT)).setChecked(false);
        ((CheckBox)this.findCachedViewById(R.id.chkInstantDelivery)).setChecked(false);
      }
    }

    ((RecyclerView)this.findCachedViewById(R.id.rcImages)).setAdapter(new ImageAdapter(this, this.imageFiles));
    ((RecyclerView)this.findCachedViewById(R.id.rcImages)).setLayoutManager(new LinearLayoutManager(this, 0, false));
    ((LinearLayout)this.findCachedViewById(R.id.layoutSelectImage)).setOnClickListener(new FormActionListener(1, this));
    ((Button)this.findCachedViewById(R.id.btnSelectCategory)).setOnClickListener(new ActionClickListener(this, 3));
    ((Button)this.findCachedViewById(R.id.btnSubmit)).setOnClickListener(new ClickHandler(this, 2));
    // If the wrapper has no inner text view, the price-to-discount mirroring below is simply not
    // installed.
    TextView priceText = ((CustomEditText)this.findCachedViewById(R.id.cedtPrice)).getEdtText();
    if (priceText != null) {
      // Mirrors the entered price into the discounted price field
      priceText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // Every edit to the price overwrites whatever is in the discounted price field, so a
        // discount has to be entered after the price.
        @Override
        public void afterTextChanged(Editable editable) {
          ((CustomEditText)AddProductActivity.this.findCachedViewById(R.id.cedtDiscountedPrice)).setText(String.valueOf(editable));
        }
      });
    }
    // The field is copied and unboxed for the API call; the loading dialog is created before the
    // request is enqueued with a callback that holds this activity.
    Integer productId = this.productId;
    if (productId != null) {
      int id = productId;
      progressHelper = LoadingDialog.Factory.create((CoordinatorLayout)this.findCachedViewById(R.id.rootView), false);
      ApiClient.getInstance().getService().getProductDetails(id).enqueue(new ProductDetailsCallback(this));
    }

    ((CheckBox)this.findCachedViewById(R.id.chkInstantDelivery)).setOnClickListener(new MultiActionClickListener2(3, this));
    ((LinearLayout)this.findCachedViewById(R.id.layoutCurrency)).setOnClickListener(new PostActionClickListener(2, this));
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks and crops change nothing.
    if (resultCode == Activity.RESULT_OK) {
       // Request 123 is a crop result and 124 is the picker launched by openImagePicker; any other
       // code is ignored.
       switch(requestCode) {
          case 123:
             try {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                File file = new File(result.getUri().getPath());
                // Images larger than 2 MB are recompressed into a temporary JPEG
                if (file.length() > 2097152) {
                   BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                   Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
                   // createTempFile places a new uniquely named file in the default temp
                   // directory, and the variable now points there instead of at the crop output.
                   file = File.createTempFile("boster", ".jpg");
                   FileOutputStream out = new FileOutputStream(file);
                   try {
                      bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                      out.flush();
                   } finally {
                      out.close();
                   }
                }
                this.imageFiles.add(file);
                RecyclerView.Adapter adapter = ((RecyclerView) this.findCachedViewById(R.id.rcImages)).getAdapter();
                if (adapter != null) {
                   adapter.notifyDataSetChanged();
                }
             } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not add the selected image", Toast.LENGTH_SHORT).show();
             }
             break;
          case 124:
             // The picker is limited to one selection in openImagePicker, so only the first path
             // is used; an empty list adds nothing.
             ArrayList<String> images = data.getStringArrayListExtra("extra_result_selection_path");
             if (!images.isEmpty()) {
                File file = new File(images.get(0));
                this.imageFiles.add(file);
                RecyclerView.Adapter adapter = ((RecyclerView) this.findCachedViewById(R.id.rcImages)).getAdapter();
                if (adapter != null) {
                   adapter.notifyDataSetChanged();
                }
             }
             break;
       }
    }
  }

  /**
   * Returns the cached view on a hit; on a miss it calls findViewById and caches only non-null
   * results, so a missing view is looked up again on every call.
   */
  @Override
  public final View findCachedViewById(int id) {
     LinkedHashMap viewCache = this.viewCache;
     View view = (View)viewCache.get(id);
     if (view == null) {
        view = this.findViewById(id);
        if (view != null) {
           viewCache.put(id, view);
        }
     }

     return view;
  }

  /**
   * A null category clears the button text instead of showing a name.
   */
  @Override
  public final void onCategorySelected(Category category) {
    this.selectedCategory = category;
    ((Button)this.findCachedViewById(R.id.btnSelectCategory)).setText(category != null ? category.getName() : null);
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // A grant code of 0 is PackageManager.PERMISSION_GRANTED. An empty result array, a denial, or
    // any other request code all reach the denial toast.
    if (requestCode == 123 && grantResults.length != 0 && grantResults[0] == 0) {
       this.openImagePicker();
    } else {
       Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Both collections are created here so that onCreate and the result callbacks can rely on them
   * being non-null.
   */
  public AddProductActivity() {
    this.viewCache = new LinkedHashMap();
    this.imageFiles = new ArrayList<>();
  }

  /**
   * The fragment reference wraps null, so the launch always goes through the activity with request
   * 124, which onActivityResult reads. The picker spec is a shared singleton instance, so each
   * setting is rewritten on every call.
   */
  public final void openImagePicker() {
    Reference activityReference = new WeakReference<>(this);
    Reference fragmentReference = new WeakReference<>(null);
    HashSet mimeTypes = new HashSet<>(MimeType.ofAll());
    // Configures the shared picker spec before the picker is launched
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
    // Limits the result list to at most one path, which matches the single-item read in
    // onActivityResult.
    spec.maxSelectable = 1;
    spec.orientation = 1;
    spec.imageEngine = new GlideEngine();
    spec.selectionListener = new MediaListener();
    spec.showSingleMediaType = true;
    spec.originalable = true;
    spec.autoHideToolbar = true;
    spec.mediaSorter = new MediaSorter();
    Activity activity = (Activity) activityReference.get();
    if (activity != null) {
      Intent intent = new Intent(activity, MatisseActivity.class);
      Fragment fragment = (Fragment) fragmentReference.get();
      if (fragment != null) {
        fragment.startActivityForResult(intent, 124);
      } else {
        activity.startActivityForResult(intent, 124);
      }
    }
  }

  /**
   * currency must be non-null, since its name is read directly; the icon loads asynchronously
   * through Glide, while the value is stored right away.
   */
  @Override
  public final void onCurrencySelected(Currency currency) {
    ((TextView)this.findCachedViewById(R.id.tvCurrencyName)).setText(currency.getName());
    Glide.with(this).load(currency.getIcon()).into((ImageView)this.findCachedViewById(R.id.imgCurrency));
    this.currencyValue = currency.getValue();
  }
}
