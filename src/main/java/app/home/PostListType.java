package app.home;

import ir.welrovik.app.android.boster.play.models.Post;

import java.util.List;

import app.reflect.a_2;

/**
 * Fixes the type argument to List<Post>. HorizontalSectionView takes its b field as a Type.
 */
public final class PostListType extends a_2<List<Post>>
{}
