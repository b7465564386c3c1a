/*
 * Runs the registration form. onClick sends the register button to validateInput and every other
 * clicked view back to the login screen, then toasts any message returned. validateInput checks
 * the fields in a fixed order and, when all pass, builds a RegisterRequest, hands it to
 * UserRecordSender with this activity as callback and locks the form. Replies reach handler as
 * what 1 with the parsed JSONObject, or what 2 on failure.
 */
package com.raldador.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.raldador.lib.net.GLibHttpCallback;
import com.raldador.lib.userrecord.RegisterRequest;
import com.raldador.lib.userrecord.UserRecordSender;
import com.raldador.lib.util.CommUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 框架注册界面。
 */
public class GLibRegisterActivity extends Activity implements View.OnClickListener, GLibHttpCallback{
	
	EditText				nameInput					= null;
	EditText				pwdInput					= null;
	EditText				confirmPwdInput				= null;
	EditText				nickInput					= null;
	
	Button					registerButton				= null;
	Button					backButton					= null;
	
	RadioButton				maleRadio					= null;
	RadioButton				femaleRadio					= null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(CommUtils.getResLayout(this.getPackageName(), "glib_sns_register"));
		
		nameInput 			= (EditText)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_reg_input_name"));
		pwdInput 			= (EditText)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_reg_input_pwd"));
		confirmPwdInput 	= (EditText)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_reg_input_confirmpwd"));
		nickInput 			= (EditText)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_reg_input_nick"));
		
		registerButton 		= (Button)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_reg_btn_reg"));
		backButton 			= (Button)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_reg_btn_back"));
		
		maleRadio			= (RadioButton)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_reg_opt_sex_male"));
		femaleRadio			= (RadioButton)findViewById(CommUtils.getResId(this.getPackageName(), "glib_sns_reg_opt_sex_female"));
		
		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Returns the message of the first failing check, or null after the request has been sent, so
	 * a null result means a send is under way, not just valid input.
	 */
	private String validateInput(){
		
		// Name and nickname are trimmed but passwords are not, so leading or trailing spaces count
		// toward the password length and the character check.
		String name				= nameInput.getText().toString().trim();
		String nick				= nickInput.getText().toString().trim();
		String pwd				= pwdInput.getText().toString();
		String confirmPwd		= confirmPwdInput.getText().toString();
		
		//性别
		int sex	= 0;
		// sex stays 0 when neither radio button is checked; 1 is male, 2 is female.
		if(maleRadio.isChecked()){
			sex = 1;
		}else if(femaleRadio.isChecked()){
			sex = 2;
		}				
		
		if(name.length() <= 0 || nick.length() <= 0 || pwd.length() <= 0){
			return "输入信息不全，请返仔细检查。";
		}
		
		if(!pwd.equals(confirmPwd)){
			return "两次输入的密码不一致。";
		}
		
		//验证邮箱格式
		Pattern format = Pattern.compile("[A-Za-z0-9_]+@[A-Za-z0-9_]+\\.[A-Za-z0-9_]+");
        Matcher mc = format.matcher(name);
        if(!mc.find()){
        	return "账户必须是合法的邮箱";
        }
        
        // The same set serves nickname and password: the listed punctuation plus space. A nickname
        // is checked for length first, where 20 characters pass and 21 fail. Characters outside
        // the set, such as '-', '=' or letters of any script, pass.
        format = Pattern.compile("[!@#$%^&\\*()~\\|?><;':\"\\[\\]\\{\\},./+\\ ]+");
		//验证昵称
		if(nick.length() > 20){
			return "昵称不能超过20个字";
		}
        mc = format.matcher(nick);
        if(mc.find()){
        	return "昵称不能含有特殊字符.";
        }
        
        //验证密码
        if(pwd.length()<6){
        	return "密码长度不能少于6个字符";
        }
        // Together with the check above, 6 to 20 characters pass, while 5 and 21 are rejected.
        if(pwd.length()>20){
        	return "密码长度不能超过个20字符";
        }
        format = Pattern.compile("[!@#$%^&\\*()~\\|?><;':\"\\[\\]\\{\\},./+\\ ]+");
        mc = format.matcher(pwd);
        if(mc.find()){
        	return "密码只能包含数字、字母和下划线";
        }
		
        
        try{
			String url = "http://203.0.113.15:8080/platform/logPc.d?a=splitData";
			RegisterRequest registerRequest = new RegisterRequest();
			registerRequest.setAccount(name);
			registerRequest.setNickname(nick);
			registerRequest.setPassword(pwd);
			registerRequest.setSex(sex);
			
			UserRecordSender.send(url, registerRequest, this);
			
			//禁用所有编辑项
			nameInput.setEnabled(false);
			// The form is disabled only after send returns without throwing; an exception before
			// this point returns the fatal message with the fields still editable.
			confirmPwdInput.setEnabled(false);
			nickInput.setEnabled(false);
			pwdInput.setEnabled(false);
			confirmPwdInput.setEnabled(false);
			maleRadio.setEnabled(false);
			femaleRadio.setEnabled(false);
			registerButton.setEnabled(false);
			backButton.setEnabled(false);
       }catch(Exception e){
    	   return "致命错误";
       }
		
       return null;
	}
	
	/**
	 * Finishes this screen before starting login, so this screen is no longer on the back stack.
	 */
	private void gotoLogin(){
		finish();
		CommUtils.gotoActivity(this, GLibLoginActivity.class);
	}
	
	@Override
	public void onClick(View view) {
		String errorMessage = null;
		if(view.getId() == registerButton.getId()){
			errorMessage = validateInput();
		}else{
			gotoLogin();
		}
		if(errorMessage != null){
			Toast.makeText(this.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFinished(String response) {
		try{
			// Same codes as the login screen: 1 with the JSONObject, 2 when the text is not a JSON
			// object.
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
	
	Handler handler = new RegisterHandler(this);
	
}
