/*
 * Captures List<Post> as a type, read through type when Gson parses post items.
 */
package app.home;

import ir.welrovik.app.android.boster.play.models.Post;

import java.util.List;

import app.reflect.TypeToken;

public final class PostListType extends TypeToken<List<Post>>
{}
