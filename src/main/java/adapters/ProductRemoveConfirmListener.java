/*
 * Runs when the user confirms removing a product in a MessageDialog. It reads the product at the
 * stored index from the adapter's list, asks the server to delete it, and closes the dialog;
 * DeleteProductCallback updates the list once the server answers.
 */
package adapters;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.MessageDialog;
import ir.welrovik.app.android.boster.play.models.Product;

import kotlin.jvm.internal.Intrinsics;

public final class ProductRemoveConfirmListener implements View.OnClickListener {

	public final ProductAdapter adapter;
	public final int position;
	public final MessageDialog dialog;
	public final Activity activity;

	public ProductRemoveConfirmListener(ProductAdapter productAdapter, int i, MessageDialog messageDialog, Activity activity) {
		this.adapter = productAdapter;
		this.position = i;
		this.dialog = messageDialog;
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		ProductAdapter adapter = this.adapter;
		int position = this.position;
		Dialog dialogAlert = this.dialog;
		Activity activity = this.activity;
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		Intrinsics.checkNotNullParameter(dialogAlert, "$dialogAlert");
		Intrinsics.checkNotNullParameter(activity, "$activity");
		// The product is read at click time from the index captured when the listener was built,
		// so the list must not have shifted in between.
		Product product = adapter.items.get(position);
		Intrinsics.checkNotNullExpressionValue(product, "items[position]");
		ApiClient.getInstance().getService().deleteProduct(product.getId()).enqueue(new DeleteProductCallback(adapter, product, activity));
		// The dialog closes at once; the list changes only later, when the delete succeeds.
		dialogAlert.dismiss();
	}
}
