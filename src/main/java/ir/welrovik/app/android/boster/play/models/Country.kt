/*
 * Country with id, name, flag and dialCode; all four are nullable, required arguments.
 */
package ir.welrovik.app.android.boster.play.models

data class Country(
        val id: Int?,
        val name: String?,
        val flag: String?,
        val dialCode : String?
)
