/*
 * Routes plugin results and events to PB workers held by MobServiceApp. A key of the form
 * thread.plugin picks the target. A result whose call ID is at least the worker's stored tag is
 * stored for that worker, and the worker is then unlocked. Events with a name are passed to
 * NDKAppFunction instead. Apart from this, a plain string queue lets messages be pushed and later
 * popped in first-in, first-out order.
 */
package com.jaltatra.mobile.amp;

import com.jaltatra.mobile.amp.inf.NDKAppFunction;
import com.jaltatra.mobile.amp.runtime.MobServiceApp;

import java.util.ArrayList;

import org.apache.cordova.CordovaActivity;

class ExposedJsApiForCordovaPlugin {
	private CordovaActivity Activity = null;
    /**
     * The queue is created in the constructor, so PushMessage and PopMessage never see a null
     * list.
     */
    private ArrayList<String> MessageQueue = null;

    public ExposedJsApiForCordovaPlugin(CordovaActivity CA) {
        Activity = CA;
        MessageQueue = new ArrayList<String>();
    }
    public void PushMessage(String msg) {
        MessageQueue.add(msg);
    }
    /**
     * An empty queue yields "", so a caller cannot tell an empty message apart from no message.
     */
    public String PopMessage() {
        return MessageQueue.isEmpty() ? "" : MessageQueue.remove(0);
    }
    //j.call，CordovaPluginID.CallID，调用的结果
    public boolean CallFunctionWithRet( String key, String CallID, String Ret )
    {
        int nID = 0;
        int nPluginID = 0;

        // szKey = [nThreadID].[nPlugin]
            // 拆分字符串
    	int nDot = key.indexOf('.');
    	   // For "5.2", nID becomes 5 and nPluginID becomes 2. A key with no dot leaves both at 0
    	   // and the method returns false. Non-numeric parts throw NumberFormatException. The
    	   // thread part is parsed as a long and then cast to int, so values outside the int range
    	   // wrap around.
    	   if (nDot != -1){
    		   nID = (int)Long.parseLong( key.substring(0, nDot) );
    		   nPluginID = Integer.parseInt(key.substring(nDot +1));
    	   }
        if( nID == 0 || nPluginID == 0 )
            return false;
        long lCallID = Long.parseLong(CallID);
        long orglCallID = MobServiceApp.Instance().GetPBWorkerLTag(nID);
        // Call IDs older than the worker's stored tag are dropped, yet the method still returns
        // true. The message is stored before the unlock, so it is already in place when the worker
        // continues.
        if( lCallID >= orglCallID )
        {
            // 传递消息
            MobServiceApp.Instance().SetPBWorkerMsg(nID, Ret);
            // 解锁指定的PB线程
            MobServiceApp.Instance().UnlockPBWorkerThread(nID);
        }

        return true;
    }
    //j.PBEventName(arg1)
    public String CallbackEvent( String key, String PBEventName,String CallID, String Argu1 )
    {
        int nID = 0;
        int nPluginID = 0;
        int nDot = key.indexOf('.');
        // Uses the same key parsing as CallFunctionWithRet. A key without a dot, or with a zero
        // part, ends with "" and no other effect.
        if (nDot != -1){
     	   nID = (int)Long.parseLong( key.substring(0, nDot) );
     	   nPluginID = Integer.parseInt(key.substring(nDot +1));
        }
            // 取出PB线程ID
        if( nID == 0 || nPluginID == 0 )
            return "";

        // 异步执行PB的js插件事件
        if( PBEventName.isEmpty() )
        {
            // 传递消息
        	long lCallID = Long.parseLong(CallID);
        	// CallID is parsed only on this path, when the event name is empty, so a non-numeric
        	// CallID throws only here.
        	long orglCallID = MobServiceApp.Instance().GetPBWorkerLTag(nID);
            if( lCallID >= orglCallID )
            {
                // 传递消息

                MobServiceApp.Instance().SetPBWorkerMsg(nID, Argu1);
                // 解锁指定的PB线程
        	    MobServiceApp.Instance().UnlockPBWorkerThread(nID);
            }
        }
        else
        {
            // A named event passes thread, plugin, name and argument to native code and does not
            // unlock any worker.
            NDKAppFunction.JavaCallPBEventForCordovaPlugin(nID, nPluginID, PBEventName, Argu1);
        }

        // The result is always "", whichever path was taken.
        return "";
    }
}
