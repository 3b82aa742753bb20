package com.telteria.homedoctor.entity;

import java.io.Serializable;

/**
 * An audio item handed to the player screen as an intent extra: title, summary and the audio URL.
 */
public class MediaEntity implements Serializable {

    private String title;
    private String summary;
    private String frequencyUrl;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getFrequencyUrl() {
        return frequencyUrl;
    }
}
