// Stand-in for Matisse's camera-capture setting (its CaptureStrategy; Matisse is not served here),
// which the copied picker settings hold under this name (app.media.MediaFilter,
// app.media2.CastFileHelper). The code stores no capture setting and reads none, so it carries no
// members.
package capture;

public final class CaptureController {
}
