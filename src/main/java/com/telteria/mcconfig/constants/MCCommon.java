package com.telteria.mcconfig.constants;

/**
 * 公共状态定义
 */
public class MCCommon {

    /**
     * 直播（会议）状态：申请审核中、审核未通过、审核超时、已取消、待开始、直播中、已结束
     */
    public enum LiveCreatedStatus {
        Under_Review, Audit_not_passed, Timeout, Cancelled, To_start, Started, End;

        /**
         * The server's status code: 10/30/40 under review, 11/41 not passed, 13/43 review timed
         * out, 50/53 to start, 51 live, 60/61 ended (61 with a replay), 99 cancelled. Any other
         * code counts as under review.
         */
        public static LiveCreatedStatus getStatus(int code) {
            switch (code) {
                case 11:
                case 41:
                    return Audit_not_passed;
                case 13:
                case 43:
                    return Timeout;
                case 99:
                    return Cancelled;
                case 50:
                case 53:
                    return To_start;
                case 51:
                    return Started;
                case 60:
                case 61:
                    return End;
                default:
                    return Under_Review;
            }
        }
    }
}
