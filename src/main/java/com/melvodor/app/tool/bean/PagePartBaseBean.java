package com.melvodor.app.tool.bean;

/**
 * Empty base type; in the code shown only HolidayHomeLeave extends it.
 */
public class PagePartBaseBean {

}
