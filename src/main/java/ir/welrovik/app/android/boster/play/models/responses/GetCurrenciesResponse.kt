/*
 * Wraps a nullable list of currencies and extends EnhancedResponse; check it for null before use.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Currency

import java.util.ArrayList

data class GetCurrenciesResponse (
    val currencies: ArrayList<Currency>?
) : EnhancedResponse()
