/*
 * Stand-in for the Polyv live SDK: the channel's own emotion images.
 */
package com.easefun.polyv.livescenes.model;

public class PLVEmotionImageVO {

    public static class EmotionImage {
        private final String url;

        public EmotionImage(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
