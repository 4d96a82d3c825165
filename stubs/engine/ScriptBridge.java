// Stand-in for the game engine's script bridge (the Lua side that calls the static Common*
// methods), which is not part of this project: it logs the call the script would receive.
package engine;

import android.util.Log;

public class ScriptBridge {

	public static void callScriptFunction(String funcName, String uid, String token, long state) {
		Log.i("ScriptBridge", funcName + "(\"" + uid + "\", \"" + token + "\", " + state + ")");
	}
}
