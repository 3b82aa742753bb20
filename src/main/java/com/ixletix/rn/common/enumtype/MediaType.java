/*
 * Plain enum naming four media states, with no fields or methods.
 */
package com.ixletix.rn.common.enumtype;

public enum  MediaType {
    MEDIA_STOP,
    MEDIA_START,
    MEDIA_PLAY,
    MEDIA_REMOVE

}
