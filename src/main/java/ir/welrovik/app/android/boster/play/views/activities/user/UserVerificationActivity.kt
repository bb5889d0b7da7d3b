/*
 * Collects a user's identity and bank details plus two cropped photos, then submits them as one
 * multipart verification request. onCreate inflates the layout, gives each clickable view a
 * ClickListener whose numeric id picks the action, and shows an optional message passed in the
 * launching intent. Picking a photo starts the cropper with request code 156 or 157.
 * onActivityResult then loads the cropped URI through Glide into the matching preview, along with
 * a fresh cache temp file kept in imageFile or selfieFile. Submitting runs validateForm, shows a
 * loading overlay and enqueues the request with those files and the trimmed field texts, leaving
 * the response to UserVerificationCallback.
 */
package ir.welrovik.app.android.boster.play.views.activities.user

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import app.imageloader.ImageFileTarget
import ir.welrovik.app.android.boster.play.R
import app.network.ApiClient
import app.listeners.ThemedActivity as BaseActivity
import ir.welrovik.app.android.boster.play.views.activities.callbacks.UserVerificationCallback
import app.widgets.LoadingDialog as Loading
import app.widgets.ToolbarImageButton
import app.widgets.ToolbarTextView


import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserVerificationActivity : BaseActivity() {

    /**
     * Temp file for the ID card image, replaced on each successful crop with code 156. It stays
     * null until then and is then sent as a null image part.
     */
    var imageFile: File? = null
    /**
     * Same role for the selfie, filled by request code 157 and sent as the "selfie" part.
     */
    var selfieFile: File? = null
    /**
     * Copied from the launching intent in onCreate; a non-null value shows the message panel.
     */
    var verificationMessage: String? = null
    /**
     * Overlay helper assigned by the submit handler just before the request is enqueued; null
     * before any submit.
     */
    var loading: Loading? = null
    // Views of activity_user_verification, looked up by id
    val toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
    /**
     * Also used as the container the loading overlay is added to, so the overlay covers the whole
     * screen.
     */
    val rootView: CoordinatorLayout get() = findViewById(R.id.rootView)
    val imgId: android.widget.ImageView get() = findViewById(R.id.imgId)
    val imgId2: android.widget.ImageView get() = findViewById(R.id.imgId2)
    val tvSelectId: android.widget.TextView get() = findViewById(R.id.tvSelectId)
    val tvSelectId2: android.widget.TextView get() = findViewById(R.id.tvSelectId2)
    val btnSendRequest: android.widget.Button get() = findViewById(R.id.btnSendRequest)
    val tvHelp: android.widget.TextView get() = findViewById(R.id.tvHelp)
    val layoutMessage: View get() = findViewById(R.id.layoutMessage)
    val tvVerificationMessage: android.widget.TextView get() = findViewById(R.id.tvVerificationMessage)
    val cedtName: android.widget.EditText get() = findViewById(R.id.cedtName)
    val cedtNationalId: android.widget.EditText get() = findViewById(R.id.cedtNationalId)
    val cedtBankName: android.widget.EditText get() = findViewById(R.id.cedtBankName)
    val cedtIbanNumber: android.widget.EditText get() = findViewById(R.id.cedtIbanNumber)
    val cedtCardNumber: android.widget.EditText get() = findViewById(R.id.cedtCardNumber)

    /**
     * Only RESULT_OK results are handled, so a cancelled crop leaves the earlier file and preview
     * untouched. Each successful crop creates a new temp file in cacheDir and points the field at
     * it; the previous file is left in the cache.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 156: cropped ID card image
            if (requestCode == 156) {
                val result = CropImage.getActivityResult(data)
                if (resultCode == RESULT_OK) {
                    try {
                        // If createTempFile throws IOException, the assignment never happens, so
                        // imageFile keeps its previous value and only the stack trace is printed.
                        imageFile = File.createTempFile("salam", ".jpg", this.cacheDir)
                        // Glide loads the cropped URI asynchronously and hands it to
                        // ImageFileTarget together with the preview view and the new temp file.
                        Glide.with(this).load(result!!.uri)
                                .into(ImageFileTarget(this, imgId, imageFile!!))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result!!.error.printStackTrace()
                }
            }

            // 157: cropped selfie image
            if (requestCode == 157) {
                val result = CropImage.getActivityResult(data)
                if (resultCode == RESULT_OK) {
                    try {
                        // Mirrors the ID branch, but for the selfie preview and selfieFile.
                        selfieFile = File.createTempFile("salam2", ".jpg", this.cacheDir)
                        Glide.with(this).load(result!!.uri)
                                .into(ImageFileTarget(this, imgId2, selfieFile!!))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result!!.error.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_verification)

        // The layout must already be set here, because every view getter calls findViewById on it.
        toolbar.setContentInsetsAbsolute(0, 0)
        // Id 0 on the back button finishes the activity; the ids used below map to the branches of
        // ClickListener.onClick.
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, UserVerificationActivity.ClickListener(0, this))
        ToolbarTextView.Factory.create(this, R.string.title_user_verificaiton, toolbar)


        // The text and the image of each photo slot share a request code: ids 1 and 2 both start
        // the ID crop with 156, and ids 3 and 4 start the selfie crop with 157.
        tvSelectId.setOnClickListener(ClickListener(1, this))
        imgId.setOnClickListener(ClickListener(2, this))

        tvSelectId2.setOnClickListener(ClickListener(3, this))
        imgId2.setOnClickListener(ClickListener(4, this))

        // Id 5 submits the form and id 6 opens the help screen.
        btnSendRequest.setOnClickListener(ClickListener(5, this))

        tvHelp.setOnClickListener(ClickListener(6, this))

        // show message
        verificationMessage = intent.getStringExtra("verificationMessage")
        // Without the extra, the message panel keeps the visibility set in the layout.
        if (verificationMessage != null) {
            layoutMessage.visibility = View.VISIBLE
            tvVerificationMessage.text = verificationMessage
        }
    }

    /**
     * One listener class serves every clickable view, with id selecting the branch in onClick.
     * target must be the UserVerificationActivity, or the cast throws ClassCastException, and an
     * id outside 0–6 throws NullPointerException.
     */
    class ClickListener(val id: Int, val target: Any) : View.OnClickListener {

        override fun onClick(v: View) {
            // Both crop screens open with the guideline overlay turned on.
            val guidelines = CropImageView.Guidelines.ON
            val activity = target as UserVerificationActivity
            when (id) {
                0 -> activity.finish()

                1, 2 -> {
                    val intent = CropImage.activity().setGuidelines(guidelines).getIntent(activity)
                    activity.startActivityForResult(intent, 156)
                }

                3, 4 -> {
                    val intent = CropImage.activity().setGuidelines(guidelines).getIntent(activity)
                    activity.startActivityForResult(intent, 157)
                }

                // Nothing is sent if validateForm fails, since it has already shown the toast for
                // the first bad field. The image files are not checked, so either can be null and
                // is then passed as a null part.
                5 -> if (UserVerificationActivity.validateForm(activity)) {
                    val name = activity.cedtName.text.trim().toString()
                    val nationalCode = activity.cedtNationalId.text.trim().toString()
                    val bankName = activity.cedtBankName.text.trim().toString()
                    val iban = activity.cedtIbanNumber.text.trim().toString()
                    val card = activity.cedtCardNumber.text.trim().toString()
                    val imageFile = activity.imageFile
                    val selfieFile = activity.selfieFile

                    val rootView = activity.rootView
                    // A new helper is created on each submit and attached to the root view.
                    val loadingHelper = Loading()
                    loadingHelper.container = rootView
                    val loadingView = loadingHelper.view
                    if (loadingView == null) {
                        // first use: inflate the loading overlay and add it over the root view
                        val view = LayoutInflater.from(rootView?.context)
                                .inflate(R.layout.loading, loadingHelper.container, false)
                        loadingHelper.view = view
                        if (view != null) {
                            // The inflated view's params are replaced with MATCH_PARENT
                            // CoordinatorLayout params, so the overlay fills the root before it is
                            // added.
                            view.layoutParams = CoordinatorLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                        loadingHelper.container?.addView(loadingHelper.view)
                    } else {
                        loadingView.visibility = View.VISIBLE
                    }
                    activity.loading = loadingHelper

                    // Each field goes as its own text/plain part, in the order name, national
                    // code, bank, IBAN, card. Optional "image" and "selfie" file parts named after
                    // the temp files follow. enqueue is asynchronous, so the handler returns at
                    // once and UserVerificationCallback receives the outcome.
                    ApiClient.getInstance().getService()
                            .requestVerification(RequestBody.create("text/plain".toMediaTypeOrNull(), name),
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), nationalCode),
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), bankName),
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), iban),
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), card),
                                    if (imageFile == null) null else MultipartBody.Part.createFormData(
                                            "image", imageFile.name, RequestBody.create("multipart/form-data".toMediaTypeOrNull(), imageFile)),
                                    if (selfieFile == null) null else MultipartBody.Part.createFormData(
                                            "selfie", selfieFile.name, RequestBody.create("multipart/form-data".toMediaTypeOrNull(), selfieFile)))
                            .enqueue(UserVerificationCallback(activity))
                }

                6 -> activity.startActivity(Intent(activity, UserVerificationHelpActivity::class.java))

                else -> throw NullPointerException()
            }
        }


    }

    companion object {

        @JvmStatic
        fun validateForm(activity: UserVerificationActivity): Boolean {
            if (activity.cedtName.text.trim().toString() == "") {
                Toast.makeText(activity, R.string.error_name, Toast.LENGTH_SHORT).show()
            } else if (activity.cedtNationalId.text.trim().toString() == "") {
                Toast.makeText(activity, R.string.error_national_id, Toast.LENGTH_SHORT).show()
            } else if (activity.cedtBankName.text.trim().toString() == "") {
                Toast.makeText(activity, R.string.error_bank, Toast.LENGTH_SHORT).show()
            } else if (activity.cedtIbanNumber.text.trim() == "" || activity.cedtIbanNumber.text.length < 22) {
                Toast.makeText(activity, R.string.error_iban, Toast.LENGTH_SHORT).show()
            } else if (activity.cedtCardNumber.text.trim() == "" || activity.cedtCardNumber.text.length < 16) {
                Toast.makeText(activity, R.string.error_card, Toast.LENGTH_SHORT).show()
            } else {
                return true
            }

            return false

        }

        @JvmStatic
        fun showSuccessAndFinish(activity: UserVerificationActivity) {
            Toast.makeText(activity, R.string.profile_edited_successfully, Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }

}
