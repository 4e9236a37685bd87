/*
 * Holds one ticket record as read by Gson, with an embedded activity and package plus plain ids,
 * counts and times. Every field maps by its own name except packageX. The two nested beans carry
 * the activity's title and ticket images, and the package's title and price.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.SerializedName;

public class TicketModel {

	private ActivityBean activity;
	private int activity_id;
	/**
	 * Read as an int, so a JSON number above 2147483647 cannot be read into this field.
	 */
	private int create_time;
	private int id;
	/**
	 * Count of tickets not yet verified, kept beside verify_num and total_ticket_num; nothing in
	 * this class keeps the three in step.
	 */
	private int not_verify_num;
	/**
	 * package is a Java keyword, so the field is named packageX and the annotation maps it to the
	 * JSON key "package".
	 */
	@SerializedName("package")
	private PackageBean packageX;
	private int package_id;
	private int total_ticket_num;
	private int verify_num;
	private int verify_time;

	public ActivityBean getActivity() {
		return activity;
	}

	public void setActivity(ActivityBean activity) {
		this.activity = activity;
	}

	public int getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(int activity_id) {
		this.activity_id = activity_id;
	}

	public int getCreate_time() {
		return create_time;
	}

	public void setCreate_time(int create_time) {
		this.create_time = create_time;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNot_verify_num() {
		return not_verify_num;
	}

	public void setNot_verify_num(int not_verify_num) {
		this.not_verify_num = not_verify_num;
	}

	public PackageBean getPackageX() {
		return packageX;
	}

	public void setPackageX(PackageBean packageX) {
		this.packageX = packageX;
	}

	public int getPackage_id() {
		return package_id;
	}

	public void setPackage_id(int package_id) {
		this.package_id = package_id;
	}

	public int getTotal_ticket_num() {
		return total_ticket_num;
	}

	public void setTotal_ticket_num(int total_ticket_num) {
		this.total_ticket_num = total_ticket_num;
	}

	public int getVerify_num() {
		return verify_num;
	}

	public void setVerify_num(int verify_num) {
		this.verify_num = verify_num;
	}

	public int getVerify_time() {
		return verify_time;
	}

	public void setVerify_time(int verify_time) {
		this.verify_time = verify_time;
	}

	/**
	 * Static nested, so Gson can create it without an outer TicketModel; its activity_id is read
	 * separately from the outer activity_id field.
	 */
	public static class ActivityBean {
		private int activity_id;
		private String ticket_bg;
		private String ticket_bg_preview;
		private String title;

		public int getActivity_id() {
			return activity_id;
		}

		public void setActivity_id(int activity_id) {
			this.activity_id = activity_id;
		}

		public String getTicket_bg() {
			return ticket_bg;
		}

		public void setTicket_bg(String ticket_bg) {
			this.ticket_bg = ticket_bg;
		}

		public String getTicket_bg_preview() {
			return ticket_bg_preview;
		}

		public void setTicket_bg_preview(String ticket_bg_preview) {
			this.ticket_bg_preview = ticket_bg_preview;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Keeps the price as a String, exactly as the JSON gives it, so no number parsing happens
	 * here.
	 */
	public static class PackageBean {
		private int id;
		private String package_price;
		private String package_title;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getPackage_price() {
			return package_price;
		}

		public void setPackage_price(String package_price) {
			this.package_price = package_price;
		}

		public String getPackage_title() {
			return package_title;
		}

		public void setPackage_title(String package_title) {
			this.package_title = package_title;
		}
	}
}
