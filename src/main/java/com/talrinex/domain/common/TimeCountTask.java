/*
 * Counts from start toward end on the calling thread, blocking it. Each step moves now by
 * interval, recomputes the completed percentage and sleeps interval milliseconds. Progress goes to
 * onSuccess either at every step or only once at the end. The final onSuccess always carries
 * percentage 100, which is what isComplete tests.
 */
package com.talrinex.domain.common;

import android.os.SystemClock;

import com.talrinex.domain.UseCase;

/**
 * 计时任务
 */

public class TimeCountTask extends UseCase<TimeCountTask.RequestValues, TimeCountTask.ResponseValue> {

    private static final int MAX_PERCENTAGE = 100;

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        long start = requestValues.start;
        long end = requestValues.end;
        // The sign of interval is ignored, because direction comes from comparing end with start.
        // interval is both the step size and the sleep time in milliseconds, and it must be
        // non-zero for now to move.
        long interval = Math.abs(requestValues.interval);

        long delta = end - start;
        long deltaAbs = Math.abs(delta);
        // start equal to end is rejected with code -1, which also keeps deltaAbs non-zero for the
        // division below.
        if (deltaAbs == 0) {
            getUseCaseCallback().onError(-1, "计时任务参数错误");
            return;
        }

        int factor;
        if (delta < 0) {
            factor = -1;
        } else {
            factor = 1;
        }

        int percentage = 0;
        long now = start;
        // Example with start 0, end 1000, interval 300 and updates on: it reports 0%, 30%, 60% and
        // 90%. Then now becomes 1200, 120% is clamped to 100, and the loop ends after a fourth
        // sleep. now can overshoot end.
        while (percentage < MAX_PERCENTAGE) {
            // Read from requestValues on each pass, unlike start, end and interval, so
            // setUpdateProgress during a run takes effect at the next step.
            if (requestValues.isUpdateProgress) {
                TimeCountTask.ResponseValue value = new TimeCountTask.ResponseValue(start, end, now, percentage);
                getUseCaseCallback().onSuccess(value);
            }

            now = now + factor * interval;
            // 1.0 forces floating-point division, and the cast truncates, so 299 of 1000 gives 29.
            percentage = (int) ((1.0 * Math.abs(now - start) / deltaAbs) * 100);
            if (percentage > MAX_PERCENTAGE) {
                percentage = MAX_PERCENTAGE;
            }
            SystemClock.sleep(interval);
        }

        // Sent whether or not updates are on, and only here does percentage equal 100.
        TimeCountTask.ResponseValue value = new TimeCountTask.ResponseValue(start, end, now, percentage);
        getUseCaseCallback().onSuccess(value);
    }

    public static class RequestValues implements UseCase.RequestValues {

        private long start;//开始时间

        private long end;//结束时间

        private long interval;//时间间隔

        private boolean isUpdateProgress;//是否更新进度给回调接口

        public RequestValues(long start, long end, long interval, boolean isUpdateProgress) {
            this.start = start;
            this.end = end;
            this.interval = interval;
            this.isUpdateProgress = isUpdateProgress;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public boolean isUpdateProgress() {
            return isUpdateProgress;
        }

        public void setUpdateProgress(boolean updateProgress) {
            isUpdateProgress = updateProgress;
        }

        @Override
        public String toString() {
            return "{" +
                    "start=" + start +
                    ", end=" + end +
                    ", interval=" + interval +
                    ", isUpdateProgress=" + isUpdateProgress +
                    '}';
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private long start;//开始时间

        private long end;//结束时间

        private long now;//当前时间

        private int percentage;//完成百分比

        public boolean isComplete() {
            return percentage == MAX_PERCENTAGE;
        }

        public ResponseValue(long start, long end, long now, int percentage) {
            this.start = start;
            this.end = end;
            this.now = now;
            this.percentage = percentage;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public long getNow() {
            return now;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public int getPercentage() {
            return percentage;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        @Override
        public String toString() {
            return "{" +
                    "start=" + start +
                    ", end=" + end +
                    ", now=" + now +
                    ", percentage=" + percentage +
                    '}';
        }
    }

}
