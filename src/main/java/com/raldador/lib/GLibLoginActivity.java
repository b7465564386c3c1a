/*
 * Shows the login form from a layout resolved by name and wires its three buttons to separate
 * listener classes that receive this activity. HTTP results arrive through the GLibHttpCallback
 * methods, which only turn the outcome into a message on handler: what 1 with the parsed
 * JSONObject, or what 2 for any failure.
 */
package com.raldador.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.raldador.lib.net.GLibHttpCallback;
import com.raldador.lib.util.CommUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 框架登录界面。
 */
public class GLibLoginActivity extends Activity implements GLibHttpCallback{
	
	Button			sureButton 		= null;
	Button			cancelButton	= null;
	Button			registerButton	= null;
	EditText		nameInput		= null;
	EditText		passwordInput	= null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(CommUtils.getResLayout(this.getPackageName(), "glib_sns_login"));
		
		sureButton 		= (Button)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_login_btn_sure"));
		cancelButton 	= (Button)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_login_btn_cancle"));
		registerButton 	= (Button)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_login_btn_register"));
		nameInput 		= (EditText)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_login_input_name"));
		passwordInput	= (EditText)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_login_input_password"));
		
		sureButton.setOnClickListener(new LoginSureClickListener(this));
		cancelButton.setOnClickListener(new LoginCancelClickListener(this));
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is answered without calling super, so Activity's default back handling never starts
		// and this key does not leave the form.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onFinished(String response) {
		try{
			// Text that is not a JSON object throws JSONException and is reported with the same
			// code 2 that onError sends.
			JSONObject data = new JSONObject(response);
			Message msg = new Message();
			msg.obj = data;
			msg.what =1;
			handler.sendMessage(msg);
		}catch(JSONException e){
			//处理错误
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(String statusCode) {
		//处理错误
		handler.sendEmptyMessage(2);
	}
	
	/**
	 * Set by a field initializer, so it exists before onCreate and before any callback can use it.
	 */
	Handler handler = new LoginHandler(this);
	
}
