package app.home;

import ir.welrovik.app.android.boster.play.models.Product;

import java.util.List;

import app.reflect.a_2;

/**
 * Fixes the type argument to List<Product>. HorizontalSectionView takes its b field as a Type.
 */
public final class ProductListType extends a_2<List<Product>>
{
}
