package com.talrinex.data.model;

/**
 * One option of a question; checked and options are set while answering.
 */
public class ExamOptionsListBean {

    private String examOptionContent;
    private boolean checked;
    private String options;

    public String getExamOptionContent() {
        return examOptionContent;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getOptions() {
        return options;
    }

    /**
     * Only checked and options change after loading. The option text stays as the server sent it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setOptions(String options) {
        this.options = options;
    }
}
