/*
 * Groups app-wide constants: activity request codes, a success status, an online-parameter key and
 * arrange action types, plus enums mapping integer codes and Chinese display names to typed
 * values. Each enum lookup scans values() in declaration order and falls back to none when nothing
 * matches.
 */
package com.melvodor.app.tool.common;

public class Constants {
	
	public static final int TIME_STAMP_LENGTH = 10;
	
	public static final int ACTIVITY_REQUEST_REFREASH_CODE = 4;
	
	public static final int ACTIVITY_REQUEST_HOSPITAL_SELECT_CODE = 1;
	
	public static final int ACTIVITY_REQUEST_DEPARTMENT_SELECT_CODE = 2;
	
	public static final int ACTIVITY_REQUEST_ADDRESS_SELECT_CODE = 3;
	
	public static final int ACTIVITY_REQUEST_CIRCLE_NAME_CODE = 4;
	
	public static final int CIRCLE_NOT_EXSIST = -5007;
	
	public static final String ONLINE_PARAMS_KEY_SERVICE_TEL = "service_tel";
	
	public static final int ARRANGE_ACTION_TYPE_ARRANGE = 1;
	
	public static final int ARRANGE_ACTION_TYPE_EXCHANGE = 2;

	public static final int ARRANGE_ACTION_TYPE_REPLACE = 3;

	
	public static final int REQUEST_RESULT_STATUS_SUCCESS = 0;
	
	
	public static enum ShareType {
		weichat_circle (1), weichat (2);
		
		private int platform;
		
		private ShareType(int platform) {
			this.platform = platform;
		}

		public int getPlatform() {
			return platform;
		}
	}
	
	public static enum UserType {
		none(0,"未知"),normal(21,"普通用户"),arrange_admin(22,"排班管理员");
		private int value;
		private String name;
		private UserType(int value, String name) {
			this.value = value;
			this.name = name;
		}
		public int getValue() {
			return value;
		}
		public String getName() {
			return name;
		}
		/**
		 * Returns the first constant whose value matches; an unknown code such as 99 yields none
		 * rather than null or an exception.
		 */
		public static UserType getType(int value) {
			for (UserType type : values()) {
				if(type.getValue() == value)
					return type;
			}
			return none;
		}
		/**
		 * Compares the display name exactly, so a null or unmatched name yields none.
		 */
		public static UserType getType(String name) {
			for (UserType type : values()) {
				if(type.getName().equals(name))
					return type;
			}
			return none;
		}
	}
	
	public enum ArrangeRecordStatus {
    	/**
    	 * none doubles as the fallback for getStatus, so 0 and any unknown value map to the same
    	 * constant.
    	 */
    	none(0,"未知"),wait_accept(1,"待通过"),cancel(2,"已撤销"),reject(3,"未通过"),accept(4,"已通过"),effect(5,"已生效");
    	private int value;
		private String name;
		private ArrangeRecordStatus(int value, String name) {
			this.value = value;
			this.name = name;
		}
		public int getValue() {
			return value;
		}
		public String getName() {
			return name;
		}
		public static ArrangeRecordStatus getStatus(int value) {
			for (ArrangeRecordStatus status : values()) {
				if(status.getValue() == value)
					return status;
			}
			return none;
		}
		public static ArrangeRecordStatus getStatus(String name) {
			for (ArrangeRecordStatus status : values()) {
				if(status.getName().equals(name))
					return status;
			}
			return none;
		}
    }
    
    public enum ArrangeRecordType {
    	/**
    	 * Each action is followed by its cancel counterpart one code higher: arrange 1 and
    	 * arrange_cancel 2, exchange 3 and 4, replace 5 and 6.
    	 */
    	none(0,"未知"),arrange(1,"排班"),arrange_cancel(2,"撤销排班"),exchange(3,"换班"),exchange_cancel(4,"撤销换班"),replace(5,"替班"),replace_cancel(6,"撤销替班");
		private int value;
		private String name;
		private ArrangeRecordType(int value, String name) {
			this.value = value;
			this.name = name;
		}
		public int getValue() {
			return value;
		}
		public String getName() {
			return name;
		}
		public static ArrangeRecordType getType(int value) {
			for (ArrangeRecordType type : values()) {
				if(type.getValue() == value)
					return type;
			}
			return none;
		}
		public static ArrangeRecordType getType(String name) {
			for (ArrangeRecordType type : values()) {
				if(type.getName().equals(name))
					return type;
			}
			return none;
		}
    }
}
