/*
 * Adds no fields to PageBaseBean, so only what that base type declares is read.
 */
package com.melvodor.app.tool.bean.page;

import com.melvodor.app.tool.bean.PageBaseBean;

public class CommonPage extends PageBaseBean{

}
