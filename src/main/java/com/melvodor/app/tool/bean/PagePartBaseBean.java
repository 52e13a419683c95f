package com.melvodor.app.tool.bean;

/**
 * Empty base type; only HolidayHomeLeave extends it.
 */
public class PagePartBaseBean {

}
