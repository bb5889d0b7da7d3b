/*
 * Captures List<Shop> as a type, read through type when Gson parses shop items.
 */
package app.home;

import ir.welrovik.app.android.boster.play.models.Shop;

import java.util.List;

import app.reflect.TypeToken;

public final class ShopListType extends TypeToken<List<Shop>>
{
}
