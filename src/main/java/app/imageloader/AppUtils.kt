/*
 * Gathers helpers that screens call with their own Context or activity: naming a picked file URI,
 * building a stable device id, opening share, rate, in-app or web links, formatting durations and
 * counts, and sizing and tinting views. The object holds no fields. The only state it keeps is the
 * fallback UUID that getDeviceId stores in shared preferences and reads back on later calls.
 */
package app.imageloader

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.listeners.ThemedActivity
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity
import java.io.File
import java.util.UUID

@Suppress("unused")
object AppUtils {
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@JvmStatic
	fun getFileName(ctx: Context, uri: Uri): String {
		// Sources are tried in order, stopping at the first non-null one: the provider's display
		// name, the last part of the URI path, a second display-name query, the document id, and
		// then the fixed fallback text.
		var result: String? = null
		if (uri.scheme != null && uri.scheme.equals("content", false)) {
			val cursor: Cursor? = ctx.contentResolver.query(uri, null, null, null, null)
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
					}
				} finally {
					cursor.close()
				}
			}
		}
		if (result == null) {
			result = uri.path
			// For a path of /storage/docs/report.pdf the result becomes report.pdf, and a path
			// with no slash is kept whole.
			val cut: Int? = result?.lastIndexOf('/')

			if (cut != null && cut != -1) {
				result = result?.substring(cut + 1)
			}
		}
		if (result == null) {
			// Reached only when uri.path is null, because the step above otherwise leaves a
			// non-null result; an error in this query is logged and counts as no name.
			result = ctx.contentResolver.let { resolver ->
				var filename: String? = null
				var cursor: Cursor? = null
				try {
					cursor = resolver.query(uri, Array(1) { OpenableColumns.DISPLAY_NAME }, null, null, null)
					if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
						filename = cursor.getString(0)
					}
				} catch (e: Exception) {
					Log.w("DocumentFile", "Failed query: $e")
				} finally {
					cursor?.close()
				}

				filename
			}
		}
		if (result == null) {
			result = DocumentsContract.getDocumentId(uri)
		}
		return result ?:"Attached File"
	}

	@JvmStatic
	fun getDeviceId(actvt: ThemedActivity): String {
		// Sources are tried in order, and each id is prefixed with its source, so ids from
		// different sources always differ.
		var id: String? = null
		// Try android id
		try {
			val aId = Settings.Secure.getString(actvt.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
			// An empty string is treated the same as a missing value.
			if (aId != null && aId != "") {
				id = "ANDROIDID@$aId"
			}
		} catch (ex: Exception) {
			ex.printStackTrace()
		}

		// Try serial
		if (id == null) {
			try {
				val serial = Build.SERIAL
				if (serial != null && serial != "") {
					id = "SERIAL@$serial"
				}
			} catch (ex: Exception) {
				ex.printStackTrace()
			}
		}

		// Fallback -> generate uuid
		if (id == null) {
			val prefs = actvt.getSharedPreferences("@@@", Context.MODE_PRIVATE)
			// The UUID is made once and stored, so later calls that reach this fallback return the
			// same id.
			if (prefs.getString("uniqueId", "") == "") {
				id = "UUID@" + UUID.randomUUID()
				prefs.edit().putString("uniqueId", id).apply()
			} else {
				id = prefs.getString("uniqueId", "")
			}
		}
		return id ?: ""
	}


	@JvmStatic
	fun openLink(context: Context, s: String?) {
		var intent: Intent? = null
		// A null link does nothing. The words share and rate are keywords, and any other string is
		// treated as a link.
		if (s != null) {
			when (s) {
				"share" -> {
					try {
						val packageInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
						val appFile = File(packageInfo.publicSourceDir)
						// The authority is the package name plus .fileprovider and must match a
						// declared FileProvider; the installed APK file is then sent as the
						// stream.
						val finalAppUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", appFile)
						intent = Intent().apply {
							action = Intent.ACTION_SEND
							type = "application/*"
							putExtra(Intent.EXTRA_STREAM, finalAppUri)
							// Without this flag the receiving app could not read the content URI.
							addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
						}
					} catch (e: PackageManager.NameNotFoundException) {
						e.printStackTrace()
					}
				}
				"rate" -> {
					intent = Intent(Intent.ACTION_VIEW).apply {
						val pkgName = context.packageName
						data = Uri.parse("market://details?id=$pkgName")
					}
				}
			}
			if (intent != null) {
				context.startActivity(intent)
			} else {
				try {
					// Links with the app's own boster scheme are routed inside the app instead of
					// through an ACTION_VIEW intent.
					if (s.startsWith("boster://")) {
						val uri = Uri.parse(s)
						SplashActivity.DeepLinkRouter.openDeepLink(context, uri)
					} else {
						intent = Intent(Intent.ACTION_VIEW)
						intent.data = Uri.parse(s)
						context.startActivity(intent)
					}
				} catch (e: ActivityNotFoundException) {
					e.printStackTrace()
				}
			}
		}
	}

	@JvmStatic
	fun formatDuration(duration: Int?): String {
		if (duration == null) return ""
		// For 3725 seconds: hours is 1, minutes is (3725 - 3600) / 60 = 2 and seconds is 5, giving
		// 01:02:05. For 125 seconds, hours is zero, so the result is 02:05.
		val hours = duration / 3600
		val minutes = (duration - hours * 3600) / 60
		val seconds = duration % 60
		if (hours == 0) return "${padTwoDigits(minutes)}:${padTwoDigits(seconds)}"
		return "${padTwoDigits(hours)}:${padTwoDigits(minutes)}:${padTwoDigits(seconds)}"
	}

	fun formatNumber(value: Any?): String {
		if (value == null) return ""
		// Types other than Long, Int and String count as 0, and a String that is not a number
		// throws from toLong.
		val valueNumber = when (value) {
			is Long -> value
			is Int -> value.toLong()
			is String -> value.toLong()
			else -> 0L
		}
		// Single digits are returned as they are. Larger and negative values get grouping from the
		// default locale, so 1234567 becomes 1,234,567 in a locale that groups with commas.
		if (valueNumber in 0L..9) return valueNumber.toString()
		return String.format("%,02d", valueNumber)
	}

	fun padTwoDigits(value: Int): String {
		if (value < 10) {
			return "0$value"
		}
		return value.toString()
	}

	@JvmStatic
	fun dpToPx(context: Context?, dp: Float): Int {
		val r: Resources? = context?.resources
		// Scales by the display density and truncates toward zero, so 10.5 dp at density 1.5 gives
		// 15.75 and returns 15.
		val px: Int = TypedValue
			.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r?.displayMetrics)
			.toInt()
		return px
	}

	fun getScreenWidth(activity: Activity?): Int {
		val metrics = DisplayMetrics()
		activity?.let {
			activity.windowManager
				?.defaultDisplay
				?.getMetrics(metrics)
		}
		// With a null activity the metrics are never filled in, so 0 is returned.
		return metrics.widthPixels
	}

	@JvmStatic
	fun getWindowWidth(activity: Context?): Int {
		val wm = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
		val display = wm.defaultDisplay
		return display.width
	}


	fun applyAlternatingBackground(index: Int, groupSize: Int, context: FragmentActivity, mainLayout: View) {
		val typedValue = TypedValue()
		val theme = context.theme

		// Rows alternate between dark and light in runs of groupSize
		val isLightColor = index % (groupSize * 2) >= groupSize * 1
		theme.resolveAttribute(
			if (isLightColor) R.attr.colorListLight else R.attr.colorListDark, typedValue, true
		)

		// Because references are resolved, data holds the color itself when the attribute points
		// at a color resource.
		mainLayout.setBackgroundColor(typedValue.data)
	}
}
