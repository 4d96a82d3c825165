package cn.Oleaster.util;

import android.app.Activity;

import engine.ScriptBridge;

public class GameApp extends Activity {

	/** Tells the game's script the login state: the script function funcName gets uid, token and state. */
	public void SendLoginState(String funcName, String uid, String token, long state) {
		ScriptBridge.callScriptFunction(funcName, uid, token, state);
	}
}
