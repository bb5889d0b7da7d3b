/*
 * Captures List<Live> as a type, read through type when Gson parses live items.
 */
package app.home;

import ir.welrovik.app.android.boster.play.models.Live;

import java.util.List;

import app.reflect.TypeToken;

public final class LiveListType extends TypeToken<List<Live>>
{}
