package ir.welrovik.app.android.boster.play.models.responses

/**
 * Holds a nullable ArrayList of tags whose String elements are declared non-null.
 */
data class FavoriteTagsResponse(
    val tags: ArrayList<String>?
) : EnhancedResponse()
