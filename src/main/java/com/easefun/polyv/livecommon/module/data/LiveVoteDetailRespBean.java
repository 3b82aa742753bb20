package com.easefun.polyv.livecommon.module.data;

import com.telteria.mcbase.bean.BaseBean;

import java.util.List;

/**
 * One questionnaire: its state, whether the user has answered, and its topics with their options,
 * the user's choices and everyone's counts.
 */
public class LiveVoteDetailRespBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private int id;
        private int status;
        private int is_answer;
        private String created_at;
        private String status_text;
        private List<TopicData> topic_data;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_answer() {
            return is_answer;
        }

        public void setIs_answer(int is_answer) {
            this.is_answer = is_answer;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStatus_text() {
            return status_text;
        }

        public List<TopicData> getTopic_data() {
            return topic_data;
        }
    }

    /**
     * topic_type 1 is a single choice, any other value a multiple choice.
     */
    public static class TopicData {

        private int topic_id;
        private int topic_type;
        private String topic_title;
        private int is_answer;
        private String remarks;
        private List<OptionData> option_data;

        public int getTopic_id() {
            return topic_id;
        }

        public int getTopic_type() {
            return topic_type;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public int getIs_answer() {
            return is_answer;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public List<OptionData> getOption_data() {
            return option_data;
        }
    }

    public static class OptionData {

        private int option_id;
        private String option_content;
        private int is_choose;
        private int choose_count;
        private double percent;

        public int getOption_id() {
            return option_id;
        }

        public String getOption_content() {
            return option_content;
        }

        public int getIs_choose() {
            return is_choose;
        }

        public void setIs_choose(int is_choose) {
            this.is_choose = is_choose;
        }

        public int getChoose_count() {
            return choose_count;
        }

        public double getPercent() {
            return percent;
        }
    }
}
