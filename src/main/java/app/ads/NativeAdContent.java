/*
 * Binder interface exposing a native ad's assets, such as headline, body, icon, images, price and
 * star rating, plus calls that track and untrack views, record impressions and handle clicks.
 * Views cross the interface wrapped in ObjectWrapper.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;

import wrapper.ObjectWrapper;

import java.util.List;

public interface NativeAdContent extends IInterface {
    void trackView(ObjectWrapper view);

    /**
     * Boolean query kept beside handleClick; overridesImpressionRecording plays the same part
     * beside recordImpression.
     */
    boolean overridesClickHandling();

    void trackViews(ObjectWrapper view, ObjectWrapper clickable, ObjectWrapper nonClickable);

    void recordImpression();

    ObjectWrapper getAdChoicesContent();

    ObjectWrapper getMediaContent();

    boolean overridesImpressionRecording();

    void handleClick(ObjectWrapper view);

    void untrackView(ObjectWrapper view);

    String getHeadline();

    NativeImage getIcon();

    String getBody();

    Bundle getExtras();

    VideoController getVideoController();

    String getCallToAction();

    List getImages();

    ObjectWrapper getWrappedAd();

    String getAdvertiser();

    NativeAttribution getAttribution();

    double getStarRating();

    String getPrice();
}
