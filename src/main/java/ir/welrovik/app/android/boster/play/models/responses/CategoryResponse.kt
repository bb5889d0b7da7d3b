/*
 * Holds a nullable, mutable ArrayList of Category, where null and an empty list are distinct
 * states.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Category

data class CategoryResponse(
    val categories: ArrayList<Category>?
) : EnhancedResponse()
