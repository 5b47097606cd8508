// Stand-in for UC's pay SDK: the answer to an order.
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
	void onSuccessful(int code, Response response);
	void onErrorResponse(SDKError error);
}
