/*
 * Mutable, non-nullable image and url fields whose defaults allow a no-argument constructor.
 */
package ir.welrovik.app.android.boster.play.models

data class ImageRotaryBanner(var image: String="", var url: String="")
