package com.gartavo.orm;

/** 表明此类需要被存储和操作 */
public interface TableAble {

}
