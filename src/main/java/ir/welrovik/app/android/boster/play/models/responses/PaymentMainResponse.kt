/*
 * Gathers the main payment reply: the packages, an Ads value, a special package and an
 * inAppPurchase Int, with every field nullable.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Ads
import ir.welrovik.app.android.boster.play.models.Package
import ir.welrovik.app.android.boster.play.models.SpecialPackage

data class PaymentMainResponse(val packages:ArrayList<Package>?,val googleAd:Ads?,val inAppPurchase:Int?,val specialPackage: SpecialPackage?) : EnhancedResponse()
