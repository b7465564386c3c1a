/*
 * Handles sound effects through a SoundPool held statically and shared by every instance of this
 * class, created on first use with up to 10 streams on the music stream. Each object loads a
 * single sample from a resource id or an asset file and keeps its id. close() unloads that sample
 * and turns every later play into a no-op.
 */
package a5game.common.media;

import a5game.common.XTool;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

public class XSound________ 
{
	/**
	 * Shared across instances; release() frees it for all of them, and a later constructor creates
	 * a new pool.
	 */
	private static SoundPool pool = null;
	
	private int soundID;
	
	private boolean bClosed;
	
	public XSound________(int resId)
	{
		initSoundPool();
		soundID = pool.load(XTool.getActivity(), resId, 1);
		bClosed = false;
	}
	
	public XSound________(String name)
	{
		try
		{
			initSoundPool();
			AssetFileDescriptor afd = XTool.getAssets().openFd(name);
			// If the asset cannot be opened or loaded, the trace is printed, soundID stays 0 and
			// the object still counts as open.
			soundID = pool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 1);
			afd.close();
			bClosed = false;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private static void initSoundPool()
	{
		if(pool == null)
		{
			pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		}
	}

	public static void release()
	{
		if(pool != null)
		{
			pool.release();
			pool = null;
		}
	}
	public void close()
	{
		pool.unload(soundID);
		bClosed = true;
	}
	public boolean isClosed()
	{
		return bClosed;
	}
	public void play()
	{
		if(!bClosed)
		{
			this.play(0, 0, 1.0f);
		}
	}
	public void play(int priority)
	{
		if(!bClosed)
		{
			this.play(priority, 0, 1.0f);
		}
	}
	public void play(int priority, int loop)
	{
		if(!bClosed)
		{
			this.play(priority, loop, 1.0f);
		}
	}
	/**
	 * Plays with both channel volumes at 1.0; the other overloads fill in priority 0, loop 0 and
	 * rate 1.0.
	 */
	public void play(int priority, int loop, float rate)
	{
		if(!bClosed)
		{
			pool.play(soundID, 1.0f, 1.0f, priority, loop, rate);
		}
	}
}
