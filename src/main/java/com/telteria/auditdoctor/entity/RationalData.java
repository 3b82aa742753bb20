/*
 * Plain data holder pairing an slcode string with an err string, each read and written through a
 * getter and setter.
 */
package com.telteria.auditdoctor.entity;

public class RationalData {

    private String slcode;
    private String err;

    public String getSlcode() {
        return slcode;
    }

    public void setSlcode(String slcode) {
        this.slcode = slcode;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }
}
