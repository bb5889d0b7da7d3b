/*
 * Captures List<Product> as a type, read through type when Gson parses product items.
 */
package app.home;

import ir.welrovik.app.android.boster.play.models.Product;

import java.util.List;

import app.reflect.TypeToken;

public final class ProductListType extends TypeToken<List<Product>>
{
}
