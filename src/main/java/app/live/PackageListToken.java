/*
 * Supplies the List-of-LivePackage type that LivePackagesFragment passes to Gson.
 */
package app.live;

import app.reflect.TypeToken;

import ir.welrovik.app.android.boster.play.models.LivePackage;

import java.util.List;

public final class PackageListToken extends TypeToken<List<? extends LivePackage>> {
}
