package com.telteria.mydoctor.entity;

/**
 * Reply of the task count: the open ECG tasks and other tasks.
 */
public class EcgTaskCountEntity {

    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int countEcgTask;
        private int countTask;

        public int getCountEcgTask() {
            return countEcgTask;
        }

        public int getCountTask() {
            return countTask;
        }
    }
}
