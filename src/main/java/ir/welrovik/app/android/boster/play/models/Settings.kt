/*
 * Immutable settings value that includes a User; every field is nullable, and upload size and
 * coefficient are strings.
 */
package ir.welrovik.app.android.boster.play.models

data class Settings (
    val user: User?,
    val updateUrl: String?,
    val settingsVersion: Int?,
    val maxUploadSize: String?,
    val matchmakingCoefficient: String?,
    val airdropStepPrice: Int?,
    val airdropStepCount: Int?,
    val videoMinimumDuration: Int?,
)
