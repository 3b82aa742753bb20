package com.telteria.homedoctor.entity;

/**
 * A health document of the home tab, opened by its document number.
 */
public class HomeHealthEntity {

    private String title;
    private String documentNo;
    private String code;

    public HomeHealthEntity(String title, String documentNo, String code) {
        this.title = title;
        this.documentNo = documentNo;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getDocumentNo() {
        return documentNo;
    }
}
