/*
 * Holds one product record with all properties nullable; as a data class it compares and copies by
 * value.
 */
package ir.welrovik.app.android.boster.play.models

/**
 * Only status is var and can change after construction; prices, discount and inventory are
 * strings, so arithmetic needs parsing.
 */
data class Product(
        val id: Int?, val name: String?,
        val shopId: Int?, var status: String?,
        val basicPrice: String?, val price: String?,
        val discount: String?, val inventory: String?,
        val showInventory: String?, val displayIndex: String?,
        val desc: String?, val rate: String?,
        val thumbnail: String?, val category: Category?,
        val images: ArrayList<String>?, val shop: Shop?,
        val userId: Int?, val isNft: Int?,
        val currencyText: String?, val currency: String?,
        val isNftText: String?, val currencyIcon: String?,
        val isInstantDelivery: Int?
)
