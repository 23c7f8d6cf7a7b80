/*
 * Connects a game's unified SDK calls to the 360 game-center Matrix library. Each feature builds
 * an Intent with a function_code, usually aimed at ContainerActivity, and hands it to
 * Matrix.invokeActivity or Matrix.execute. Replies come back as JSON strings to
 * IDispatcherCallback instances. Those are turned into shared SdkBase properties (SESSION, UIN,
 * LOGIN_STAT) and into completion calls such as loginDone, checkOrderDone and exitDone. Payment
 * reads SESSION and UIN, so it depends on an earlier login. Lifecycle hooks forward activity
 * events to Matrix, and exit destroys Matrix on the UI thread before the base exit runs.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.UniSdkUtils;
import com.netease.ntunisdk.base.utils.StrUtil;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Treats myCtx as an Activity: init, exit and every lifecycle hook cast it, so a non-Activity
 * context fails with ClassCastException there.
 */
public class Sdk360 extends SdkBase {
	
	public static final String SHOW_CHAT_FROM_QINJIA = "show_im_from_qinjia"; // 聊天从亲家里进入
	/**
	 * Fallback values that upLoadUserInfo sends when a property is unset or a list field cannot be
	 * parsed as a JSON array.
	 */
	public static final String PARAM_NONE = "无";
	public static final String PARAM_NONE_PARTY = "无帮派";
	public static final int PARAM_ZERO = 0;
	
	private static final String TAG = "UniSdk360";
	/**
	 * Returned by both getSDKVersion and getUniSDKVersion.
	 */
	private static final String SDK_VERSION = "1.8.0_542";
	private static final String CHANNEL = "360_assistant";

	/**
	 * Shared by every switch-account request, whether it comes from the Matrix settings callback
	 * in init or from openManager. A cancel reply returns early and leaves the current session
	 * untouched. A successful reply reports logout and then login, so listeners see the old
	 * account end before the new one starts.
	 */
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			if(isCancelLogin(data)){
				return;
			}
			UniSdkUtils.d(TAG, "mAccountSwitchCallback, data is " + data);
			try {
				if (!TextUtils.isEmpty(data)) {
					JSONObject json = new JSONObject(data);
					int errorCode = json.optInt("errno");
					if (errorCode == 0) {
						// Clears the old account's properties and reports logout before the new
						// token is read, so no stale SESSION survives a switch.
						resetCommonProp();
						logoutDone(0);
						// getJSONObject throws when "data" is absent; the catch below only logs,
						// so in that case neither loginDone nor a failure is reported after the
						// logout.
						JSONObject content = json.getJSONObject("data");
						String accessToken = content.optString("access_token");
	
						setPropStr("SESSION", accessToken);
						// UIN is fixed at "0" instead of being read from the reply, so
						// getLoginUid, the payment bundle and anti-addiction all send "0" after a
						// login.
						setPropStr("UIN", "0");
						setPropStr("DEVICE_ID", getDeviceId());
						setPropInt("LOGIN_STAT", 1);
	
						loginDone(0);
					}
					else
					{
						// A non-zero errno here, and empty data below, both report loginDone(4).
						loginDone(4);
					}
				}
				else
				{
					loginDone(4);
				}

			} catch (JSONException e) {
				UniSdkUtils.e(TAG, "json error:" + e.getMessage());
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * An unset SCR_ORIENTATION defaults to landscape, so this returns false only when the property
	 * holds some other orientation value.
	 */
	protected boolean isLandscape()
	{
		return getPropInt("SCR_ORIENTATION", Configuration.ORIENTATION_LANDSCAPE) == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	public Sdk360(Context ctx)
	{
		super(ctx);
	}

	/**
	 * Sets three feature flags and registers the Matrix callback. It then reports finishInit(0) at
	 * once, without waiting for any reply from Matrix.
	 */
	@Override
	public void init(OnFinishInitListener initListner) {
		// 360平台现阶段固定有个“退出游戏”、“玩家中心”
		setPropInt("FEATURE_HAS_MANAGER", 1);
		setPropInt("FEATURE_EXIT_VIEW", 1);
		setPropInt("FEATURE_HAS_RANK", 1);

		UniSdkUtils.d(TAG, "begin qihoo init...");
		/* 360 SDK初始化 */
		Matrix.setActivity((Activity)myCtx, new CPCallBackMgr.MatrixCallBack() {

			/**
			 * 初始化回调，判断回调代码执行相应的操作
			 * 
			 * @param context
			 *            上下文
			 * @param function_code
			 *            操作码
			 * @param functionParams
			 *            回调参数
			 */
			@Override
			public void execute(Context context, int function_code,
					String functionParams) {
				// 账号切换/设置界面切换账号回调
				if (function_code == 258) {

					// Sends a switch started from the SDK's own settings screen through the same
					// flow as openManager, so it ends in mAccountSwitchCallback.
					doSdkSwitchAccount(isLandscape());
				}
			}

		});

		initListner.finishInit(0);
	}

	/**
	 * Sets the kill tag first. Then Matrix.destroy and the base exit run on the UI thread, in that
	 * order.
	 */
	@Override
	public void exit() {
		// 告诉SDK要退出游戏
		Matrix.setKillAppTag(true);
		
		Activity act = (Activity)myCtx;
		
		act.runOnUiThread(new Runnable() {
			public void run() {
				Matrix.destroy((Activity)myCtx);
				// Qualified super call from inside the Runnable; a plain exit() would run this
				// override again and start another destroy cycle.
				Sdk360.super.exit();
			}
		});
	}
	
	private Intent getLoginIntent(boolean isLandScape, boolean isBgTransparent)
	{
		Bundle bundle = new Bundle();
		// 是否显示横屏
		bundle.putBoolean("screen_orientation", isLandScape);

		// 填写需要调用的功能号（这里调用登录接口）
		bundle.putInt("function_code", 257);

		// login passes true here, so the login screen is requested with a transparent background.
		bundle.putBoolean("login_bg_transparent", isBgTransparent);
		Intent intent = new Intent(myCtx, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * Unlike the switch callback, this does no isCancelLogin check, sends no logout and stores no
	 * DEVICE_ID. A JSON error here still reports loginDone(4).
	 */
	@Override
	public void login() 
	{
		UniSdkUtils.d(TAG, "begin qihoo login...");
		
		Intent intent = getLoginIntent(isLandscape(), true);
	
		Matrix.invokeActivity(myCtx, intent, new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {
				UniSdkUtils.i(TAG, "qihoo login callback, result is " + data);
				try {
					if (!TextUtils.isEmpty(data)) {
						JSONObject json = new JSONObject(data);
						int errorCode = json.optInt("errno");
						if (errorCode == 0) {
							JSONObject content = json.getJSONObject("data");
							String accessToken = content.optString("access_token");

							setPropStr("SESSION", accessToken);
							setPropStr("UIN", "0");
							setPropInt("LOGIN_STAT", 1);

							loginDone(0);
						}
						else
						{
							loginDone(4);
						}
					}
					else
					{
						loginDone(4);
					}

				} catch (JSONException e) {
					UniSdkUtils.e(TAG, "json error:" + e.getMessage());
					loginDone(4);
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	public String getLoginSession() {
		// Returns "not_login" rather than an empty string when hasLogin is false.
		return hasLogin() ? getPropStr("SESSION") : "not_login";
	}
	
	@Override
	public String getLoginUid() {
		return hasLogin() ? getPropStr("UIN") : "";
	}

	/**
	 * Packs the order, the stored token and the UIN into one bundle. The amount is in fen,
	 * computed from the unit price times the count.
	 */
	protected Intent getPayIntent(OrderInfo order) {
		Bundle bundle = new Bundle();

		// 是否显示横屏
		bundle.putBoolean("screen_orientation", isLandscape());

		// An empty token is sent when hasLogin is false; checkOrder only calls this after its own
		// hasLogin check.
		bundle.putString(
				"access_token",
				hasLogin() ? getPropStr("SESSION") : "");
		bundle.putString("qihoo_user_id", getPropStr("UIN"));
		// 支付金额，单位为分
		String mon = Integer.toString(Math.round(order.getProductPrice()*100f*order.getCount()));
		UniSdkUtils.i(TAG, "qihoo payment, mone="+mon);
		
		bundle.putString("amount", mon);
		
		bundle.putString("EXCHANGE_RATE", Integer.toString(order.getProductExchangeRatio()));

		// 商品名称
		bundle.putString("product_name", order.getProductName());
		// 商品id
		bundle.putString("product_id", order.getProductId());
		// 支付回调接口，用于接收支付结果
		bundle.putString("notify_uri", getPropStr("PAY_CB_URL"));

		// APP名称
		bundle.putString("app_name", getPropStr("APP_NAME"));

		// 用户自定义参数
		bundle.putString("app_user_name", "玩家");
		bundle.putString("app_user_id", getPropStr("UIN"));
		UniSdkUtils.i(TAG, "qihoo payment, uid="+getPropStr("UIN"));
		// The order description goes out as the first extension field, and the order id as
		// app_order_id, alongside the notify URL from PAY_CB_URL.
		bundle.putString("app_ext_1", order.getOrderDesc());

		bundle.putString("app_order_id", order.getOrderId());
		
		Intent intent = new Intent(myCtx, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * Without a login, the order fails at once with status 6 and no intent is sent. Otherwise the
	 * Matrix reply decides the status before checkOrderDone.
	 */
	@Override
	public void checkOrder(final OrderInfo order) {
		UniSdkUtils.d(TAG, "pay: "+OrderInfo.obj2Json(order));
		
		if (!hasLogin()) {
			order.setOrderStatus(6);
			order.setOrderErrReason("not login");
			checkOrderDone(order);
		} else {
			UniSdkUtils.i(TAG, "try qihoo order");
			Intent intent = getPayIntent(order);

			// 支付功能号
			intent.putExtra("function_code", 1025);
			intent.putExtra("login_bg_transparent", true);
			Matrix.invokeActivity(myCtx, intent, new IDispatcherCallback() {

				@Override
				public void onFinished(String data) {
					UniSdkUtils.i(TAG, "qihoo checkOrder callback, result is " + data);
					// Preset status 1 stays in place for any error_code not named in the switch,
					// and that is the status reported by checkOrderDone.
					order.setOrderStatus(1);
					try {
						JSONObject jsonRes = new JSONObject(data);
						int status = jsonRes.getInt("error_code");
						switch (status) {
						case 0:
							//订单提交成功，正在处理中
							order.setOrderStatus(2);
							break;

						// Case 1 falls through to -1, so both set status 3 with the SDK's own
						// error_msg.
						case 1:
							//支付取消
						case -1:
							//支付发生未知错误
							order.setOrderStatus(3);
							// getString throws when error_msg is absent, which sends control to
							// the catch and sets status 5 instead.
							order.setOrderErrReason(jsonRes.getString("error_msg"));
							break;

						// These two codes clear the session and report logout before failing the
						// order, so the player must log in again before the next payment.
						case 4009911:
						case 4010201:
							resetCommonProp();
							logoutDone(0);
							order.setOrderStatus(3);
							order.setOrderErrReason("登录信息已失效，请重新登录");
							break;
						}
					} catch (JSONException e) {
						UniSdkUtils.e(TAG, "json error:" + e.getMessage());
						order.setOrderStatus(5);
						order.setOrderErrReason("json error:" + e.getMessage());
						e.printStackTrace();
					}
					
					// Runs after the try/catch, so every reply reaches checkOrderDone exactly
					// once, whether parsing succeeded or not.
					checkOrderDone(order);
				}
			});
		}
	}
	
	/**
	 * Empty: the session is cleared only by an account switch or by the two payment error codes in
	 * checkOrder.
	 */
	@Override
	public void logout() {
	}
	
	// 用户主动取消登录
    private boolean isCancelLogin(String data)
    {
    	try {
			final JSONObject response = new JSONObject(data);
			final int errno = response.optInt("errno", -1);
			// 如果errno为-1，用户主动取消当前登陆操作
			if (errno == -1) {
			    return true;
			}
		} catch (Exception e) {
		}
    	
    	return false;
    }
	
	protected void doSdkSwitchAccount(boolean isLandScape) {
		Intent intent = getSwitchAccountIntent(isLandScape);
		Matrix.invokeActivity(myCtx, intent, mAccountSwitchCallback);
	}

	/**
	 * Puts the extras on the Intent directly instead of through a Bundle; the receiving activity
	 * reads them the same way.
	 */
	private Intent getSwitchAccountIntent(boolean isLandScape) {
		Intent intent = new Intent(myCtx, ContainerActivity.class);
		// 是否横屏显示
		intent.putExtra("screen_orientation", isLandScape);
		// 切换账号功能号
		intent.putExtra(
				"function_code",
				258);
		return intent;
	}
	
	@Override
	public void openManager() {
		// Opens the switch-account screen instead of a separate manager view, so its result goes
		// through mAccountSwitchCallback.
		doSdkSwitchAccount(isLandscape());
	}

	@Override
	public String getChannel() {
		return CHANNEL;
	}
	
	private Intent getQuitIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		// 是否显示横屏
		bundle.putBoolean("screen_orientation", isLandScape);

		// 填写需要调用的功能号（这里调用退出接口）
		bundle.putInt("function_code", 2050);

		Intent intent = new Intent(myCtx, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	@Override
	public boolean openExitView()
	{
		// Returned straight away, before the user picks anything in the quit screen.
		boolean result = true; // 是否由SDK处理
		
		//打开360退出界面
		Intent intent = getQuitIntent(isLandscape());

		Matrix.invokeActivity(myCtx, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				try {
					JSONObject json = new JSONObject(data);
					// 用户选择的类型，1：退出游戏回调，2：退换游戏回调
					int which = json.optInt("which", -1);
					// Both choices, 1 and 2, call exitDone. Any other value, including -1 for a
					// missing "which", does nothing.
					switch (which) {
					// 用户选择退出游戏
						case 1:
							exitDone();
							break;

						// 用户选择退换游戏
						case 2:
							exitDone();
							break;
						default:
							break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});
		
		return result;
	}
	
	
	@Override
	public void upLoadUserInfo()
	{

		HashMap<String, Object> params = new HashMap<String, Object>();

		//enterServer:进入游戏服务器 createRole:创建角色 levelUp:角色升级 exitServer 退出游戏服务器
		String stage = getPropStr("USERINFO_STAGE");
		// Only these four stages are sent; any other stage, or none, logs and returns without
		// calling Matrix.
		if ("USERINFO_STAGE_ENTER_SERVER".equals(stage)) {
			UniSdkUtils.d(TAG, "enterServer");
			params.put("type", "enterServer");
		} else if("USERINFO_STAGE_CREATE_ROLE".equals(stage)){
			UniSdkUtils.d(TAG, "createRole");
			params.put("type", "createRole");
		} else if("USERINFO_STAGE_LEVEL_UP".equals(stage)){
			UniSdkUtils.d(TAG, "levelUp");
			params.put("type", "levelUp");
		} else if("USERINFO_STAGE_LEAVE_SERVER".equals(stage)){
			UniSdkUtils.d(TAG, "exitServer");
			params.put("type", "exitServer");
		} else{
			UniSdkUtils.d(TAG, "type is not correct");
			return;
		}

		params.put("zoneid", getPropInt("USERINFO_HOSTID",PARAM_ZERO)); //服务器id
		params.put("zonename", getPropStr("USERINFO_HOSTNAME",PARAM_NONE)); //服务器名称
		// The role id falls back to UIN when USERINFO_UID is unset.
		params.put("roleid", getPropStr("USERINFO_UID", getPropStr("UIN"))); //角色id
		params.put("rolename", getPropStr("USERINFO_NAME",PARAM_NONE)); //角色名称
		params.put("professionid", getPropInt("USERINFO_MENPAI_ID",PARAM_ZERO)); //门派id
		params.put("profession", getPropStr("USERINFO_MENPAI_NAME",PARAM_NONE)); //门派名称
		params.put("gender", getPropStr("UGENDER", PARAM_NONE)); //性别
		params.put("professionroleid", getPropStr("USERINFO_MENPAI_ROLE_ID",PARAM_NONE)); //门派身份id
		params.put("professionrolename", getPropStr("USERINFO_MENPAI_ROLE_NAME",PARAM_NONE)); //门派身份名称
		params.put("rolelevel", getPropInt("USERINFO_GRADE",PARAM_ZERO)); //角色等级
		params.put("power", getPropInt("USERINFO_CAPABILITY",PARAM_ZERO)); //战力
		params.put("vip", getPropInt("USERINFO_VIP",PARAM_ZERO)); //当前vip等级

		//游戏内货币余额
		if (!TextUtils.isEmpty(getPropStr("USERINFO_BALANCE"))) {
			try {
				JSONArray balance = new JSONArray(getPropStr("USERINFO_BALANCE"));
				params.put("balance", balance);
			} catch (JSONException e) {
				UniSdkUtils.w(TAG, "balance is not a JSONArray");
				params.put("balance", PARAM_NONE);
			}

		} else {
			params.put("balance", PARAM_NONE);
		}

		params.put("partyid", getPropInt("USERINFO_GANG_ID",PARAM_ZERO)); //帮派id
		params.put("partyname", getPropStr("USERINFO_GANG_NAME",PARAM_NONE)); //帮派名称
		params.put("partyroleid", getPropInt("USERINFO_GANG_ROLE_ID",PARAM_ZERO)); //帮派身份id
		params.put("partyrolename", getPropStr("USERINFO_GANG_ROLE_NAME",PARAM_NONE)); //帮派身份名称

		// 游戏朋友关系列表 json格式
		if (!TextUtils.isEmpty(getPropStr("USERINFO_FRIEND"))) {
			try {
				JSONArray friendlist = new JSONArray(getPropStr("USERINFO_FRIEND"));
				params.put("friendlist", friendlist);
			} catch (JSONException e) {
				UniSdkUtils.w(TAG, "friendlist is not a JSONArray");
				params.put("friendlist", PARAM_NONE);
			}
		} else {
			params.put("friendlist", PARAM_NONE);
		}

		//排行榜
		if (!TextUtils.isEmpty(getPropStr("USERINFO_RANKING"))) {
			try {
				JSONArray ranking = new JSONArray(getPropStr("USERINFO_RANKING"));

				params.put("ranking", ranking);
			} catch (JSONException e) {
				UniSdkUtils.w(TAG, "ranking is not a JSONArray");
				params.put("ranking", PARAM_NONE);
			}
		} else {
			params.put("ranking", PARAM_NONE);
		}

		UniSdkUtils.d(TAG, "param:"+ StrUtil.mapToJson(params).toString());
		
		// Sends the map with the application context rather than the activity.
		Matrix.statEventInfo(myCtx.getApplicationContext(), params);
	}
	
	@Override
	public void updateRank(String rankType, double score)
	{
		try {
			// The double score is turned into text by String.valueOf, so 1500 is sent as "1500.0".
			Intent intent = getUploadScoreIntent(rankType, String.valueOf(score));
			// The result is only logged and the caller gets no callback. The outer catch covers
			// exceptions thrown while the intent is built or passed to Matrix.execute.
			Matrix.execute(myCtx, intent, new IDispatcherCallback() {

				@Override
				public void onFinished(String data) {
					if (!TextUtils.isEmpty(data)) {
						try {
							JSONObject json = new JSONObject(data);
							int errorCode = json.optInt("errno");
							if (errorCode == 0) {
								JSONObject content = json.getJSONObject("data");
								int status = content.optInt("status");
								if (1 == status) {
									UniSdkUtils.i(TAG, "更新积分成功");
								} else {
									UniSdkUtils.i(TAG, "更新积分失败");
								}
							} else {
								UniSdkUtils.i(TAG, "上传积分失败");
							}
						} catch (JSONException e) {
							UniSdkUtils.e(TAG, "json error:" + e.getMessage());
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			UniSdkUtils.i(TAG, "updateRank exception " + e.getMessage());
			e.printStackTrace();
		}
	}

	private Intent getUploadScoreIntent(String topnid, String score) {
		// Unlike the other builders, this Intent names no target class, and only the function
		// code, score and topnid are set.
		Intent intent = new Intent();

		// 指定功能号为：提交积分功能
		intent.putExtra("function_code", 516);
		// SDK接收的key为score的值
		intent.putExtra("score", score);

		// SDK接收的key为topnid的值
		intent.putExtra("topnid", topnid);
		return intent;
	}
	
	
	/**
	 * Sends UIN as the user id and uses the token given by the caller, not the stored SESSION.
	 * Real-name registration starts only when error_code is 0 and the first ret entry has status
	 * 0.
	 */
	@Override
	public void antiAddiction(String accessToken)
	{
		String qihooUserId = getPropStr("UIN");
		final Intent intent = getAntiAddictionIntent(qihooUserId, accessToken);

		UniSdkUtils.i("sdk360", "userId:"+qihooUserId);
		
		Matrix.execute(myCtx, intent, new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {
				UniSdkUtils.i("antiAddiction_log", data);
				
				if (!TextUtils.isEmpty(data)) {
					try {
						final JSONObject jsonObject = new JSONObject(data);
			            final int error_code = jsonObject.getInt("error_code");
			            UniSdkUtils.i("antiAddiction_log", "errorCode:"+error_code);
			            if (error_code == 0) {
			                final JSONObject content = jsonObject.getJSONObject("content");
			                final JSONArray ret = content.getJSONArray("ret");
			                // An empty ret array makes getJSONObject(0) throw; the catch only
			                // prints it, so no registration starts.
			                final JSONObject obj = ret.getJSONObject(0);
			                final int status = obj.getInt("status");
			                
				            if (status == 0) {
				                //表示该用户未实名注册，需对其进行实名注册
				            	doSdkRealNameRegister();
				            }
			            } else {
			            	//调用失败
			            	UniSdkUtils.w(TAG, jsonObject.getString("error_msg"));
			            }
			        } catch (JSONException e) {
			            e.printStackTrace();
			        }
				}
			}
		});
	}

	private Intent getAntiAddictionIntent(String qihooUserId, String accessToken) {
		final Bundle bundle = new Bundle();
        bundle.putString("access_token", accessToken);
        bundle.putString("qihoo_user_id", qihooUserId);
        bundle.putInt("function_code",
                2052);
        
        final Intent intent = new Intent(myCtx, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
	}
	
	@Override
	public void doSdkRealNameRegister()
	{
		// getLoginUid gives "" when not logged in, and "0" after a login, because login stores a
		// fixed UIN.
		Intent i = getRealNameRegisterIntent(isLandscape(), true, getLoginUid());
		// The reply is only logged when it is non-empty; nothing is reported back to the game.
		Matrix.invokeActivity(myCtx, i, new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {
				if (!TextUtils.isEmpty(data)) {
					UniSdkUtils.i(TAG, "doSdkRealNameRegister_log: "+data);
				}
			}
		});
	}

	private Intent getRealNameRegisterIntent(boolean isLandScape, boolean isBgTransparent, String qihooUserId) {
		Bundle bundle = new Bundle();
		
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putBoolean("login_bg_transparent", isBgTransparent);
		bundle.putString("qihoo_user_id", qihooUserId);
		
		// 填写需要调用的功能号（调用实名注册）
		bundle.putInt("function_code", 260);

		Intent intent = new Intent(myCtx, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	protected void doSdkBBS(boolean isLandScape) {
		Intent intent = getBBSIntent(isLandScape);
		// A null callback is passed, so the forum screen's result is never handled.
		Matrix.invokeActivity(myCtx, intent, null);
	}

	private Intent getBBSIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		// 是否显示横屏
		bundle.putBoolean("screen_orientation", isLandScape);

		// 填写需要调用的功能号（调用论坛SDK）
		bundle.putInt("function_code", 2049);

		Intent intent = new Intent(myCtx, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * Empty override: this channel does nothing when the game asks to show or hide a floating
	 * button.
	 */
	@Override
	public void setFloatBtnVisible(boolean visible)
	{
	}
	
	@Override
	public String getSDKVersion() {
		return SDK_VERSION;
	}
	
	@Override
	public String getUniSDKVersion() {
		return Sdk360.SDK_VERSION;
	}
	
	@Override
	public void sdkOnResume() {
		// Each lifecycle hook forwards to the Matrix method of the same name, but only when myCtx
		// is non-null.
		if (myCtx != null) {Matrix.onResume((Activity)myCtx);}
	}
	@Override
	public void sdkOnStart() {
		if (myCtx != null) {Matrix.onStart((Activity)myCtx);}
	}
	@Override
	public void sdkOnPause() {
		if (myCtx != null) {Matrix.onPause((Activity)myCtx);}
	}
	@Override
	public void sdkOnStop() {
		if (myCtx != null) {Matrix.onStop((Activity)myCtx);}
	}
	@Override
	public void sdkOnRestart() {
		if (myCtx != null) {Matrix.onRestart((Activity)myCtx);}
	}
	@Override
	public void sdkOnActivityResult(int requestCode, int resultCode, Intent data) {
		if (myCtx != null) {Matrix.onActivityResult((Activity)myCtx, requestCode, resultCode, data);}
	}
	@Override
	public void sdkOnNewIntent(Intent intent) {
		if (myCtx != null) {Matrix.onNewIntent((Activity)myCtx, intent);}
	}
}
