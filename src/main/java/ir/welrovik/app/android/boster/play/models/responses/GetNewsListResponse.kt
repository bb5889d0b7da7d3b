/*
 * Pairs nullable News and Category lists on the EnhancedResponse base; either list can be null on
 * its own.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Category
import ir.welrovik.app.android.boster.play.models.News
import java.util.ArrayList

data class GetNewsListResponse(
    val news: ArrayList<News>?,
    val newsCategories: ArrayList<Category>?
) : EnhancedResponse()
