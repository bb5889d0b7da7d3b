/*
 * Game record in which every field is optional and defaults to null.
 */
package ir.welrovik.app.android.boster.play.models

import java.util.ArrayList
import java.util.HashMap

/**
 * image is typed Any?, so its contents have no compile-time type.
 */
data class Game(val id: Int?=null,
                val name:String?=null,
                val display:Int?=null,
                val image:Any?=null,
                val logo:String?=null,
                val consoles:ArrayList<Console>?=null,
                val competitionTypesText: HashMap<String,String>?=null)
