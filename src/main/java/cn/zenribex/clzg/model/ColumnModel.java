/*
 * Plain data holder for a column, a category record with parent, group, names, images, open type,
 * sort, default and status flags, owner and timestamps, plus a numeric column id and position. It
 * can be filled field by field through the no-argument constructor and setters, or all at once
 * through the full constructor; the class keeps no rules between fields. Most values are Strings,
 * so numeric-looking ones are neither parsed nor checked here.
 */
package cn.zenribex.clzg.model;

public class ColumnModel {
	/**
	 * column_id and position are the only primitive fields: left unset they read as 0, whereas the
	 * String fields read as null.
	 */
	private long column_id;
	private String cat_id;
	private String cat_pid;
	private String cat_group;
	private String modelid;
	private String cat_name;
	private String cat_logo;
	private String cat_icon;
	private String cat_class;
	private String open_type_id;
	private String open_type_var;
	/**
	 * Sort order kept as text; comparing two values as Strings orders them by characters, not
	 * numbers, so "10" sorts before "9".
	 */
	private String sort;
	private String is_default;
	private String status;
	private String user_id;
	private String create_time;
	private String update_time;
	private long position;
	
	
	
	/**
	 * Leaves every field at its default so values can be set one at a time.
	 */
	public ColumnModel() {
		super();
	}
	
	
	
	/**
	 * Takes all eighteen fields in declaration order; the two long values come first and last, and
	 * the sixteen Strings between them share one type, so swapping two of them still compiles.
	 */
	public ColumnModel(long column_id, String cat_id, String cat_pid, String cat_group, String modelid, String cat_name,
			String cat_logo, String cat_icon, String cat_class, String open_type_id, String open_type_var, String sort,
			String is_default, String status, String user_id, String create_time, String update_time, long position) {
		super();
		this.column_id = column_id;
		this.cat_id = cat_id;
		this.cat_pid = cat_pid;
		this.cat_group = cat_group;
		this.modelid = modelid;
		this.cat_name = cat_name;
		this.cat_logo = cat_logo;
		this.cat_icon = cat_icon;
		this.cat_class = cat_class;
		this.open_type_id = open_type_id;
		this.open_type_var = open_type_var;
		this.sort = sort;
		this.is_default = is_default;
		this.status = status;
		this.user_id = user_id;
		this.create_time = create_time;
		this.update_time = update_time;
		this.position = position;
	}



	public long getColumn_id() {
		return column_id;
	}
	public void setColumn_id(long column_id) {
		this.column_id = column_id;
	}
	public String getCat_id() {
		return cat_id;
	}
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}
	/**
	 * Accessors for position sit here, out of field order; like the rest they read and write the
	 * field directly.
	 */
	public long getPosition() {
		return position;
	}
	public void setPosition(long position) {
		this.position = position;
	}
	public String getCat_pid() {
		return cat_pid;
	}
	public void setCat_pid(String cat_pid) {
		this.cat_pid = cat_pid;
	}
	public String getCat_group() {
		return cat_group;
	}
	public void setCat_group(String cat_group) {
		this.cat_group = cat_group;
	}
	public String getModelid() {
		return modelid;
	}
	public void setModelid(String modelid) {
		this.modelid = modelid;
	}
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	public String getCat_logo() {
		return cat_logo;
	}
	public void setCat_logo(String cat_logo) {
		this.cat_logo = cat_logo;
	}
	public String getCat_icon() {
		return cat_icon;
	}
	public void setCat_icon(String cat_icon) {
		this.cat_icon = cat_icon;
	}
	public String getCat_class() {
		return cat_class;
	}
	public void setCat_class(String cat_class) {
		this.cat_class = cat_class;
	}
	public String getOpen_type_id() {
		return open_type_id;
	}
	public void setOpen_type_id(String open_type_id) {
		this.open_type_id = open_type_id;
	}
	public String getOpen_type_var() {
		return open_type_var;
	}
	public void setOpen_type_var(String open_type_var) {
		this.open_type_var = open_type_var;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getIs_default() {
		return is_default;
	}
	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	
}
