/*
 * Plain holder that pairs a display name with a value and an integer order.
 */
package unnamed;

public class ListItem {
	private String name;
	private String value;
	/**
	 * 顺序,默认为 -1
	 */
	private int order = -1;
	
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public void setValue(String value){
		this.value=value;
	}
	
	public String getValue(){
		return this.value;
	}
	/**
	 * The title argument is stored as name; this class has no getter for it.
	 */
	public void setName(String title){
		this.name=title;
	}
}
