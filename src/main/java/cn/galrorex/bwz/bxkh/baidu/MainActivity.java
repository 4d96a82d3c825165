/*
 * Connects a script-driven game activity to the Baidu game SDK. onCreate configures and starts the
 * SDK and registers listeners for account switching and session expiry. The static entry points
 * CommonShowLoginView and CommonShowChargeView put LOGIN or PAY messages on the static handler,
 * which then runs the SDK login or payment. CommonLogout shows an exit confirmation through
 * mUIHandler. Login, account-switch and session-expiry results all reach the script through
 * SendLoginState, using the callback name kept in luaLoginStatusFun. The static entry points
 * depend on context and mUIHandler, which only onCreate sets.
 */
package cn.galrorex.bwz.bxkh.baidu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.Oleaster.util.GameApp;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

public class MainActivity extends GameApp implements View.OnClickListener {
	
    /**
     * Both SDK helpers are created in initBDGameSDK during onCreate, so they already exist when
     * the lifecycle reaches the onResume and onPause forwarders.
     */
    private ActivityAnalytics mActivityAnalytics;
    private ActivityAdPage mActivityAdPage;
    
    public final static int APP_ID = 0;
    final static String APP_KEY = "YOUR_APP_KEY";
    
    final static int LOGIN = 1;
    final static int PAY = 2;
    
    /**
     * Points at the live activity after onCreate. Static entry points and SDK callbacks go through
     * it to call SendLoginState, finish and show dialogs.
     */
    static MainActivity context = null;
    /**
     * Script callback name saved by CommonShowLoginView. Being static, it is shared by the login,
     * account-switch and session-invalid callbacks, so all three report to the same function. It
     * stays null until the first login request.
     */
    static String luaLoginStatusFun;
	/**
	 * Bound in onCreate to the creating thread's looper, so the dialog posted by CommonLogout is
	 * built on that thread.
	 */
	private static Handler mUIHandler = null;   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Assigned before super.onCreate, so anything GameApp's own startup triggers that reaches
	    // the static entry points already finds context and the UI handler set.
	    context = this;
	    mUIHandler = new Handler();
	    super.onCreate(savedInstanceState);
	    // 初始化SDK
        initBDGameSDK();
        // 监听切换账号
        setSuspendWindowChangeAccountListener();
        // 监听会话失效
        setSessionInvalidListener();
	}
	
	private void initBDGameSDK() {
        // 配置相关参数
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        // Every setting is applied before BDGameSDK.init receives the object: release domain and
        // landscape orientation.
        mBDGameSDKSetting.setAppID(APP_ID);
        mBDGameSDKSetting.setAppKey(APP_KEY);
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);

        // 初始化SDK
        BDGameSDK.init(MainActivity.this, mBDGameSDKSetting,
                new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc,Void extraData) {
                        // Only result code 0 keeps the activity running. Any other code shows a
                        // toast and finishes it.
                        switch (resultCode) {
                            case 0:
                                break;
                            default:
                                Toast.makeText(MainActivity.this, "启动失败",
                                        Toast.LENGTH_LONG).show();
                                finish();
                                break;
                        }
                    }
                });

        // Created right after init is requested rather than inside its callback, so they exist
        // however late the init result arrives.
        mActivityAnalytics = new ActivityAnalytics(this);
        
        mActivityAdPage = new ActivityAdPage(this,
                new ActivityAdPage.Listener() {

                    @Override
                    public void onClose() {
                    }
                });
    }
	
    // 监听切换账号
    private void setSuspendWindowChangeAccountListener() {
        BDGameSDK
                .setSuspendWindowChangeAccountListener(new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc,
                                           Void extraData) {
                        // Code 0 sends the new account's uid and token to the saved callback with
                        // 0L, as a normal login does. Code -21 calls logout and shows a toast.
                        // Every other code only shows a toast.
                        switch (resultCode) {
                            case 0:
                                // 切换成功，把新账号的登录信息交给脚本
                                context.SendLoginState(luaLoginStatusFun,BDGameSDK.getLoginUid() , BDGameSDK.getLoginAccessToken() , 0L);

                                break;
                            case -21:
                                BDGameSDK.logout();
                                Toast.makeText(MainActivity.this
                                        .getApplicationContext(), "切换账号登录失败",
                                        Toast.LENGTH_LONG).show();
                                break;
                            default:

                                Toast.makeText(MainActivity.this
                                                .getApplicationContext(),
                                        "取消切换账号", Toast.LENGTH_LONG)
                                        .show();
                                break;
                        }
                    }
                });
    }
    
    // 监听会话失效
    private void setSessionInvalidListener() {
        BDGameSDK
                .setSessionInvalidListener(new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc,
                                           Void extraData) {
                        switch (resultCode) {
                            case 0:
                                // 会话失效，通知脚本返回登录状态
                                context.SendLoginState(luaLoginStatusFun,"","",400L);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
	
	public void onClick(View v) {
		
	}
	
	/**
	 * Each helper is forwarded the lifecycle event after the superclass has handled it.
	 */
	protected void onResume() {
        super.onResume();
        mActivityAnalytics.onResume();
        mActivityAdPage.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityAdPage.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityAnalytics.onPause();
    }
	
	/**
	 * Of the arguments, only loginStateFunc is used. The SDK login does not run here: it runs
	 * later on the looper of the static handler, whichever thread called this method.
	 */
	public static void CommonShowLoginView(String loginStateFunc,String source,String channelId,String ext1,String ext2)
	{
		luaLoginStatusFun = loginStateFunc;	
		Message msg = Message.obtain();  
		msg.what = LOGIN; 
	    handler.sendMessage(msg); 		
	}
	
    /**
     * The dialog is posted rather than built in place, so it is created on mUIHandler's thread.
     * "是" shuts everything down; "否" only closes the dialog.
     */
    public static void CommonLogout() {

        mUIHandler.post(new Runnable() {
            public void run() {
            	new AlertDialog.Builder(MainActivity.context)
                .setTitle("提示")
                .setMessage("确定退出游戏？")
                .setPositiveButton("是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                int which) {
                            // The SDK is destroyed before the activity finishes and System.exit
                            // ends the process.
                            BDGameSDK.destroy();
                            context.finish();
                            System.exit(0);
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).create().show();
            }
        });
    }
    
    /**
     * Only orderID travels in the message Bundle. amount, lordID, serverID and userName are not
     * read.
     */
    public static void CommonShowChargeView(String orderID,String amount,String lordID,String serverID,String userName)
    {
    	Message msg = Message.obtain();  
    	msg.what = PAY; 
    	Bundle data = new Bundle();
    	data.putString("orderID", orderID);
    	msg.setData(data);
    	handler.sendMessage(msg);   

    }
    
    /**
     * Created during class initialization with the no-argument constructor, so it is bound to the
     * looper of the thread that first loads MainActivity.
     */
    public static Handler handler= new Handler()
	{
		 public void handleMessage(Message msg)  
		    {  
		        switch (msg.what) {  
		        case LOGIN:  
		            BDGameSDK.login(new IResponse<Void>() {
		                @Override
		                public void onResponse(int resultCode, String resultDesc,
		                                       Void extraData) {
		                    switch (resultCode) {
		                    // On success the uid and token go to the saved callback with 0L. Other
		                    // result codes send nothing to the script.
		                    case 0:
		                    	//登陆成功
		                    	
		                    	context.SendLoginState(luaLoginStatusFun,BDGameSDK.getLoginUid() , BDGameSDK.getLoginAccessToken() , 0L);
		                    	
		                        break;
		                    default:
		                        break;
		                    }
		                }
		            });
		            
		            break;
		        case PAY:
		        	// The key "orderID" has to match the one CommonShowChargeView writes, or this
		        	// reads null.
		        	String orderID = msg.getData().getString("orderID");
		        	final PayOrderInfo payOrderInfo = new PayOrderInfo();
		        	//CP订单号
		        	payOrderInfo.setCooperatorOrderSerial(orderID);
		        	//商品名
		        	payOrderInfo.setProductName("金币");
		        	//总价，单位：分
		        	payOrderInfo.setTotalPriceCent(0L);
		        	//兑换比例
		        	payOrderInfo.setRatio(10);
		        	//扩展消息
		        	payOrderInfo.setExtInfo("");
		        	
		        	BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
		        	    @Override
		        	    public void onResponse(int resultCode, String resultDesc,
		        	            PayOrderInfo extraData) {
		        	        switch (resultCode) {
		        	        case 0:
		        	            String info = "支付成功:" + resultDesc;
		        	            break;
		        	        case -31:
		        	            String errorMsg = "支付失败：" + resultDesc;
		        	            break;
		        	        default:
		        	            break;
		        	        }
		        	    }
		        	});
		        	
		            break;
		        default:
		            break;
		        }  
		          
		        // Once the switch has handled the message, it is also passed to the base Handler.
		        super.handleMessage(msg);  
		    }  
		
	};
	
}
