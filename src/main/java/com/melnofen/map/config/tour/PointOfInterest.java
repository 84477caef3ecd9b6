/*
 * Map feature with its own point description and with image, audio and video references, each an
 * empty string until set. TourGeometryHandler fills them from the children of a TRPoint element.
 */
package com.melnofen.map.config.tour;

import com.melnofen.map.config.MapFeature;

public class PointOfInterest extends MapFeature {
    /**
     * Kept apart from the inherited description; the geometry handler writes a point's description
     * element here.
     */
    private String pointDescription = "";
    private String image = "";
    private String audio = "";
    private String video = "";

    public void setPointDescription(String d) {
        this.pointDescription = d;
    }

    public String getPointDescription() {
        return pointDescription;
    }

    public void setImage(String i) {
        this.image = i;
    }



    public String getImage() {
        return image;
    }

    public void setAudio(String a) {
        this.audio = a;
    }



    public String getAudio() {
        return audio;
    }

    public void setVideo(String v) {
        this.video = v;
    }



    public String getVideo() {
        return video;
    }

} // PointOfInterest
