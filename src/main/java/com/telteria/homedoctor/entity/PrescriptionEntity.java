/*
 * Holds one page of the prescription list: a result flag, the total count across all pages, and
 * the page's entries. Each entry has patient details, a creation time, diagnoses and the
 * prescribed drugs. DataList and DrugList are nested in the outer class rather than inside Data.
 * Only prescriptionStatus has a setter, so a caller can change an entry's status in place without
 * reloading the page.
 */
package com.telteria.homedoctor.entity;

import java.util.List;

/**
 * One page of prescriptions for the pharmacist, with the total count for paging.
 */
public class PrescriptionEntity {

    private boolean result;
    private Data data;

    public boolean isResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * totalCount covers every page, not just this one. For example, with 45 in total and pages
         * of 20, the third page holds the last 5, and paging stops once 45 entries are loaded.
         */
        private int totalCount;
        private List<DataList> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public List<DataList> getDataList() {
            return dataList;
        }
    }

    public static class DataList {

        private String prescriptionId;
        private String prescriptionStatus;
        private String patientName;
        private String gender;
        /**
         * patientAge and patientAgeStr are parsed independently, one as a number and one as
         * display text; a missing age key gives 0 for the number and null for the text.
         */
        private int patientAge;
        private String patientAgeStr;
        private String createTime;
        private String limitScore;
        /**
         * A plain list of strings, one per diagnosis; it is null when the key is absent.
         */
        private List<String> diagnosisDTOS;
        private List<DrugList> drugList;

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public String getPrescriptionStatus() {
            return prescriptionStatus;
        }

        /**
         * The only setter in the file; it changes this entry's status in place.
         */
        public void setPrescriptionStatus(String prescriptionStatus) {
            this.prescriptionStatus = prescriptionStatus;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getGender() {
            return gender;
        }

        public int getPatientAge() {
            return patientAge;
        }

        public String getPatientAgeStr() {
            return patientAgeStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLimitScore() {
            return limitScore;
        }

        public List<String> getDiagnosisDTOS() {
            return diagnosisDTOS;
        }

        public List<DrugList> getDrugList() {
            return drugList;
        }
    }

    public static class DrugList {

        /**
         * Every drug field is a string as received, number included, so callers must parse any
         * field they need for arithmetic.
         */
        private String commonName;
        private String norms;
        private String usageName;
        private String number;
        private String unit;
        private String frequencyName;

        public String getCommonName() {
            return commonName;
        }

        public String getNorms() {
            return norms;
        }

        public String getUsageName() {
            return usageName;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit() {
            return unit;
        }

        public String getFrequencyName() {
            return frequencyName;
        }
    }
}
