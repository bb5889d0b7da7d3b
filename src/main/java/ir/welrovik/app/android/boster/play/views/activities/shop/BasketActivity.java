/*
 * Hosts the shop basket fragment in the layoutFragment container of activity_basket. onCreate
 * always replaces the container's content with a new fragment, including when the activity is
 * recreated. The view lookup caches a single entry: the root layout.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.listeners.ThemedActivity;

import app.ui.shop.ShopBasketFragment;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

public final class BasketActivity extends ThemedActivity {
   /**
    * Holds at most one entry, keyed by the root layout id.
    */
   public LinkedHashMap viewCache;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_basket);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // replace removes any fragment already in the container, and commit schedules the change
      // rather than applying it immediately.
      transaction.replace(R.id.layoutFragment, new ShopBasketFragment(), null);
      transaction.commit();
   }

   // The id is ignored; the root layout is always looked up
   @Override
   public final View findCachedViewById(int id) {
      LinkedHashMap viewCache = this.viewCache;
      // For any id passed in, the result is the layoutRoot view, or null if the layout has none.
      Integer rootId = R.id.layoutRoot;
      View view = (View)viewCache.get(rootId);
      if (view == null) {
         view = this.findViewById(R.id.layoutRoot);
         if (view != null) {
            viewCache.put(rootId, view);
         }
      }

      return view;
   }

   public BasketActivity() {
      this.viewCache = new LinkedHashMap();
   }
}
