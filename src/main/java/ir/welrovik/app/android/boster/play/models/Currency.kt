/*
 * Holds a currency's icon, name and value, each nullable and required in the constructor.
 */
package ir.welrovik.app.android.boster.play.models

data class Currency(val icon: String?,
                    val name: String?,
                    val value: String?)
