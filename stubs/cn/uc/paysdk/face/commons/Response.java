// Stand-in for UC's pay SDK: a successful answer; type 101 is a completed payment.
package cn.uc.paysdk.face.commons;

public class Response {
	private final int type;
	private String message;

	public Response(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
