// Stand-in for UC's game SDK: its status callback.
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
	void callback(int statuscode, T msg);
}
