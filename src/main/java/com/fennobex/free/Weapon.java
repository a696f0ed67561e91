/*
 * Holds a simpler weapon entry with display values, one selected sound id and a pool of fight
 * sound ids, and plays them through an attached SoundPlayer. It follows the same play logic as
 * RevolerGun without the extra drawable, text and second sound fields. Only the nested Builder
 * constructs it, and setSoundPlayer must come before any play or release call.
 */
package com.fennobex.free;

import com.fennobex.free.util.SoundPlayer;

import java.util.Random;

public class Weapon {
	
	public static int NO_SOUND = -1;
	
	public int mBgColor;
	public String mName;
	public int mImgResId;
	public int mSSound;
	public int[] mFSound;
	public int mIconResId;
	public int mAinId;
	
	public SoundPlayer mSPlayer;
	private Random mRand = new Random();
	private int mPlaySameSound = 0;
	
	/**
	 * Index into mFSound from the last fight play; mPlaySameSound counts how many draws in a row
	 * matched it.
	 */
	private int mLastPlaySound;
	
	private Weapon() {
		
	}
	
	public void setSoundPlayer(SoundPlayer sp) {
		mSPlayer = sp;
	}
	
	public int playSelectedSound() {
		if (mSSound == NO_SOUND) {
			return NO_SOUND;
		}
		mSPlayer.load(mSSound);
		mSPlayer.play();
		return mSSound;
	}
	
	
	/**
	 * Returns the resource id played; the redraw loop needs at least two entries, which the length
	 * check guarantees before it can run.
	 */
	public int playFightSound() {
		int sIdx = 0;
		int len = mFSound.length;
		if(len > 1) {
			sIdx = mRand.nextInt(len);
			if(sIdx == mLastPlaySound) {
				mPlaySameSound++;
				if(mPlaySameSound >= 2) {
					while(sIdx == mLastPlaySound) {
						sIdx = mRand.nextInt(len);
					}
					mPlaySameSound = 0;
				}
			}else {
				mPlaySameSound = 0;
			}
		}
		mSPlayer.load(mFSound[sIdx]);
		mSPlayer.play();
		mLastPlaySound = sIdx;
		return mFSound[sIdx];
	}
	
	public void release() {
		mSPlayer.release();
	}
	
	public static class Builder {
		
		Weapon mWp;
		
		public Builder() {
			mWp = new Weapon();
		}
		
		/**
		 * Hands back the object built so far; calling it twice yields the same instance.
		 */
		public Weapon create() {
			return mWp;
		}
		
		public Builder setWeaponName(String wName) {
			mWp.mName = wName;
			return this;
		}
		
		public Builder setImgRes(int imgResId) {
			mWp.mImgResId = imgResId;
			return this;
		}
		
		public Builder setSelectedSound(int slctSound) {
			mWp.mSSound = slctSound;
			return this;
		}
		
		public Builder setFightSounds(int[] fSounds) {
			mWp.mFSound = fSounds;
			return this;
		}
		public Builder setIconResId(int resId) {
			mWp.mIconResId = resId;
			return this;
		}
		public Builder setAinId(int ainId) {
			mWp.mAinId= ainId;
			return this;
		}
		
		public Builder setBackgroundColor(int color) {
			mWp.mBgColor = color;
			return this;
		}
	}
}
