/*
 * Captures List<Category> as a type, read through type when Gson parses shopCategory items.
 */
package app.home;

import ir.welrovik.app.android.boster.play.models.Category;

import java.util.List;

import app.reflect.TypeToken;

public final class CategoryListType extends TypeToken<List<Category>>
{}
