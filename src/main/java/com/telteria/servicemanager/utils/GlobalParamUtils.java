/*
 * Keeps a single process-wide instance that holds one PharmacisthomeData record, so code that sets
 * the record and code that reads it later share the same object. getInstance creates the instance
 * lazily. The record stays null until setPharmacisthomeData is called, and setting it again
 * replaces the previous reference.
 */
package com.telteria.servicemanager.utils;

public class GlobalParamUtils {
    public static final String KEY_PHARMACISTHOME = "pharmacisthome";
    private static GlobalParamUtils paramUtils;
    private PharmacisthomeData pharmacisthomeData = null;

    private GlobalParamUtils() {

    }

    /**
     * Checks for null twice. The outer check skips locking once the instance exists, and the inner
     * check inside the class lock stops two racing threads from each creating an instance.
     */
    public static GlobalParamUtils getInstance() {
        if (paramUtils == null) {
            synchronized (GlobalParamUtils.class) {
                if (paramUtils == null) {
                    paramUtils = new GlobalParamUtils();
                }
            }
        }
        return paramUtils;
    }

    public PharmacisthomeData getPharmacisthomeData() {
        return pharmacisthomeData;
    }

    public void setPharmacisthomeData(PharmacisthomeData pharmacisthomeData) {
        this.pharmacisthomeData = pharmacisthomeData;
    }

    public static class PharmacisthomeData {
        private int pharmacistIndex;
        private int pharmacistType;
        private String pharmacistStatus;

        public int getPharmacistIndex() {
            return pharmacistIndex;
        }

        public void setPharmacistIndex(int pharmacistIndex) {
            this.pharmacistIndex = pharmacistIndex;
        }

        public int getPharmacistType() {
            return pharmacistType;
        }

        public void setPharmacistType(int pharmacistType) {
            this.pharmacistType = pharmacistType;
        }

        public String getPharmacistStatus() {
            return pharmacistStatus;
        }

        public void setPharmacistStatus(String pharmacistStatus) {
            this.pharmacistStatus = pharmacistStatus;
        }
    }


}
