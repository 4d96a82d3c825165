// Stand-in for the channel game SDK's result callback; the SDK itself is not available here.
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
