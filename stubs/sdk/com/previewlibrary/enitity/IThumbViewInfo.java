/*
 * Stand-in for ZoomPreviewPicture's IThumbViewInfo (com.previewlibrary.enitity, the library's
 * spelling): an image to preview, by its URL.
 */
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();
}
