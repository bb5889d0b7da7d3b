/*
 * Plain basket-entry record with prices held as strings; only count is mutable, and isNft and
 * currencyIcon default to null.
 */
package ir.welrovik.app.android.boster.play.models

data class BasketItem(
    val id: Int?,
    var count: Int?,
    val basicPrice: String?,
    val price: String?,
    val totalPrice: String?,
    val product: Product?,
    val isNft: Int? = null,
    val currencyIcon: String? = null,
    val currencyText: String?
)
