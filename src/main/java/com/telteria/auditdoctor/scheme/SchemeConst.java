/*
 * Holds the custom-scheme prefix that SchemeTools matches to open a page, and the marker that
 * precedes the page payload.
 */
package com.telteria.auditdoctor.scheme;

public class SchemeConst {
    public static String RN_SCHEME_OPEN_PAGE = "alsk://rn_openpage?content=";
    public static String SCHEME_CONTENT_PREFIX = "?content=";
}
