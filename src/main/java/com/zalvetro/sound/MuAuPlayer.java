/*
 * Plays looping background music through one MediaPlayer and short effects through a SoundPool,
 * and callers reach both through the shared instance muaup. The effect methods do nothing until
 * loadAudioData has built the pool and set auStatus to MUAU.LOAD. disAudioData sets it back to
 * DIS. mupStart loads the track for a key only when the key differs from curMenu or no player
 * exists. It starts playback only when PS.IS_SoundMU is set, but it records the key either way.
 */
package com.zalvetro.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.zalvetro.control.PS;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.zalvetro.zwdzxgs.R;

public class MuAuPlayer {
	/**
	 * Created when the class loads. The constructor reassigns it, so callers always reach the most
	 * recently built instance.
	 */
	public static MuAuPlayer muaup=new MuAuPlayer();
	SoundPool soundPool;
	/**
	 * Maps MUAU effect keys to the sample ids returned by SoundPool.load.
	 */
	SparseIntArray soundIds;
	// The stream each effect last played on, which pause and stop take.
	SparseIntArray streamIds;
	MediaPlayer musicPlayer;
	/**
	 * Is MUAU.LOAD only between loadAudioData and disAudioData, and the effect methods check it
	 * before touching the pool.
	 */
	private int auStatus=MUAU.DIS;
	/**
	 * Key of the current music track, used as an index into MUAU.menus; -1 means no track has been
	 * chosen yet.
	 */
	public int curMenu=-1;
	
	public MuAuPlayer(){
		muaup=this;
	}
	
	public void mupStart(int muKey){
		if(PS.IS_SoundMU){
			loadMusicData(muKey);
			if(musicPlayer!=null)
			if(!musicPlayer.isPlaying()){
				musicPlayer.start();
			}
		}
		// Recorded even when music is disabled, so a later mupStart(curMenu) from onResume brings
		// back the same track.
		curMenu=muKey;
	}
	public void mupStop(){
		if(musicPlayer!=null)
		if(musicPlayer.isPlaying()){
			musicPlayer.stop();
		}
	}
	public void aupStart(int aid){
		if(auStatus==MUAU.LOAD&&soundPool!=null){
			//设置音量与手机音量一样
			AudioManager am=(AudioManager) GameMainActivity.activity.getSystemService(Context.AUDIO_SERVICE);
			float cur=am.getStreamVolume(AudioManager.STREAM_MUSIC);
			float ma=am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Scales effects to the media volume, for example 7 of 15 steps gives about 0.47 on
			// both channels.
			float volume=cur/ma;
			// Priority 1, no loop, normal rate. The returned stream id replaces the earlier one
			// for this effect, so only the latest playback can be paused or stopped.
			streamIds.put(aid, soundPool.play(soundIds.get(aid), volume, volume, 1, 0, 1f));
		}
	}
	public void aupStop(int aid){
		if(auStatus==MUAU.LOAD&&soundPool!=null){
			// Pauses rather than stops. For an effect that was never played, the lookup yields 0.
			soundPool.pause(streamIds.get(aid));
		}
	}
	public void aupStopAll(){
		if(auStatus==MUAU.LOAD){
			int c=streamIds.size();
			for(int i=0;i<c;i++){
				// Stops the last recorded stream of each effect that has been played.
				soundPool.stop(streamIds.valueAt(i));
			}
		}
	}
	
	public void loadMusicData(int muKey){
		// Skips the reload when the same track is already loaded, so repeated mupStart calls do
		// not restart the music.
		if(curMenu==muKey&&musicPlayer!=null)return;
		mupStop();
		if(musicPlayer!=null)musicPlayer.release();
		musicPlayer=null;
		curMenu=muKey;
		// create returns a player that is already prepared, and looping makes the track repeat
		// until mupStop.
		musicPlayer=MediaPlayer.create(GameMainActivity.activity, MUAU.menus[curMenu]);
		musicPlayer.setLooping(true);
	}
	
	public void loadAudioData(){
		if(auStatus==MUAU.DIS){
			// Allows at most 6 effects to sound at once on the music stream.
			soundPool=new SoundPool(6, AudioManager.STREAM_MUSIC, 10);
			soundIds=new SparseIntArray();
			streamIds=new SparseIntArray();
			soundIds.put(MUAU.BUTTON, soundPool.load(GameMainActivity.activity, R.raw.butn, 1));
			soundIds.put(MUAU.CHANGE_SCREEN, soundPool.load(GameMainActivity.activity, R.raw.change_screen, 1));
			soundIds.put(MUAU.CROP, soundPool.load(GameMainActivity.activity, R.raw.crop, 1));
			soundIds.put(MUAU.ENEMY_DIE, soundPool.load(GameMainActivity.activity, R.raw.enemy_dei, 1));
			soundIds.put(MUAU.FAILURE, soundPool.load(GameMainActivity.activity, R.raw.failure, 1));
			soundIds.put(MUAU.HIT_OBJ, soundPool.load(GameMainActivity.activity, R.raw.hit_obj, 1));
			soundIds.put(MUAU.LAYER_NUM, soundPool.load(GameMainActivity.activity, R.raw.layer_num, 1));
			soundIds.put(MUAU.MINE0, soundPool.load(GameMainActivity.activity, R.raw.mine0, 1));
			soundIds.put(MUAU.MINE1, soundPool.load(GameMainActivity.activity, R.raw.mine1, 1));
			soundIds.put(MUAU.MINE2, soundPool.load(GameMainActivity.activity, R.raw.mine2, 1));
			soundIds.put(MUAU.MINE3, soundPool.load(GameMainActivity.activity, R.raw.mine3, 1));
			soundIds.put(MUAU.MINE4, soundPool.load(GameMainActivity.activity, R.raw.mine4, 1));
			soundIds.put(MUAU.MINE5, soundPool.load(GameMainActivity.activity, R.raw.mine5, 1));
			soundIds.put(MUAU.MINE6, soundPool.load(GameMainActivity.activity, R.raw.mine6, 1));
			soundIds.put(MUAU.READY_START, soundPool.load(GameMainActivity.activity, R.raw.ready_start, 1));
			soundIds.put(MUAU.S_ENEMY, soundPool.load(GameMainActivity.activity, R.raw.s_enemy, 1));
			soundIds.put(MUAU.SEL_LAYER, soundPool.load(GameMainActivity.activity, R.raw.sel_layer, 1));
			soundIds.put(MUAU.SELL, soundPool.load(GameMainActivity.activity, R.raw.sell, 1));
			soundIds.put(MUAU.SHOW_SCREEN, soundPool.load(GameMainActivity.activity, R.raw.show_screen, 1));
			soundIds.put(MUAU.SUC_STAR, soundPool.load(GameMainActivity.activity, R.raw.suc_star, 1));
			soundIds.put(MUAU.SUCCESS, soundPool.load(GameMainActivity.activity, R.raw.success, 1));
			soundIds.put(MUAU.UPGRADE, soundPool.load(GameMainActivity.activity, R.raw.upgrade, 1));
			soundIds.put(MUAU.RELIVE, soundPool.load(GameMainActivity.activity, R.raw.relive, 1));
			// Set only after every sample has been queued, which enables aupStart, aupStop and
			// aupStopAll.
			auStatus=MUAU.LOAD;
		}
	}
	
	/**
	 * curMenu is kept, so the next mupStart recreates the player for the same key.
	 */
	public void disMusicData(){
		mupStop();
		if(musicPlayer!=null)musicPlayer.release();
		musicPlayer=null;
	}
	
	/**
	 * Acts only when loaded, then returns to DIS so the next loadAudioData builds a fresh pool.
	 */
	public void disAudioData(){
		if(auStatus==MUAU.LOAD){
			aupStopAll();
			soundPool.release();
			soundPool=null;
			soundIds.clear();
			soundIds=null;
			auStatus=MUAU.DIS;
		}
	}
}
