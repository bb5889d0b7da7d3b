/*
 * Carries two nullable Double coin amounts, a minimum and an advertise value.
 */
package ir.welrovik.app.android.boster.play.models

data class AdvertiseMain(
    val minCoins: Double?,
    val advertiseCoins: Double?,
)
