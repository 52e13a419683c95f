/*
 * One circle as Gson parses it from the server's JSON, with each field bound to the key in the
 * constant above it. The hospital and department each arrive twice, as a display name and as an
 * int id. The class keeps both without checking that they agree.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 圈子(小组)信息：名称、所属医院科室、成员和邀请二维码。
 */
public class CircleInfo{

	/**
	 * 圈子编号
	 */
	public final static String CIRCLE_ID = "circle_id";
	@SerializedName(CIRCLE_ID)
	private int circleId;

	/**
	 * 圈子名称
	 */
	public final static String NAME = "name";
	@SerializedName(NAME)
	private String name;

	/**
	 * 医院名称
	 */
	public final static String HOSPITAL = "hospital";
	@SerializedName(HOSPITAL)
	private String hospital;

	/**
	 * 医院编号
	 */
	public final static String HOSPITAL_ID = "hospital_id";
	@SerializedName(HOSPITAL_ID)
	private int hospitalId;

	/**
	 * 科室名称
	 */
	public final static String DEPARTMENT = "department";
	@SerializedName(DEPARTMENT)
	private String department;

	/**
	 * 科室编号
	 */
	public final static String DEPARTMENT_ID = "department_id";
	@SerializedName(DEPARTMENT_ID)
	private int departmentId;

	/**
	 * 圈子成员
	 */
	public final static String MEMBERS = "members";
	/**
	 * Null when the key is absent. Each element is an AccountUser parsed from the same reply.
	 */
	@SerializedName(MEMBERS)
	private List<AccountUser> members;

	/**
	 * 邀请二维码图片地址
	 */
	public final static String TWO_DIM_CODE_URL = "two_dim_code_url";
	@SerializedName(TWO_DIM_CODE_URL)
	private String twoDimCodeUrl;

	public int getCircleId() {
		return circleId;
	}

	public String getName() {
		return name;
	}

	public String getHospital() {
		return hospital;
	}

	public int getHospitalId() {
		return hospitalId;
	}

	public String getDepartment() {
		return department;
	}

	public int getDepartmentId() {
		return departmentId;
	}

	/**
	 * Returns the parsed list itself, so a change made by a caller is seen by every other holder
	 * of this object.
	 */
	public List<AccountUser> getMembers() {
		return members;
	}

	/**
	 * Holds the image address as sent; nothing here loads or checks it.
	 */
	public String getTwoDimCodeUrl() {
		return twoDimCodeUrl;
	}

}
