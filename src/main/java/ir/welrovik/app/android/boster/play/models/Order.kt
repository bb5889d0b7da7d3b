/*
 * Holds one order's buyer, shop, basket and payment details, and every field is nullable.
 */
package ir.welrovik.app.android.boster.play.models

/**
 * Data-class equality covers all nineteen properties, so changes to the mutable baskets list
 * affect it.
 */
data class Order(
    val id: Int?,
    val status: String?,
    val statusText: String?,
    val paymentType: String?,
    val createdAtFa: String?,
    val userId: Int?,
    val totalPrice: String?,
    val desc: String?,
    val name: String?,
    val phone: String?,
    val address: String?,
    val protest: Protest?,
    val buyerCode: String?,
    val baskets: ArrayList<BasketItem>?,
    val statusColor: String?,
    val shop:Shop?,
    val user:User?,
    val currencyIcon:String?,
    val paymentAddress:String?
)
