/*
 * Supplies the List<Country?> type that filterCountries hands to Gson for parsing.
 */
package app.ui2

import app.reflect.TypeToken
import ir.welrovik.app.android.boster.play.models.Country

class CountryListType : TypeToken<List<Country?>?>()
