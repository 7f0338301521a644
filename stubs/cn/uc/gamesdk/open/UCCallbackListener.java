package cn.uc.gamesdk.open;

/**
 * Stand-in for the UC game SDK's callback: the SDK answers with a status code and data.
 */
public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
