/*
 * Stream record with its user, tags, counters and separate HLS, RTMP and WebRTC URLs.
 */
package ir.welrovik.app.android.boster.play.models

import java.util.ArrayList

/**
 * No defaults here, so each nullable argument must be passed explicitly, and the counts are
 * strings rather than numbers.
 */
data class Live(val id: Int?,
                val type: String?,
                val title: String?,
                val user: User?,
                val hlsPlayUrl: String?,
                val rtmpPlayUrl: String?,
                val rtmpPublishUrl: String?,
                val webrtcPublishUrl: String?,
                val tags:ArrayList<Tag>?,
                val donatesCount:String?,
                val likesCount:String?)
