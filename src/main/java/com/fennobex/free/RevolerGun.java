/*
 * Holds one weapon's display values and sound resource ids, and plays those sounds through an
 * attached SoundPlayer. Instances come only from the nested Builder, whose setters write into one
 * object that create() returns. setSoundPlayer must run before any play or release call, since
 * each of those dereferences mSPlayer.
 */
package com.fennobex.free;

import com.fennobex.free.util.SoundPlayer;

import java.util.Random;

public class RevolerGun {
	
	public static int NO_SOUND = -1;
	
	public int mBgColor;
	public String mName;
	public int mImgResId;
	public int mLSound;
	public int mSSound;
	public int[] mFSound;
	public int mIconResId;
	public int mAniId;
	public int mFireResId;
	public int mLunId;
	public String mDanrong;
	public String mInfo;
	
	public SoundPlayer mSPlayer;
	private Random mRand = new Random();
	private int mPlaySameSound = 0;
	
	/**
	 * Index into mFSound, not a resource id; because it starts at 0, a first draw of 0 already
	 * counts as a repeat.
	 */
	private int mLastPlaySound;
	
	private RevolerGun() {
		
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
	
	public int playLunSound() {
		if (mLSound == NO_SOUND) {
			return NO_SOUND;
		}
		mSPlayer.load(mLSound);
		mSPlayer.play();
		return mLSound;
	}
	
	/**
	 * A one-element array always plays index 0; an empty array fails at the mFSound[sIdx] lookup.
	 */
	public int playFightSound() {
		int sIdx = 0;
		int len = mFSound.length;
		if(len > 1) {
			sIdx = mRand.nextInt(len);
			if(sIdx == mLastPlaySound) {
				mPlaySameSound++;
				// With three sounds and last index 1, a draw of 1 plays again with the count at 1;
				// the next draw of 1 brings it to 2 and redraws until another index appears, so no
				// sound plays three times running.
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
		
		RevolerGun mWp;
		
		public Builder() {
			mWp = new RevolerGun();
		}
		
		/**
		 * Later setter calls still change a weapon that was already returned.
		 */
		public RevolerGun create() {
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
		public Builder setAniRes(int aniId) {
			mWp.mAniId= aniId;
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
		
		public Builder setLunSound(int lunSound) {
			mWp.mLSound = lunSound;
			return this;
		}
		public Builder setIconResId(int resId) {
			mWp.mIconResId = resId;
			return this;
		}
		public Builder setFireResId(int fireresId) {
			mWp.mFireResId = fireresId;
			return this;
		}
		public Builder setLunId(int lunId) {
			mWp.mLunId= lunId;
			return this;
		}
		public Builder setDanrong(String danrong) {
			mWp.mDanrong= danrong;
			return this;
		}
		public Builder setwpInfo(String wInfo) {
			mWp.mInfo= wInfo;
			return this;
		}
		public Builder setBackgroundColor(int color) {
			mWp.mBgColor = color;
			return this;
		}
	}
}
