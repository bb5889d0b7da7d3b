/*
 * A form screen for creating or editing a shop. onCreate wires the toolbar, a horizontal category
 * list backed by the categories list, and button listeners, and requests the shop's details when a
 * shop id is stored in preferences. Results come back through onActivityResult: request 123 sets
 * the icon, 124 the banner, both from crop results, and 128 sets the location from "lat" and
 * "long" extras. Categories chosen in the modal are appended to the list that the adapter was
 * built with, then the adapter is refreshed.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.SubmitClickListener;

import adapters.CategoryAdapter;

import app.listeners.ActivityClickListener;
import app.listeners.MenuClickListener;
import app.listeners.MenuItemClickListener;
import app.listeners.OptionClickListener;
import app.listeners.ThemedActivity;

import app.callbacks3.ShopDetailsCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.model.LatLng;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.dialogs.CategoryModalFragment;

import app.callbacks2.ActionClickListener;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.BosterApi;

import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class AddShopActivity extends ThemedActivity implements CategoryModalFragment.CategoryModalListener {
   /**
    * Maps view ids to views already found, so repeated lookups skip findViewById.
    */
   public LinkedHashMap viewCache;
   public static final int UNSET = 0;
   /**
    * Set from a crop result with request 123 and shown circle-cropped in imgIcon.
    */
   public File iconFile;
   /**
    * Set from a crop result with request 124 and shown center-cropped in imgBanner.
    */
   public File bannerFile;
   /**
    * Set from request 128; stays null until a location result arrives.
    */
   public LatLng location;
   public CategoryAdapter shopCategoryAdapter;
   public Integer shopId;
   /**
    * Created in the constructor, handed to the category adapter in onCreate, and appended to by
    * onCategorySelected.
    */
   public ArrayList<Category> categories;


   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_add_shop);
      ((Toolbar)this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
      ToolbarImageButton.Factory.create(this, (Toolbar)this.findCachedViewById(R.id.toolbar), R.drawable.ic_back, Gravity.START, new MenuItemClickListener(this, 2)).applyTint();
      ToolbarTextView.Factory.create(this, R.string.title_add_shop, (Toolbar)this.findCachedViewById(R.id.toolbar));
      // Needs the constructor-created categories list; the second adapter argument is passed as
      // null.
      this.shopCategoryAdapter = new CategoryAdapter(this.categories, null);
      ((RecyclerView)this.findCachedViewById(R.id.rcCategories)).setAdapter(this.shopCategoryAdapter);
      ((RecyclerView)this.findCachedViewById(R.id.rcCategories)).setLayoutManager(new LinearLayoutManager(this, 0, false));
      ((Button)this.findCachedViewById(R.id.btnAddIcon)).setOnClickListener(new ActivityClickListener(1, this));
      ((Button)this.findCachedViewById(R.id.btnAddBanner)).setOnClickListener(new ActionClickListener(2, this));
      ((Button)this.findCachedViewById(R.id.btnSelectCategory)).setOnClickListener(new OptionClickListener(3, this));
      ((Button)this.findCachedViewById(R.id.btnSelectLocation)).setOnClickListener(new MenuClickListener(3, this));
      ((Button)this.findCachedViewById(R.id.btnSubmit)).setOnClickListener(new SubmitClickListener(1, this));
      // The details request runs only when preferences hold a shop id, and the loading dialog is
      // created before it is enqueued.
      if (App.ShopPreferences.getShopId() != null) {
         progressHelper = LoadingDialog.Factory.create((CoordinatorLayout)this.findCachedViewById(R.id.rootView), false);
         ApiClient.getInstance().getService().getShopDetails(App.ShopPreferences.getShopId()).enqueue(new ShopDetailsCallback(this));
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == Activity.RESULT_OK) {
         CropImageView.CropResult result;
         switch(requestCode) {
            case 123:
               result = CropImage.getActivityResult(data);
               this.iconFile = new File(result.getUri().getPath());
               ((RequestBuilder<Drawable>)Glide.with(this).load(this.iconFile).circleCrop()).into((ImageView)this.findCachedViewById(R.id.imgIcon));
               break;
            case 124:
               result = CropImage.getActivityResult(data);
               this.bannerFile = new File(result.getUri().getPath());
               ((RequestBuilder<Drawable>)Glide.with(this).load(this.bannerFile).centerCrop()).into((ImageView)this.findCachedViewById(R.id.imgBanner));
               break;
            case 128:
               // Null data or missing extras leave location unchanged. getDouble returns 0.0 for
               // an absent key, so a bundle lacking "lat" yields latitude 0.0.
               if ((data != null ? data.getExtras() : null) != null) {
                  Bundle extras = data.getExtras();
                  double lat = extras.getDouble("lat");
                  extras = data.getExtras();
                  double lng = extras.getDouble("long");
                  this.location = new LatLng(lat, lng);
                  ((Button)this.findCachedViewById(R.id.btnSelectLocation)).setText(lat + "/" + lng);
               }
         }
      }

   }

   /**
    * There is no duplicate check, so picking the same category twice lists it twice; the whole
    * list is redrawn after each addition.
    */
   @Override
   public final void onCategorySelected(Category category) {
      this.categories.add(category);
      RecyclerView.Adapter adapter = this.shopCategoryAdapter;
      adapter.notifyDataSetChanged();
   }

   /**
    * Caches only non-null results, so a view that is missing from the layout is looked up again on
    * every call.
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
    * Creates both collections before onCreate, which depends on categories for the adapter.
    */
   public AddShopActivity() {
      this.viewCache = new LinkedHashMap();
      this.categories = new ArrayList<>();
   }
}
