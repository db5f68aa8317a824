/*
 * Bound service whose binder hands callers the service instance, giving them its public player
 * field; a playback error tears that player down.
 */
package com.ci.puzzlepetsline;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

public class BgSound extends Service implements MediaPlayer.OnErrorListener{

	public MediaPlayer mplayer;
	private final IBinder mbinder = new BindService();
	@Override
	public void  onCreate(){
		
	}
	
	public class BindService extends Binder {
		BgSound get(){
			return BgSound.this;
		}
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(mplayer != null){
			try{
				mplayer.stop();
				mplayer.release();
			}finally{
				// The finally clears the field even if stop or release throws. Returning true
				// marks the error as handled.
				mplayer = null;
			}
		}
		return true;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mbinder;
	}
	

}
