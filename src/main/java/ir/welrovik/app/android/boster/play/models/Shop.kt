/*
 * Holds one shop record with its owner, location, categories and products. Every field is
 * nullable, so callers must null-check each value before use.
 */
package ir.welrovik.app.android.boster.play.models

import java.util.ArrayList

/**
 * Equality and hashCode cover every field, including the nested user and both lists.
 */
data class Shop(
    val id: Int?,
    val userId: Int?,
    val name: String?,
    val image: String?,
    val banner: String?,
    val address: String?,
    val desc: String?,
    val statusColor: String?,
    val statusText: String?,
    val phone: String?,
    val latitude: Double?,
    val longitude: Double?,
    val user: User?,
    val categories: ArrayList<Category>?,
    val products: ArrayList<Product>?,
)
