/*
 * Handles clicks for a product list and for an order protest form. The product path starts the
 * product details screen with the product's id. The protest path validates the description, shows
 * a loading dialog, and uploads the order id, description and selected file as one multipart
 * request whose reply ReportCallback handles.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dialogs.ReportCallback;
import app.dialogs.RequestDisputeFragment;
import app.network.ApiClient;
import app.network.BosterApi;
import kotlin.io.ByteStreamsKt;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Kind 0 opens product details from NFTListAdapter. Any other kind submits an order protest from
 * RequestDisputeFragment. target and payload must match the kind, or the casts throw.
 */
public final
class ReportOrProductClick
implements View.OnClickListener
{
	public final
	int kind;

	public final
	Object target;

	public final
	Object payload;


	public ReportOrProductClick(int backover, Object modals, Object view)
	{
		kind = backover;
		target = modals;
		payload = view;
	}






	@Override
	public final void onClick(View view)
	{
		CoordinatorLayout layoutRoot = null;
		Integer noId = null;
		switch(kind)
		{
			case 0: {
				ArrayAdapter adapter = (NFTListAdapter) target;
				Product product = (Product) payload;
				Intent intent = new Intent(adapter.getContext(), ProductDetailsActivity.class);
				// A null product puts a null productId extra.
				intent.putExtra("productId", product != null ? product.getId() : noId);
				adapter.getContext().startActivity(intent);
				return;
			}
			default: {
				RequestDisputeFragment fragment = (RequestDisputeFragment) target;
				View dialogView = (View) payload;

				// Validation reads the description from the fragment's own view, while the upload
				// below reads it from dialogView.
				String text = ((fragment.getView() != null) && (((CustomEditText)fragment.getView().findViewById(R.id.cedtDesc)) != null))? ((CustomEditText)fragment.getView().findViewById(R.id.cedtDesc)).getText() : null;
				// Only an exact empty string stops the submit; a missing view or editor gives
				// null, which passes.
				boolean b = "".equals(text);
				if (b) {
					Context context = fragment.getContext();
					if (context != null)
					{
						Toast.makeText(context, R.string.error_report_desc, Toast.LENGTH_SHORT).show();
					}
				}else{

					String desc = ((CustomEditText)dialogView.findViewById(R.id.cedtDesc)).getText();
					View rootView = fragment.getView();
					if (rootView != null)
						 layoutRoot = (CoordinatorLayout) rootView.findViewById(R.id.layoutRoot);
					// layoutRoot stays null when the fragment has no view.
					LoadingDialog loadingDialog = LoadingDialog.Factory.create(layoutRoot, false);

					// A missing orderId argument is sent as -1.
					int orderId = fragment.requireArguments().getInt("orderId", -1);
					String selectedFileName = fragment.selectedFileName;
					MediaType fileType = MediaType.parse("file/*");
					InputStream selectedStream = fragment.selectedStream;
					MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", selectedFileName,
						RequestBody.create(fileType, ByteStreamsKt.readBytes(selectedStream)));
					RequestBody orderBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(orderId));
					RequestBody descBody = RequestBody.create(MediaType.parse("text/plain"), desc);

					// ReportCallback receives the loading dialog and the fragment so it can handle
					// the reply.
					ApiClient.getInstance().getService().submitOrderProtest(orderBody, descBody, filePart)
						.enqueue(new ReportCallback(loadingDialog, fragment));
				}
				return;
			}
		}
	}
}
