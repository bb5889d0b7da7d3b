/*
 * Holds a nullable list of tags as plain strings, not Tag objects.
 */
package ir.welrovik.app.android.boster.play.models.responses

import java.util.ArrayList

data class TagsListResponse(val tags: ArrayList<String>?) : EnhancedResponse()
