/*
 * Starts optional payment and distribution SDKs when the process starts, probing each with
 * Class.forName so that an SDK missing from the build only logs an error. onCreate tries SDKCore
 * first. Only when that probe or the registration throws does it go on to initKuGou,
 * FrontiaApplication, the megjb native library and dcLoader Utils, each in its own try so one
 * failure does not skip the rest. initKuGou reads its settings from string resources looked up by
 * name.
 */
package com.raldador.lib;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.util.Log;

import cn.uc.paysdk.SDKCore;

import com.baidu.frontia.FrontiaApplication;
import com.raldador.lib.util.CommUtils;
import com.kugou.game.sdk.api.single.KGPlatform;
import com.kugou.game.sdk.api.single.SingleConfig;
import com.unicom.dcLoader.Utils;

public class GLibApplication extends Application {
    
    /**
     * Returns false when the SDK class is missing or any setting cannot be read or parsed, since
     * the whole body shares one catch; returns true once KGPlatform.init has returned.
     */
    private boolean initKuGou(Application application){
        try {  
            // The ClassNotFoundException from this probe is an Exception the catch takes; touching
            // SingleConfig directly would raise NoClassDefFoundError, which catch (Exception) does
            // not take.
            Class.forName("com.kugou.game.sdk.api.single.SingleConfig");
        
            String orientation=application.getString(CommUtils.getResString(this.getPackageName(), "glib_game_info_screen_orientation"));
            // Landscape is the default, so any value other than "portrait", including a different
            // letter case, yields landscape.
            int activityOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            if(orientation.equals("landscape")){
                activityOrientation=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }else if(orientation.equals("portrait")){
                activityOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
         
            // A value such as "12a" throws NumberFormatException, and initKuGou returns false.
            int merchantId=Integer.parseInt(application.getString(CommUtils.getResString(this.getPackageName(), "glib_kugou_merchantid")));
            int appId=Integer.parseInt(application.getString(CommUtils.getResString(this.getPackageName(), "glib_kugou_appid")));
            String appKey=application.getString(CommUtils.getResString(this.getPackageName(), "glib_kugou_appkey"));
            int gameId=Integer.parseInt(application.getString(CommUtils.getResString(this.getPackageName(), "glib_kugou_gameid")));
            String code=application.getString(CommUtils.getResString(this.getPackageName(), "glib_kugou_code"));
        
        
            SingleConfig config = new SingleConfig();
            config.setMerchantId(merchantId);
            config.setAppId(appId);
            config.setAppKey(appKey);
            config.setGameId(gameId);
            config.setSupportForceUpdate(false);
            config.setCode(code);
            config.setActivityOrientation(activityOrientation);
            KGPlatform.init(this,  config, new KuGouEventListener(this), new KuGouParamsProvider(this));
        } catch (Exception ex) {
            Log.e("GLib:Application ", "com.kugou.game.sdk.api.single.SingleConfig");
            return false;
        }
        return true;
    }
	
	@Override
    public void onCreate() {

        Log.i("GLib.GLibApplication.onCreate.startTime", String.valueOf(System.currentTimeMillis()));

        super.onCreate();


        //注册 UC 支付 SDK 所需的 context 环境
        try {  
            Class.forName("cn.uc.paysdk.SDKCore");
            // A throw from the probe or from this call moves all remaining SDK setup into the
            // catch below.
            SDKCore.registerEnvironment(this);
        } catch (Exception ex) {
            Log.e("GLib:Application ", "not found cn.uc.paysdk.SDKCore");
            if (!initKuGou(this)){
                Log.e("GLib:Application initKuGou", "initKuGou ok");
            }  
	    	 
	    	//百度应用分发
            try {  
                Class.forName("com.baidu.frontia.FrontiaApplication");
                FrontiaApplication.initFrontiaApplication(getApplicationContext());
            } catch (Exception ex2) {
                Log.e("GLib:Application ", "not found com.baidu.frontia.FrontiaApplication ");
            }
	    	
	    	//移动基地加载动态库
            try {
                // UnsatisfiedLinkError is an Error, hence the catch takes Throwable here.
                System.loadLibrary("megjb");
            } catch (Throwable ex2) {
                Log.e("GLib:Application ", "not fount cm so ");
            }
	    	
	    	//联通初始
            try {  
                Class.forName("com.unicom.dcLoader.Utils");
                Utils.getInstances().initSDK(this ,new UnicomInitCallback(this));
            } catch (Exception ex2) {
                Log.e("GLib:Application ", "not found com.unicom.dcLoader.Utils ");
            }
            // Logged only on this branch, so no end time appears when SDKCore registered.
            Log.i("GLib.GLibApplication.onCreate.endTime", String.valueOf(System.currentTimeMillis()));
        }    	
    }
}
