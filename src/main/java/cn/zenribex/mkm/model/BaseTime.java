/*
 * Plain base class that holds year, month and day as three separate strings. Nothing here parses
 * or checks them, and each stays null until a setter is called.
 */
package cn.zenribex.mkm.model;

/**
 * 带年、月、日(字符串)的模型基类，相册按日期分组显示
 */
public class BaseTime {
    private String year;
    private String month;
    private String day;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
