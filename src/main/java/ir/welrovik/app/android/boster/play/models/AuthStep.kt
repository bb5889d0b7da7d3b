/*
 * Describes one verification step with its status and any admin comment and date, all nullable
 * strings.
 */
package ir.welrovik.app.android.boster.play.models

data class AuthStep(
    val step: String?,
    val stepText: String?,
    val status: String?,
    val adminComment: String?,
    val adminCommentDate: String?,
)
